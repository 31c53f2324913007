package Z4;

import android.content.Context;

/** The key storage of the biometric cipher. */
public class c_2 extends a_2 {
    public c_2(Context b) { super(b, "AES_GCM_NoPadding_BIOMETRIC"); }
}
