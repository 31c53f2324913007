package Z4;

import android.content.Context;

/** Builds the key storage of a key algorithm; `b`: the algorithm has a biometric storage. */
public class KeyStorageFactory {
    public final String a;
    public final boolean b;

    public KeyStorageFactory(String a, boolean b) { this.a = a; this.b = b; }

    public a_2 d(Context context, Y4.f_2 options) {
        return b && options.g ? new c_2(context) : new a_2(context, a);
    }
}
