/*
 * Pairs a primary and a secondary OutConfig; neither of them is checked for null.
 */
package d0;

public class DualOutConfig {
    public final OutConfig primary;
    public final OutConfig secondary;

    public DualOutConfig(OutConfig primary, OutConfig secondary) { this.primary = primary; this.secondary = secondary; }
}
