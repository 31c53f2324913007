package M;

import com.google.android.gms.internal.mlkit_vision_face_bundled.F4;

/** An image reader with its own capture callback `m`. */
public class o0_2 extends A1.a_2 {
    public final S.p_2 m = new S.p_2();

    public o0_2(int width, int height, int format, int maxImages) { super(F4.a(width, height, format, maxImages)); }
}
