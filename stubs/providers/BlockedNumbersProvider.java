// Stand-in for the system blocked-numbers provider (com.android.blockednumber): the list and its is-blocked, can-block and unblock calls.
package providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserManager;

public class BlockedNumbersProvider extends ContentProvider {
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE blocked(_id INTEGER PRIMARY KEY, original_number TEXT, e164_number TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri u, String[] proj, String s, String[] a, String sort) {
        return db.query("blocked", proj, s, a, null, null, sort);
    }

    @Override
    public String getType(Uri u) {
        return null;
    }

    @Override
    public Uri insert(Uri u, ContentValues v) {
        return ContentUris.withAppendedId(u, db.insert("blocked", null, v));
    }

    @Override
    public int delete(Uri u, String s, String[] a) {
        return db.delete("blocked", s, a);
    }

    @Override
    public int update(Uri u, ContentValues v, String s, String[] a) {
        return db.update("blocked", v, s, a);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle b = new Bundle();
        // The number is matched only as given, against both columns, whereas the real provider
        // also normalizes it to E.164 before matching.
        String[] n = {arg, arg};
        String w = "original_number = ? OR e164_number = ?";
        switch (method) {
            case "is_blocked":
                b.putBoolean("blocked", DatabaseUtils.queryNumEntries(db, "blocked", w, n) > 0);
                break;
            case "unblock":
                b.putInt("num_deleted", delete(null, w, n));
                break;
            // Any method name not handled above ends here and reports can_block, whereas the real
            // provider throws IllegalArgumentException for an unknown method.
            default:
                // As on a device, only the system user may block numbers.
                b.putBoolean("can_block", getContext().getSystemService(UserManager.class).isSystemUser());
        }
        return b;
    }
}
