package imaging;

/** Hands a result to its target: kind 0 a postview bitmap, kind 2 a captured image. */
public class CallbackDispatch implements Runnable {
    final CallbackTarget target;
    final Object value;
    final int kind;

    public CallbackDispatch(CallbackTarget target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind, including 1, changes nothing, and the target's callback is not called
        // here.
        switch (kind) {
            case 0: target.postview = value; break;
            case 2: target.image = value; break;
        }
    }
}
