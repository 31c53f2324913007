package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.ContentResolver;
import android.provider.ContactsContract;
import java.util.List;

public final class ContactPhotos {
    /** Removes the contact's photo rows (those of all its raw contacts). */
    public static void delete(ContentResolver cr, long contactId, List rawContactIds) {
        // Matching on contact_id removes photo rows across all of the contact's raw contacts at
        // once.
        cr.delete(ContactsContract.Data.CONTENT_URI, "contact_id = ? AND mimetype = ?", new String[]{"" + contactId, "vnd.android.cursor.item/photo"});
    }
}
