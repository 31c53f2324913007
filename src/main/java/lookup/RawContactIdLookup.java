/*
 * A Function0 that supplies an AccountKey, choosing by tag where the key comes from.
 */
package lookup;

import accounts.AccountKey;
import android.content.ContentResolver;
import com.google.android.gms.internal.mlkit_vision_face_bundled.RawContactQueries;
import kotlin.jvm.functions.Function0;

/** Supplies the default account: 7 the one captured, 8 read from the captured resolver. */
public class RawContactIdLookup implements Function0<AccountKey> {
    final int tag;
    final Object captured;

    public RawContactIdLookup(int tag, Object captured) {
        this.tag = tag;
        this.captured = captured;
    }

    @Override
    public AccountKey invoke() {
        // Every tag other than 7 takes the resolver path, not only 8, so captured must then be a
        // ContentResolver or the cast throws.
        return tag == 7 ? (AccountKey) captured : RawContactQueries.defaultAccount((ContentResolver) captured);
    }
}
