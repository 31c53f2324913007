package camera;

/** CameraRuntime.state (1-based) to its 0-based ordinal. */
public final class StateOrdinals {
    /**
     * Example: state 1 maps to ordinal 0, and state 5 to 4.
     */
    public static int ordinal(int state) { return media.Ordinals.of(state); }
}
