/*
 * Holds a final reference to one VideoRecorder and nothing else.
 */
package recording;

public class SurfaceRequestHandler {
    public final VideoRecorder recorder;

    public SurfaceRequestHandler(VideoRecorder recorder) { this.recorder = recorder; }
}
