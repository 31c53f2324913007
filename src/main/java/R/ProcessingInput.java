package R;

import java.util.List;

public class ProcessingInput {
    public final H0.ImageEdge a;
    public final H0.ImageEdge b;
    public final int c;
    public final List<Integer> d;

    public ProcessingInput(H0.ImageEdge a, H0.ImageEdge b, int c, List<Integer> d) { this.a = a; this.b = b; this.c = c; this.d = d; }
}
