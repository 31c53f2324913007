package Z4;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** Key storage: the AES key under alias `c`, made on first use and kept in the app's preferences (stands in for the Android keystore, which Robolectric lacks). */
public class a_2 {
    public final Context b;
    public final String c;

    public a_2(Context b, String c) { this.b = b; this.c = c; }

    public SecretKey a() throws Exception {
        SharedPreferences p = b.getSharedPreferences("FlutterSecureKeys", Context.MODE_PRIVATE);
        String s = p.getString(c, null);
        if (s == null) {
            KeyGenerator g = KeyGenerator.getInstance("AES");
            g.init(256);
            s = Base64.encodeToString(g.generateKey().getEncoded(), Base64.NO_WRAP);
            p.edit().putString(c, s).commit();
        }
        return new SecretKeySpec(Base64.decode(s, Base64.NO_WRAP), "AES");
    }
}
