/*
 * Reads a contact group's title, account and optional member count from the contacts provider.
 * getGroup looks up the group row by its id, and contactCount counts the distinct contacts that
 * have a group-membership Data row for that id.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import accounts.AccountKey;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import groups.ContactGroup;
import handlers.CursorUtils;
import java.util.HashSet;
import java.util.Set;

/** Group reads. */
public final class GroupQueries {
    public static ContactGroup getGroup(ContentResolver cr, String groupId, boolean withContactCount) {
        try (Cursor c = cr.query(ContactsContract.Groups.CONTENT_URI, new String[]{"title", "account_type", "account_name"}, "_id = ?",
                new String[]{groupId}, null)) {
            // No row for the id gives null; try-with-resources closes the cursor on every path.
            if (!c.moveToFirst()) {
                return null;
            }
            String title = CursorUtils.getString(c, "title");
            String type = CursorUtils.getString(c, "account_type");
            String name = CursorUtils.getString(c, "account_name");
            // A missing title becomes an empty string, and the account is set only when both type
            // and name are present; the count query runs while this cursor is still open.
            return new ContactGroup(groupId, title == null ? "" : title, type != null && name != null ? new AccountKey(type, name) : null,
                    withContactCount ? contactCount(cr, groupId) : null);
        }
    }

    /** The number of contacts with a membership row for the group. */
    public static int contactCount(ContentResolver cr, String groupId) {
        // A set counts each contact once, because one contact can have several membership rows,
        // e.g. one from each of two raw contacts.
        Set<String> ids = new HashSet<>();
        try (Cursor c = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{"contact_id"}, "mimetype = ? AND data1 = ?",
                new String[]{"vnd.android.cursor.item/group_membership", groupId}, null)) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids.size();
    }
}
