package cameracore;

import java.util.concurrent.CountDownLatch;

/** Kind 2 runs the action, then releases whoever waits on the latch. */
public class LatchedRunnable implements Runnable {
    public final int kind;
    public final Runnable action;
    public final CountDownLatch latch;

    public LatchedRunnable(int kind, Runnable action, CountDownLatch latch) {
        this.kind = kind;
        this.action = action;
        this.latch = latch;
    }

    @Override
    public void run() {
        // The latch counts down only after the action returns normally; any other kind leaves both
        // untouched.
        if (kind == 2) {
            action.run();
            latch.countDown();
        }
    }
}
