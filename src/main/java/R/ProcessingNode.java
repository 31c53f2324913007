package R;

import android.hardware.camera2.CameraCharacteristics;
import java.util.concurrent.Executor;

/** The processing node; `n` forces the extra step `k`. */
public class ProcessingNode {
    public final Executor executor;
    public final CameraCharacteristics characteristics;
    public boolean n;
    public ProcessingInput input;
    public W2.g_2 e;
    public H4.c_2 f;
    public W2.g_2 g;
    public G4.a_2 h;
    public n3.u_2 i;
    public J4.a_2 j;
    public I4.b_2 k;
    public j4.e_2 l;
    /** The latest image of each input (0 main, 1 secondary). */
    public final android.media.Image[] latestImages = new android.media.Image[2];

    /**
     * Only executor, characteristics and latestImages are set here. An image in latestImages stays
     * open until the next image of its input replaces it.
     */
    public ProcessingNode(Executor executor, CameraCharacteristics characteristics) { this.executor = executor; this.characteristics = characteristics; }
}
