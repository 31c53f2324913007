// Stand-in for the system media provider (media): the internal and external audio tables that the ringtone manager reads.
package providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaAudioProvider extends ContentProvider {
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio(_id INTEGER PRIMARY KEY, volume TEXT, title TEXT, title_key TEXT, mime_type TEXT,"
                + " is_ringtone INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Cursor query(Uri u, String[] proj, String s, String[] a, String sort) {
        String w = "volume = ?" + (s == null ? "" : " AND (" + s + ")");
        String[] v = {u.getPathSegments().get(0)};
        if (a != null) {
            v = DatabaseUtils.appendSelectionArgs(v, a);
        }
        if (u.getPathSegments().size() > 3) {
            w += " AND _id = ?";
            v = DatabaseUtils.appendSelectionArgs(v, new String[]{u.getLastPathSegment()});
        }
        return db.query("audio", proj, w, v, null, null, sort);
    }

    @Override
    public String getType(Uri u) {
        try (Cursor c = query(u, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri u, ContentValues v) {
        v.put("volume", u.getPathSegments().get(0));
        return ContentUris.withAppendedId(u, db.insert("audio", null, v));
    }

    @Override
    public int delete(Uri u, String s, String[] a) {
        // The URI is ignored, so its volume and id segments do not limit what is deleted here,
        // whereas the real media provider limits the delete to that volume or item.
        return db.delete("audio", s, a);
    }

    @Override
    public int update(Uri u, ContentValues v, String s, String[] a) {
        return db.update("audio", v, s, a);
    }
}
