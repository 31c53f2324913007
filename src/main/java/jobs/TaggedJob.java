package jobs;

import app.tasks.CameraProviderHolder;
import camera.CameraRuntime;

/** Camera-executor steps; kind 10 makes the holder's runtime, taken when the job is made, release its cameras. */
public class TaggedJob implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * For kind 10 the argument must be a CameraProviderHolder, or the cast fails here.
     */
    public TaggedJob(int kind, Object target) {
        this.kind = kind;
        // The holder drops its runtime right after submitting, so the runtime is taken now.
        this.target = kind == 10 ? ((CameraProviderHolder) target).camera : target;
    }

    @Override
    public void run() {
        // Every other kind does nothing when run.
        if (kind == 10) {
            ((CameraRuntime) target).cameras.clear();
        }
    }
}
