/*
 * Empty class declaring no fields or methods, so instances hold no state.
 */
package F;

public class StrictModeConfig {
}
