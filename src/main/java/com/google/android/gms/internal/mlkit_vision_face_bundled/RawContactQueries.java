/*
 * Finds a contact's raw contact ids, optionally limited to one account, picks the raw contact that
 * an update writes into, and reads the provider's default account. rawContactToWrite asks the
 * lookup for an account and prefers the first listed id that also belongs to it, falling back to
 * the list's first id.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import accounts.AccountKey;
import android.accounts.Account;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import java.util.ArrayList;
import java.util.List;
import lookup.RawContactIdLookup;
import model.ContactData;
import queries.ContactQueries;

/** Raw contacts and the default account. */
public final class RawContactQueries {
    /** The raw contact ids of a contact, only those in the account when one is given. */
    public static List rawContactIds(AccountKey account, ContentResolver cr, String contactId) {
        String s = "contact_id = ?";
        String[] args = {contactId};
        // With an account, both its type and its name must match, adding two selection arguments
        // after the contact id.
        if (account != null) {
            s += " AND account_type = ? AND account_name = ?";
            args = new String[]{contactId, account.type, account.name};
        }
        List ids = new ArrayList<>();
        Uri uri = ContactQueries.uri(contactId, ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI, ContactsContract.RawContacts.CONTENT_URI);
        // The ids come back sorted by _id ascending, so the first one is the lowest raw contact
        // id.
        try (Cursor c = cr.query(uri, new String[]{"_id"}, s, args, "_id")) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        return ids;
    }

    /** The raw contact to write into: the one in the default account, else the first. */
    public static long rawContactToWrite(ContentResolver cr, ContactData existing, String contactId, List rawContactIds, RawContactIdLookup lookup) {
        AccountKey account = lookup.invoke();
        if (account != null) {
            List inAccount = rawContactIds(account, cr, contactId);
            // Walks rawContactIds in the caller's order, so that order decides among several ids
            // in the account.
            for (Object id : rawContactIds) {
                if (inAccount.contains(id)) {
                    return ((Number) id).longValue();
                }
            }
        }
        // With no account or no match the first id is used; an empty list makes get(0) throw.
        return ((Number) rawContactIds.get(0)).longValue();
    }

    public static AccountKey defaultAccount(ContentResolver cr) {
        // A null default account gives null instead of an AccountKey.
        Account a = ContactsContract.Settings.getDefaultAccount(cr);
        return a == null ? null : new AccountKey(a.type, a.name);
    }

    public static List rawContactIds(ContentResolver cr, String contactId) {
        // Without an account filter, every raw contact of the contact is returned.
        return rawContactIds(null, cr, contactId);
    }
}
