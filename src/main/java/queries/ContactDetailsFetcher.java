/*
 * Finishes one chunk of contacts from the builders that ContactQueries.base made and the raw
 * contact id lists already gathered. fetch keeps only ids with a builder and adds Data rows unless
 * the photo alone was asked. It adds lookup keys when identifiers are asked, then builds each
 * contact into fetchedContacts. The raw id fetch for the same chunk must run first, since the raw
 * lists are read here.
 */
package queries;

import assembly.ContactBuilder;
import builders.ListBuilder;
import builders.ProjectionInfo;
import android.content.ContentResolver;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Completes the contacts of a chunk of ids that have a base row, and puts them built into fetchedContacts. */
public class ContactDetailsFetcher {
    final ProjectionInfo mimeTypes;
    final boolean includesPhoto;
    final ContentResolver cr;
    final Set properties;
    final ListBuilder dataProjection;
    final LinkedHashMap builders;
    final Map rawContactIdsMap;
    final LinkedHashMap fetchedContacts;

    public ContactDetailsFetcher(ProjectionInfo mimeTypes, boolean includesPhoto, ContentResolver cr, Set properties, ListBuilder dataProjection,
            LinkedHashMap builders, Map rawContactIdsMap, LinkedHashMap fetchedContacts) {
        this.mimeTypes = mimeTypes;
        this.includesPhoto = includesPhoto;
        this.cr = cr;
        this.properties = properties;
        this.dataProjection = dataProjection;
        this.builders = builders;
        this.rawContactIdsMap = rawContactIdsMap;
        this.fetchedContacts = fetchedContacts;
    }

    public void fetch(Object chunk) {
        // The chunk is copied so retainAll leaves the caller's list intact; ids without a base row
        // are dropped, and none left means nothing to do.
        List ids = new ArrayList<>((List) chunk);
        ids.retainAll(builders.keySet());
        if (ids.isEmpty()) {
            return;
        }
        // When the photo is the only detail, its thumbnail was already read from the contact row,
        // so the Data query is skipped.
        if (!mimeTypes.items.isEmpty() && !includesPhoto) {
            ContactQueries.fetchData(cr, null, ids, null, null, properties, dataProjection, mimeTypes, builders);
        }
        if (properties.contains("identifiers")) {
            ContactQueries.fetchIdentifiers(cr, ids, builders);
        }
        // fetchedContacts is a LinkedHashMap, so contacts keep the chunk's id order.
        for (Object id : ids) {
            ContactBuilder b = (ContactBuilder) builders.get(id);
            b.rawContacts = (List) rawContactIdsMap.get(id);
            fetchedContacts.put(id, b.build(properties, cr));
        }
    }
}
