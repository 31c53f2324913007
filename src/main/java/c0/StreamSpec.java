package c0;

import android.util.Size;

public class StreamSpec {
    public final Size a;

    public StreamSpec(Size a) { this.a = a; }
}
