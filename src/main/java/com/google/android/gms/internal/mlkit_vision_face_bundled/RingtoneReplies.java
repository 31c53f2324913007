package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import java.util.LinkedHashMap;
import java.util.Map;

/** Ringtone replies. */
public final class RingtoneReplies {
    public static String mimeType(Context context, Uri uri) {
        // Null when the resolver knows no type for the uri.
        return context.getContentResolver().getType(uri);
    }

    /** {uri}, plus title and mimeType with metadata; a title no Ringtone gave is read from the media row. */
    public static Object toMap(Context context, Uri uri, String title, String mimeType, boolean withMetadata) {
        Map m = new LinkedHashMap<>();
        // Keys keep insertion order: uri first, then title and mimeType.
        m.put("uri", uri.toString());
        if (withMetadata) {
            // The media row is queried only when metadata is wanted and the title is null. A null
            // cursor or an empty result leaves the title null.
            if (title == null) {
                try (Cursor c = context.getContentResolver().query(uri, new String[]{"title"}, null, null, null)) {
                    title = c != null && c.moveToFirst() ? c.getString(0) : null;
                }
            }
            m.put("title", title);
            m.put("mimeType", mimeType);
        }
        return m;
    }
}
