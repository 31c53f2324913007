package app.tasks;

import java.util.Map;

public class CaptureSessionConfig {
    public final CameraSession a;
    public final I.CameraThreads b;
    public final Object c;
    public final Map<?, ?> d, e;
    public final J.SessionConfig f;
    public final F.StrictModeConfig g;
    public final boolean h;

    public CaptureSessionConfig(CameraSession a, I.CameraThreads b, Object c, Map<?, ?> d, Map<?, ?> e, J.SessionConfig f, F.StrictModeConfig g, boolean h) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h;
    }
}
