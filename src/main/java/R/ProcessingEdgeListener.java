package R;

import android.media.Image;

/** The listener of processing edge `b`: hands each image to the processing node under that index. */
public class ProcessingEdgeListener {
    public final ProcessingNode a;
    public final int b;

    public ProcessingEdgeListener(ProcessingNode a, int b) { this.a = a; this.b = b; }

    public void accept(Image image) {
        Image old = a.o[b];
        a.o[b] = image;
        if (old != null) old.close();
    }
}
