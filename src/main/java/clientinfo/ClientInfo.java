package clientinfo;

public final class ClientInfo {
    // Set when the detector runs bundled in the app rather than through the shared service.
    public static volatile boolean thick;

    private ClientInfo() {}

    /**
     * Reads the volatile flag, so a value set on another thread is seen.
     */
    public static boolean isThickClient() { return thick; }
}
