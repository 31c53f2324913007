package M;

import android.media.ImageReader;

/** An image reader with its own capture callback `m`. */
public class o0_2 extends A1.a_2 {
    public final S.p_2 m = new S.p_2();

    public o0_2(int width, int height, int format, int maxImages) { super(ImageReader.newInstance(width, height, format, maxImages)); }
}
