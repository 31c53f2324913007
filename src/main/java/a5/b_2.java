package a5;

import android.content.SharedPreferences;

/** The old storage, kept in `a`. */
public class b_2 {
    public final SharedPreferences a;

    public b_2(SharedPreferences a) { this.a = a; }
}
