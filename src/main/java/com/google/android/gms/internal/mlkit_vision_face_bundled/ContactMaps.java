/*
 * Rebuilds a ContactData from a map by casting each key's value; a missing photo or metadata entry
 * becomes null, and the metadata properties become an insertion-ordered set.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import entities.PhotoData;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import model.ContactData;
import model.ContactMetadata;

public final class ContactMaps {
    /** A contact from its map (the inverse of ContactData.toMap). */
    public static ContactData toContact(Map m) {
        Map p = (Map) m.get("photo");
        Map md = (Map) m.get("metadata");
        // A value of the wrong type throws ClassCastException, and a metadata map without a
        // properties list makes the LinkedHashSet constructor throw.
        return new ContactData((String) m.get("id"), (String) m.get("displayName"), (List) m.get("phones"), (List) m.get("emails"),
                (Boolean) m.get("favorite"), p == null ? null : new PhotoData((byte[]) p.get("thumbnail"), (byte[]) p.get("photo")),
                (Map) m.get("identifiers"), md == null ? null : new ContactMetadata(new LinkedHashSet<>((List) md.get("properties"))));
    }
}
