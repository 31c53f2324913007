package W3;

import android.content.Context;

/** The app object. */
public class FirebaseApp {
    public final Context a;

    public FirebaseApp(Context a) { this.a = a; }

    public void a() {}
}
