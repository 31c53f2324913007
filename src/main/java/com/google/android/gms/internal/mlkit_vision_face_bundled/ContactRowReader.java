/*
 * Copies the display name and the starred flag from a cursor's current row into a ContactBuilder,
 * each only when its property was requested.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import assembly.ContactBuilder;
import android.database.Cursor;
import handlers.CursorUtils;
import java.util.Set;

public final class ContactRowReader {
    /** Copies the contact-level columns (display name, starred) of the current row. */
    public static void read(Cursor c, Set props, ContactBuilder b) {
        if (props.contains("name")) {
            b.displayName = CursorUtils.getString(c, "display_name");
        }
        if (props.contains("favorite")) {
            Long s = CursorUtils.getLong(c, "starred");
            // A null or zero starred column reads as not favorite, and any other number as
            // favorite.
            b.favorite = s != null && s != 0;
        }
    }
}
