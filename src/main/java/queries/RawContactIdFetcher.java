/*
 * For one chunk of contact ids, queries RawContacts and appends each raw contact's _id, as a Long,
 * to the list its contact already has in the shared map. The map must already hold a list for each
 * wanted contact id. Rows for other ids, or with a null _id, are skipped.
 */
package queries;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import java.util.LinkedHashMap;
import java.util.List;

/** Adds the raw contact ids of a chunk of contact ids to their lists in the map. */
public class RawContactIdFetcher {
    final ContentResolver cr;
    final LinkedHashMap rawIdsByContact;

    public RawContactIdFetcher(ContentResolver cr, LinkedHashMap rawIdsByContact, int tag) {
        this.cr = cr;
        this.rawIdsByContact = rawIdsByContact;
    }

    public void fetch(Object chunk) {
        List ids = (List) chunk;
        try (Cursor c = cr.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"contact_id", "_id"}, ContactQueries.in("contact_id", ids),
                (String[]) ids.toArray(new String[0]), null)) {
            while (c.moveToNext()) {
                // Looked up by the contact id as a String, matching the map's string keys.
                List l = (List) rawIdsByContact.get(c.getString(0));
                if (l != null && !c.isNull(1)) {
                    l.add(c.getLong(1));
                }
            }
        }
    }
}
