/*
 * Tracks release with one flag that release sets to true, even when called repeatedly.
 */
package capture;

public class CaptureStage {
    public boolean released;

    public void release() { released = true; }
}
