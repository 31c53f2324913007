/*
 * Runs a listener callback as a task: when kind is 1, run calls onInputAvailable on the listener.
 */
package encoder;

public class CallbackTask implements Runnable {
    public final EncoderListener listener;
    public final int kind;

    public CallbackTask(EncoderListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 makes run do nothing.
        if (kind == 1) listener.onInputAvailable();
    }
}
