package W3;

import android.content.Context;

/** The app object. */
public class g_2 {
    public final Context a;

    public g_2(Context a) { this.a = a; }

    public void a() {}
}
