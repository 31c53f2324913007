package encoder;

/** Receives an encoder's events and keeps the last error. */
public class EncoderListener {
    public volatile EncodeError error;
    /**
     * Counts input-available events; CallbackTask kind 1 raises it.
     */
    public volatile int inputsAvailable;

    public void reportError(EncodeError error) { this.error = error; }

    public void onInputAvailable() { inputsAvailable++; }
}
