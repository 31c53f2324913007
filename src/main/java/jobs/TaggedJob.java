package jobs;

import app.tasks.CameraProviderHolder;
import camera.CameraRuntime;

/** Camera-executor steps; kind 10 makes the holder's runtime release its cameras. */
public class TaggedJob implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedJob(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 10) {
            // The holder may have dropped its runtime by the time the executor gets here.
            CameraRuntime runtime = (CameraRuntime) ((CameraProviderHolder) target).camera;
            if (runtime != null) runtime.cameras.clear();
        }
    }
}
