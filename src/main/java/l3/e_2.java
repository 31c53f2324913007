/*
 * Stores a Context plus three objects, all final; static j is one shared plain Object.
 */
package l3;

import android.content.Context;

public class e_2 {
    public static final Object j = new Object();
    public final Context a;
    public final Object b, c, d;

    public e_2(Context a, Object b, Object c, Object d) { this.a = a; this.b = b; this.c = c; this.d = d; }
}
