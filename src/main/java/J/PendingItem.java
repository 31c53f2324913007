/*
 * Empty class declaring no fields or methods, so instances hold no state.
 */
package J;

public class PendingItem {
}
