package W3;

import android.content.Context;

/** The app object. */
public class g_2 {
    public final Context a;
    public boolean b; // deleted

    public g_2(Context a) { this.a = a; }

    public void a() {
        com.google.android.gms.internal.mlkit_vision_face_bundled.t0_2.f("The app object was deleted", !b);
    }
}
