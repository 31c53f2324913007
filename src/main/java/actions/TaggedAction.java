package actions;

import app.tasks.CameraProviderHolder;

/** Main-thread steps; kind 25 unbinds everything a CameraProviderHolder has bound. */
public class TaggedAction implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Every kind other than 25 does nothing.
        if (kind == 25) ((CameraProviderHolder) target).bound.clear();
    }
}
