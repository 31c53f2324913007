// Stand-in for the system contacts provider (com.android.contacts): raw contacts, data, contacts, profile, groups, photos, default account.
package providers;

import android.accounts.Account;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract.Profile;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class ContactsProvider extends ContentProvider {
    static final String PHOTO = "vnd.android.cursor.item/photo";
    SQLiteDatabase db;
    Account account;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String s : new String[]{
                "CREATE TABLE raw_contacts(_id INTEGER PRIMARY KEY, contact_id INTEGER, account_type TEXT, account_name TEXT)",
                "CREATE TABLE contacts(_id INTEGER PRIMARY KEY, lookup TEXT, starred INTEGER DEFAULT 0)",
                "CREATE TABLE d(_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data15 BLOB)",
                "CREATE TABLE grps(_id INTEGER PRIMARY KEY, title TEXT, account_type TEXT, account_name TEXT, group_visible INTEGER DEFAULT 0,"
                        + " auto_add INTEGER DEFAULT 0, favorites INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)",
                "CREATE VIEW data AS SELECT d.*, contact_id, account_type, account_name FROM d JOIN raw_contacts r ON r._id = raw_contact_id",
                "CREATE VIEW c AS SELECT _id, lookup, starred, (SELECT data1 FROM data WHERE contact_id = x._id AND mimetype ="
                        + " 'vnd.android.cursor.item/name') display_name, CASE WHEN EXISTS (SELECT 1 FROM data WHERE contact_id = x._id AND mimetype = '"
                        + PHOTO + "') THEN 'content://com.android.contacts/contacts/' || _id || '/photo' END photo_thumb_uri FROM contacts x"}) {
            db.execSQL(s);
        }
        return true;
    }

    static String view(String t) {
        return t.equals("groups") ? "grps" : t.startsWith("raw") ? "raw_contacts" : t.equals("data") ? t : "c";
    }

    static String and(String s, String clause) {
        return s == null ? clause : "(" + s + ") AND " + clause;
    }

    static String[] add(String[] a, String v) {
        return DatabaseUtils.appendSelectionArgs(a, new String[]{v});
    }

    // Closing the descriptor itself would need java.io opened to reflection, which Robolectric's JVM lacks; the
    // stream's own close has released the file. A written display_photo becomes the raw contact's Photo row here.
    ParcelFileDescriptor open(File f, int mode, Long r) throws FileNotFoundException {
        return new ParcelFileDescriptor(ParcelFileDescriptor.open(f, mode)) {
            @Override
            public void close() throws IOException {
                if (r != null) {
                    ContentValues v = new ContentValues();
                    v.put("raw_contact_id", r);
                    v.put("mimetype", PHOTO);
                    v.put("data15", Files.readAllBytes(f.toPath()));
                    db.delete("d", "raw_contact_id = ? AND mimetype = ?", new String[]{"" + r, PHOTO});
                    db.insert("d", null, v);
                }
            }
        };
    }

    File file(Object rawId) {
        return new File(getContext().getCacheDir(), "photo" + rawId);
    }

    @Override
    public Cursor query(Uri u, String[] proj, String s, String[] a, String sort) {
        List<String> p = u.getPathSegments();
        boolean me = p.get(0).equals("profile");
        String t = view(p.get(me ? p.size() - 1 : 0));
        // Profile rows (ids from Profile.MIN_ID up) come only through the profile URIs.
        s = and(s, (t.equals("data") ? "raw_contact_id" : "_id") + (me ? " >= ?" : " < ?"));
        return db.query(t, proj, s, add(a, "" + Profile.MIN_ID), null, null, sort);
    }

    @Override
    public String getType(Uri u) {
        // The real contacts provider returns a MIME type for each URI kind; this stub returns null
        // for all.
        return null;
    }

    @Override
    public Uri insert(Uri u, ContentValues v) {
        v = v == null ? new ContentValues() : v;
        String t = u.getLastPathSegment();
        if (t.equals("raw_contacts")) {
            // The profile's contact and raw contact take ids from Profile.MIN_ID up, the others ids below it.
            boolean me = u.getPathSegments().get(0).equals("profile");
            long id = Math.max(DatabaseUtils.longForQuery(db, "SELECT max(_id) FROM raw_contacts WHERE _id" + (me ? " >= ?" : " < ?"),
                    new String[]{"" + Profile.MIN_ID}), me ? Profile.MIN_ID - 1 : 0) + 1;
            ContentValues c = new ContentValues();
            c.put("_id", id);
            c.put("lookup", "r" + id);
            // Each new raw contact gets its own new contact here, whereas the real provider
            // aggregates matching raw contacts into a shared contact.
            v.put("contact_id", db.insert("contacts", null, c));
            v.put("_id", id);
            return ContentUris.withAppendedId(u, db.insert(t, null, v));
        }
        return ContentUris.withAppendedId(u, db.insert(t.equals("data") ? "d" : view(t), null, v));
    }

    @Override
    public int delete(Uri u, String s, String[] a) {
        List<String> p = u.getPathSegments();
        String t = p.get(0);
        // Raw contacts and their data rows are removed at once here, whereas the real provider,
        // for a caller that is not a sync adapter, only marks raw contacts deleted.
        if (t.equals("contacts")) {
            t = "raw_contacts";
            s = "contact_id = ?";
            a = new String[]{p.get(1)};
        } else if (p.size() > 1) {
            s = and(s, "_id = ?");
            a = add(a, p.get(1));
        }
        String w = s == null ? "1" : s;
        if (t.equals("raw_contacts")) {
            db.delete("d", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE " + w + ")", a);
        }
        int n = db.delete(t.equals("data") ? "d" : view(t), "_id IN (SELECT _id FROM " + view(t) + " WHERE " + w + ")", a);
        db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts)", null);
        return n;
    }

    @Override
    public int update(Uri u, ContentValues v, String s, String[] a) {
        List<String> p = u.getPathSegments();
        String t = p.get(0);
        if (p.size() > 1) {
            s = and(s, "_id = ?");
            a = add(a, p.get(1));
        }
        String w = s == null ? "1" : s;
        return db.update(t.equals("contacts") ? t : view(t), v, "_id IN (SELECT _id FROM " + view(t) + " WHERE " + w + ")", a);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
        List<String> p = u.getPathSegments();
        if (p.get(0).equals("raw_contacts")) {
            // A written photo is stored unchanged, and the thumbnail served later is those same
            // bytes, whereas the real provider scales the photo and builds a smaller thumbnail.
            return open(file(p.get(1)), ParcelFileDescriptor.parseMode(mode), Long.valueOf(p.get(1)));
        }
        // contacts/<id>/photo gives the thumbnail, contacts/<id>/display_photo the full photo.
        try (Cursor c = db.query("data", new String[]{"raw_contact_id", "data15"}, "contact_id = ? AND mimetype = ?", new String[]{p.get(1), PHOTO},
                null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(u.toString());
            }
            File f = file(c.getLong(0));
            if (p.get(2).equals("photo")) {
                f = file("t" + c.getLong(0));
                Files.write(f.toPath(), c.getBlob(1));
            }
            return open(f, ParcelFileDescriptor.MODE_READ_ONLY, null);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle b = new Bundle();
        if (method.equals("setDefaultAccount")) {
            String n = extras.getString("account_name");
            account = n == null ? null : new Account(n, extras.getString("account_type"));
        } else {
            b.putParcelable("key_default_account", account);
        }
        return b;
    }
}
