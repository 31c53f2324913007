/*
 * Builds ContentProviderOperation lists that insert a new contact or change an existing one in the
 * contacts provider, ready to be applied as one batch. insertOps adds a raw contact first and then
 * Data rows that refer back to it, favoriteOp stars the aggregate contact once its id is known,
 * and updateOps compares two ContactData values property by property and turns the differences
 * into delete, insert and update operations. Phones and emails share one loop in each builder,
 * with MIMES choosing the row type by index.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import accounts.AccountKey;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.provider.ContactsContract;
import functions.KeyFunction;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import model.ContactData;
import queries.ContactQueries;

/** The ContentProviderOperations that write contacts. */
public final class ContactOps {
    /**
     * The mimetype of the structured-name Data row; the display name goes into its data1 column.
     */
    static final String NAME = "vnd.android.cursor.item/name";
    /**
     * Index 0 is the phone type and 1 the email type, matching the i loops in insertOps and
     * updateOps.
     */
    static final String[] MIMES = {ContactQueries.PHONE, ContactQueries.EMAIL};

    /** Inserts a Data row into the raw contact, or into the raw contact inserted at op backRef when rawId is null. */
    static void insert(List ops, Long rawId, int backRef, String mime, Object value) {
        // A null value adds no operation, so a contact without a display name gets no name row.
        if (value != null) {
            ContentProviderOperation.Builder b = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValue("mimetype", mime)
                    .withValue("data1", value);
            // A back reference fills raw_contact_id from the result of the operation at index
            // backRef in the same batch, so rows can attach to a raw contact that is not yet
            // inserted.
            ops.add((rawId == null ? b.withValueBackReference("raw_contact_id", backRef) : b.withValue("raw_contact_id", rawId)).build());
        }
    }

    static void delete(List ops, String contactId, String mime, String value) {
        // With a value, only rows whose data1 equals it are removed; without one, every row of
        // that mimetype for the whole contact is removed.
        ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                .withSelection("contact_id = ? AND mimetype = ?" + (value == null ? "" : " AND data1 = ?"),
                        value == null ? new String[]{contactId, mime} : new String[]{contactId, mime, value}).build());
    }

    static ContentProviderOperation starred(String contactId, boolean on) {
        // Long.parseLong throws NumberFormatException when the contact id is not numeric.
        return ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)))
                .withValue("starred", on ? 1 : 0).build();
    }

    /** Op 0 inserts the raw contact (at index rawContactIndex of the batch), the rest its name, phones and emails. */
    public static ArrayList insertOps(ContactData contact, AccountKey account, int rawContactIndex, int startOpIndex, KeyFunction shouldYield) {
        // A yield point is allowed only when shouldYield, given this operation's batch index,
        // returns true; a null callback means no yield.
        ContentProviderOperation.Builder raw = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withYieldAllowed(shouldYield != null && (Boolean) shouldYield.invoke(startOpIndex));
        if (account != null) {
            raw.withValue("account_type", account.type).withValue("account_name", account.name);
        }
        ArrayList ops = new ArrayList<>();
        // The Data rows below refer back to rawContactIndex, so it must equal this operation's
        // index in the final batch: 0 when this list starts the batch, or 4 when four operations
        // come before it.
        ops.add(raw.build());
        insert(ops, null, rawContactIndex, NAME, contact.displayName);
        for (int i = 0; i < 2; i++) {
            List values = i == 0 ? contact.phones : contact.emails;
            // A null phone or email list is treated as empty.
            for (Object v : values == null ? List.of() : values) {
                insert(ops, null, rawContactIndex, MIMES[i], v);
            }
        }
        return ops;
    }

    /** After the insert: stars the aggregate contact when the contact says favorite. */
    public static ContentProviderOperation favoriteOp(long contactId, ContactData contact) {
        // Returns null when favorite is false or null, so the caller must skip a null operation.
        return Boolean.TRUE.equals(contact.favorite) ? starred("" + contactId, true) : null;
    }

    /** The differences within the properties: name replaced, phones and emails removed or added, starred changed. */
    public static ArrayList updateOps(ContentResolver cr, ContactData existing, ContactData updated, Set properties, long rawContactId) {
        ArrayList ops = new ArrayList<>();
        // The name is replaced by deleting every name row of the contact and inserting one into
        // rawContactId; a null new name leaves no name row.
        if (properties.contains("name") && !Objects.equals(existing.displayName, updated.displayName)) {
            delete(ops, existing.id, NAME, null);
            insert(ops, rawContactId, 0, NAME, updated.displayName);
        }
        for (int i = 0; i < 2; i++) {
            if (properties.contains(i == 0 ? "phones" : "emails")) {
                List old = i == 0 ? existing.phones : existing.emails;
                List now = i == 0 ? updated.phones : updated.emails;
                // Only the new list is defaulted to empty, so the old list must be non-null for
                // the loop below.
                now = now == null ? List.of() : now;
                // Values match by equals; e.g. an old list [a,b] and a new list [b,c] delete a and
                // insert c, leaving b untouched.
                for (Object v : old) {
                    if (!now.contains(v)) {
                        // The delete selects by contact id and exact data1, so every row holding
                        // the value goes, whichever raw contact it sits in.
                        delete(ops, existing.id, MIMES[i], (String) v);
                    }
                }
                for (Object v : now) {
                    if (!old.contains(v)) {
                        // New rows go only into rawContactId; the back-reference index 0 has no
                        // effect because the id is given.
                        insert(ops, rawContactId, 0, MIMES[i], v);
                    }
                }
            }
        }
        // A change from true to null counts as unstarring, because only Boolean.TRUE stars the
        // contact.
        if (properties.contains("favorite") && !Objects.equals(existing.favorite, updated.favorite)) {
            ops.add(starred(existing.id, Boolean.TRUE.equals(updated.favorite)));
        }
        return ops;
    }
}
