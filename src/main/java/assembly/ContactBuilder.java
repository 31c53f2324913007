/*
 * Accumulates one contact's fields and builds a ContactData holding only the requested properties,
 * reading the full photo through the content resolver when asked.
 */
package assembly;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;
import entities.PhotoData;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import model.ContactData;
import model.ContactMetadata;
import queries.ContactQueries;

public class ContactBuilder {
    /**
     * The contact id as a decimal string; build parses it with Long.parseLong when the photo is
     * requested, so a non-numeric id throws NumberFormatException at that point.
     */
    public final String id;
    public String displayName;
    public final List phones = new ArrayList<>();
    public final List emails = new ArrayList<>();
    public Boolean favorite;
    public byte[] thumbnail;
    public String lookupKey;
    public List rawContacts;

    public ContactBuilder(String id) {
        this.id = id;
    }

    /** The contact with the asked properties; the full photo is read from the contact's display_photo. */
    public ContactData build(Set props, ContentResolver cr) {
        byte[] full = null;
        if (props.contains("photo")) {
            full = ContactQueries.bytes(cr, Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id)),
                    "display_photo"));
        }
        // Stays null unless identifiers are requested; the LinkedHashMap keeps lookupKey ahead of
        // rawContactIds.
        Map ids = null;
        if (props.contains("identifiers")) {
            ids = new LinkedHashMap<>();
            ids.put("lookupKey", lookupKey);
            ids.put("rawContactIds", rawContacts);
        }
        // Phones and emails are passed as the live lists, or null when not requested; a PhotoData
        // is made if either image exists, e.g. a thumbnail with no photo request yields
        // PhotoData(thumbnail, null).
        return new ContactData(id, displayName, props.contains("phones") ? phones : null, props.contains("emails") ? emails : null, favorite,
                thumbnail != null || full != null ? new PhotoData(thumbnail, full) : null,
                ids, new ContactMetadata(props));
    }
}
