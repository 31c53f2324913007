/*
 * toMap builds an insertion-ordered map that holds only the non-null properties, always in the
 * order id, displayName, phones, emails, favorite, photo, identifiers, metadata.
 */
package model;

import entities.PhotoData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A contact; a null field is a property that was not asked for or not sent, and its key is left out of the map. */
public class ContactData {
    public final String id;
    public final String displayName;
    public final List phones;
    public final List emails;
    public final Boolean favorite;
    public final PhotoData photo;
    public final Map identifiers;
    public final ContactMetadata metadata;

    public ContactData(String id, String displayName, List phones, List emails, Boolean favorite, PhotoData photo, Map identifiers,
            ContactMetadata metadata) {
        this.id = id;
        this.displayName = displayName;
        this.phones = phones;
        this.emails = emails;
        this.favorite = favorite;
        this.photo = photo;
        this.identifiers = identifiers;
        this.metadata = metadata;
    }

    public Map toMap() {
        Map p = null;
        // photo becomes a map with the keys thumbnail and photo; both keys are put even when their
        // values are null.
        if (photo != null) {
            p = new HashMap<>();
            p.put("thumbnail", photo.thumbnail);
            p.put("photo", photo.photo);
        }
        Object[] kv = {"id", id, "displayName", displayName, "phones", phones, "emails", emails, "favorite", favorite, "photo", p,
                "identifiers", identifiers, "metadata", metadata == null ? null : Map.of("properties", new ArrayList<>(metadata.properties))};
        Map m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            // Keys sit at even indexes with their values right after them. For example, favorite =
            // null leaves no favorite key, while favorite = false is kept.
            if (kv[i + 1] != null) {
                m.put(kv[i], kv[i + 1]);
            }
        }
        return m;
    }
}
