/*
 * An immutable bundle of what a capture session is built from: the session, its camera threads,
 * two surface maps, the session config, strict-mode settings and a quirk flag.
 */
package app.tasks;

import java.util.Map;

public class CaptureSessionConfig {
    public final CameraSession session;
    public final I.CameraThreads threads;
    public final Object c;
    public final Map<?, ?> streamToSurfaceMap, outputToSurfaceMap;
    public final J.SessionConfig sessionConfig;
    public final F.StrictModeConfig strictMode;
    public final boolean quirkEnabled;

    public CaptureSessionConfig(CameraSession session, I.CameraThreads threads, Object c, Map<?, ?> streamToSurfaceMap, Map<?, ?> outputToSurfaceMap,
            J.SessionConfig sessionConfig, F.StrictModeConfig strictMode, boolean quirkEnabled) {
        // Each argument is stored as passed, with no null checks and no copy of the maps, so later
        // changes to a map show through.
        this.session = session; this.threads = threads; this.c = c; this.streamToSurfaceMap = streamToSurfaceMap;
        this.outputToSurfaceMap = outputToSurfaceMap; this.sessionConfig = sessionConfig; this.strictMode = strictMode; this.quirkEnabled = quirkEnabled;
    }
}
