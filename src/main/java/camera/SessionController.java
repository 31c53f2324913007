package camera;

import java.util.concurrent.atomic.AtomicReference;

/** A value applied to a session; the session is rebuilt (refresh) from the current value. */
public class SessionController {
    public final AtomicReference<Integer> pendingValue = new AtomicReference<>();
    public int value;
    public int session;

    public int currentValue() { return value; }

    /**
     * Copies value into session; pendingValue is neither read nor cleared here.
     */
    public void refresh() { session = value; }
}
