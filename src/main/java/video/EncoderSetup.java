package video;

/** A video encoder session being configured. */
public class EncoderSetup {
    public boolean failed;

    /**
     * Only ever sets the flag. Nothing here clears it once a failure is reported.
     */
    public void onConfigurationFailed() { failed = true; }
}
