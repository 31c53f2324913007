package handlers;

import android.database.Cursor;
import java.util.WeakHashMap;

/** Column reads by name: null for a missing column or SQL NULL. */
public final class CursorUtils {
    public static final WeakHashMap cache = new WeakHashMap<>();

    public static String getString(Cursor c, String column) {
        // getColumnIndex gives -1 for a missing column.
        int i = c.getColumnIndex(column);
        // isNull is checked first because Cursor getters do not return null for SQL NULL.
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    public static Long getLong(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getLong(i);
    }
}
