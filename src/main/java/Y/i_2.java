/*
 * Empty class declaring no fields or methods, so instances hold no state.
 */
package Y;

public class i_2 {
}
