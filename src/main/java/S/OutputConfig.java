package S;

import java.util.List;

public class OutputConfig {
    public final OutputSurface a;
    public final List<OutputSurface> b;
    public final int c;
    public final int d;
    public final M.DynamicRange e;

    public OutputConfig(OutputSurface a, List<OutputSurface> b, int c, int d, M.DynamicRange e) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e;
    }
}
