/*
 * Carries out one contacts-related operation per instance: the integer given at construction picks
 * a branch of handleMethodCall. That branch reads named arguments from the MethodCall, works
 * through the ContentResolver and other Android services, and replies on the MethodResult. Contact
 * and group writes go out as ContentProviderOperation batches split at 200 operations, and id
 * lists for IN clauses are split at 900. Batch create and batch update share pending operations,
 * indices, photos and a failure flag with flushContactBatch and applyPendingOperations through
 * ObjectRef and BooleanRef holders. Photos are written after the data operations, and exceptions
 * leave unchanged through rethrow.
 */
package app.contacts;

import accounts.AccountKey;

import assembly.ContactBuilder;

import builders.ListBuilder;
import builders.ProjectionInfo;

import calls.MethodCall;

import collections.CollectionSizes;
import collections.CollectionUtils;
import collections.EmptyLists;
import collections.EmptyMaps;
import collections.EmptySets;
import collections.ListBuilders;
import collections.MapUtils;

import entities.BlockedNumberEntry;
import entities.PhotoData;

import functions.KeyFunction;

import groups.ContactGroup;

import handlers.BaseHandler;
import handlers.CursorUtils;

import lookup.RawContactIdLookup;

import model.ContactData;
import model.ContactMetadata;

import pairs.IndexedPair;

import parsing.NumberParsing;

import queries.ContactDetailsFetcher;
import queries.ContactQueries;
import queries.ProjectionUtils;
import queries.RawContactIdFetcher;
import queries.ToStringFunction;

import refs.BooleanRef;
import refs.ObjectRef;

import results.MethodResult;

import strings.StringConcat;

import tasks.ActivityLaunchTask;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.mlkit_vision_face_bundled.CallArguments;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContactBatch;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContactMaps;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContactOps;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContactPhotos;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContactRowReader;
import com.google.android.gms.internal.mlkit_vision_face_bundled.GroupQueries;
import com.google.android.gms.internal.mlkit_vision_face_bundled.RawContactQueries;
import com.google.android.gms.internal.mlkit_vision_face_bundled.RingtoneReplies;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.io.CloseableKt;

/**
 * Apart from operationType, no per-call state is kept here. The ContentResolver is fetched from
 * the inherited context each time it is used. mainHandler, used to start settings screens, comes
 * from BaseHandler.
 */
public final class ContactsOperationHandler extends BaseHandler {

    /**
     * Selects the branch in handleMethodCall. Values 0 to 28 map to explicit cases; any other
     * value, negative ones included, reaches the default branch, which describes a single
     * ringtone.
     */
    public final int operationType;

    /**
     * The context and executor go to BaseHandler. The operation type is stored as given and is not
     * range-checked, so an unknown value ends up in the default ringtone branch.
     */
    public ContactsOperationHandler(Context context, ExecutorService executor, int operationType) {
        super(context, executor);
        this.operationType = operationType;
    }

    /**
     * Updates one existing contact from the 'contact' map. The property set recorded in its
     * metadata decides which fields are fetched from the provider and compared.
     * ContactOps.updateOps turns the difference into operations against one chosen raw contact,
     * and those are applied before the photo is written or removed. A missing id, a contact
     * without raw contacts, or a contact that cannot be fetched ends in error with no writes;
     * missing or empty metadata throws IllegalStateException instead.
     */
    private final void updateContact(MethodCall call, MethodResult result) throws OperationApplicationException, RemoteException, IOException {
        try {
            Object contactArg2 = call.argument("contact");
            ContactData contact = ContactMaps.toContact((Map) contactArg2);
            String contactId = contact.id;
            if (contactId == null) {
                error(result, "Contact ID is required for update");
                return;
            }
            ContactMetadata metadata = contact.metadata;
            // Checked before any provider query, so a map that never went through a fetch fails at
            // once and nothing is written.
            if (metadata == null) {
                throw new IllegalStateException("Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating.");
            }
            Set prop = metadata.properties;
            if (prop.isEmpty()) {
                throw new IllegalStateException("Contact metadata contains no properties. Contact must be fetched with at least one property before updating.");
            }
            ContentResolver updateResolver = this.context.getContentResolver();
            // These raw contact ids serve three later steps: fetching the current state, choosing
            // the raw contact to write, and deleting the photo.
            List rawContactIds = RawContactQueries.rawContactIds(null, updateResolver, contactId);
            if (rawContactIds.isEmpty()) {
                error(result, "No raw contacts found for contact: ".concat(contactId));
                return;
            }
            // Fetches the stored contact with the same property set as the incoming one, so
            // updateOps compares like with like. No account filter and a lookup flag of false are
            // passed, which are the values case 14 uses when those arguments are absent.
            ContactData existing = ContactQueries.getContact(updateResolver, contactId, prop, null, rawContactIds, false);
            if (existing == null) {
                error(result, "Contact not found: ".concat(contactId));
                return;
            }
            // The raw contact id returned here receives this contact's data operations and,
            // further down, its display photo. Case 15 makes the same call with a different lookup
            // object.
            long rawContactId = RawContactQueries.rawContactToWrite(updateResolver, existing, contactId, rawContactIds, new RawContactIdLookup(8, updateResolver));
            ArrayList updateOps = ContactOps.updateOps(updateResolver, existing, contact, prop, rawContactId);
            if (!updateOps.isEmpty()) {
                // Each chunk of at most 200 operations is a separate applyBatch call, so if a
                // later chunk throws, the earlier chunks stay applied. For example, 450 operations
                // go out as 200, 200 and 50.
                for (Object chunk : CollectionUtils.chunked(updateOps, 200)) {
                    updateResolver.applyBatch(ContactsContract.AUTHORITY, new ArrayList<>((Collection) chunk));
                }
            }
            // The full-size photo is preferred; the thumbnail is used only when the photo bytes
            // are null. A photo object with both fields null counts as no new photo and falls
            // through to the removal branch below.
            byte[] photoUpdate = null;
            if (contact.photo != null) {
                photoUpdate = contact.photo.photo;
            }
            if (photoUpdate == null && contact.photo != null) {
                photoUpdate = contact.photo.thumbnail;
            }
            if (photoUpdate != null) {
                // The bytes go to the raw contact's display_photo sub-URI, opened read-write, and
                // are streamed in one write rather than stored through a data operation.
                Uri photoUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId);
                Uri displayPhotoUri = Uri.withAppendedPath(photoUri, "display_photo");
                AssetFileDescriptor photoFd = updateResolver.openAssetFileDescriptor(displayPhotoUri, "rw");
                // A null descriptor skips the photo without an error, and success is still
                // reported.
                if (photoFd != null) {
                    try {
                        FileOutputStream photoOutput = photoFd.createOutputStream();
                        try {
                            photoOutput.write(photoUpdate);
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(photoOutput, e);
                            throw e;
                        }
                        photoOutput.close();
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(photoFd, e);
                        throw e;
                    }
                    photoFd.close();
                }
            } else if (existing.photo != null && (existing.photo.thumbnail != null || existing.photo.photo != null)) {
                // Reached when no new photo bytes were sent but the stored contact had a photo or
                // thumbnail, so an update sent without a photo removes the stored one. The contact
                // id must parse as a long here. A non-numeric id throws NumberFormatException,
                // which leaves through rethrow after the data batches have already been applied.
                long contactIdValue = Long.parseLong(contactId);
                ContactPhotos.delete(updateResolver, contactIdValue, rawContactIds);
            }
            // Success carries null as its value.
            success(result, null);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged; see rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Inserts group membership rows so each listed contact joins the group, limited to the group's
     * own account: a contact gets rows only for its raw contacts that RawContactQueries returns
     * for that account. All checks run before the first batch is applied, including the
     * per-contact raw contact lookup. So a missing group, a group without an account, or a contact
     * with no raw contacts in that account throws IllegalStateException and nothing is written.
     */
    private final void addContactsToGroup(MethodCall call, MethodResult result) throws RemoteException, IOException {
        Object groupIdArg = call.argument("groupId");
        String groupId = (String) groupIdArg;
        Object contactIdsArg = call.argument("contactIds");
        Iterable contactIds = (Iterable) contactIdsArg;
        ArrayList contactIdsList = new ArrayList<>();
        // Entries that are not strings are dropped rather than failing a cast, so a list holding
        // only numbers behaves like an empty list.
        for (Object contactId : contactIds) {
            Object element = contactId instanceof String ? contactId : null;
            if (element != null) {
                contactIdsList.add(element);
            }
        }
        ContentResolver contactResolver = this.context.getContentResolver();
        // With no usable ids the group is not looked up at all, and success is returned.
        if (!contactIdsList.isEmpty()) {
            // Find the group to get its account
            ContactGroup group = GroupQueries.getGroup(contactResolver, groupId, false);
            if (group == null) {
                throw new IllegalStateException("Group not found: ".concat(groupId));
            }
            // Membership rows go into raw contacts of the group's account, so a group without an
            // account cannot be joined here.
            AccountKey groupAccount = group.account;
            if (groupAccount == null) {
                throw new IllegalStateException("Group has no account: ".concat(groupId));
            }
            // Add contacts to the group
            ArrayList operations = new ArrayList<>();
            for (Object contactIdObj : contactIdsList) {
                String contactId = (String) contactIdObj;
                // Query raw contacts of this contact that belong to the group's account
                List rawContactIds = RawContactQueries.rawContactIds(groupAccount, contactResolver, contactId);
                // Thrown while operations are still only being collected, so one unmatched contact
                // stops the whole call before any insert.
                if (rawContactIds.isEmpty()) {
                    String msg = StringConcat.startBuilder("No raw contacts found for contact: ", contactId, " matching group account: ", groupAccount.type, "/")
                            .append(groupAccount.name).toString();
                    throw new IllegalStateException(msg);
                }
                // One membership row is created per raw contact, with the group id in data1. For
                // example, two contacts with one and two raw contacts in the account produce three
                // inserts. Each insert allows a yield point after it.
                for (Number rawContactId : (List<Number>) rawContactIds) {
                    ContentProviderOperation operation = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue("raw_contact_id", rawContactId.longValue())
                            .withValue("mimetype", "vnd.android.cursor.item/group_membership").withValue("data1", groupId)
                            .withYieldAllowed(true).build();
                    operations.add(operation);
                }
            }
            // Chunks of 200 are applied one after another, so a failure in a later chunk leaves
            // earlier memberships in place.
            try {
                if (!operations.isEmpty()) {
                    for (Object chunk : CollectionUtils.chunked(operations, 200)) {
                        contactResolver.applyBatch(ContactsContract.AUTHORITY, new ArrayList<>((Collection) chunk));
                    }
                }
            } catch (OperationApplicationException e) {
                // Only OperationApplicationException is wrapped with a message; RemoteException
                // passes out as declared.
                String msg = StringConcat.concat("Failed to add contacts to group: ", e.getMessage());
                throw new IllegalStateException(msg, e);
            }
        }
        success(result, null);
    }

    /**
     * Creates a visible group titled 'name' and replies with it as a map with a member count of 0.
     * The account comes from the 'account' map when both name and type are non-empty strings,
     * otherwise from RawContactQueries.defaultAccount. When that is also null, the group is
     * inserted without account columns and reported with a null account.
     */
    private final void createGroup(MethodCall call, MethodResult result) {
        Object nameArg = call.argument("name");
        String name = (String) nameArg;
        Map accountMap = (Map) call.argument("account");
        ContactGroup resultGroup = null;
        Object nameVal = accountMap != null ? accountMap.get("name") : null;
        String accountName = nameVal instanceof String ? (String) nameVal : null;
        Object typeVal = accountMap != null ? accountMap.get("type") : null;
        String accountType = typeVal instanceof String ? (String) typeVal : null;
        AccountKey finalAccount;
        // Both parts must be present, be strings and be non-empty. For example, {name: "x", type:
        // ""}, or a type given as a number, yields null and falls back to the default account.
        if (accountName != null && accountName.length() != 0 && accountType != null && accountType.length() != 0) {
            finalAccount = new AccountKey(accountType, accountName);
        } else {
            finalAccount = null;
        }
        if (finalAccount == null) {
            ContentResolver groupContentResolver2 = this.context.getContentResolver();
            finalAccount = RawContactQueries.defaultAccount(groupContentResolver2);
        }
        ContentValues values = new ContentValues();
        values.put("title", name);
        values.put("group_visible", Integer.valueOf(1));
        if (finalAccount != null) {
            values.put("account_type", finalAccount.type);
            values.put("account_name", finalAccount.name);
        }
        // A null URI from insert is reported as an error.
        Uri insertedUri = this.context.getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, values);
        if (insertedUri == null) {
            error(result, "Failed to create group");
        } else {
            // The new group's id is the last path segment of the returned URI, kept as a string
            // like the other ids in this class.
            String lastPathSegment = insertedUri.getLastPathSegment();
            if (lastPathSegment == null) {
                error(result, "Failed to get group ID");
            } else {
                resultGroup = new ContactGroup(lastPathSegment, name, finalAccount, 0);
            }
        }
        // resultGroup stays null on both error paths, so success is never sent after an error.
        if (resultGroup != null) {
            success(result, resultGroup.toMap());
        }
    }

    /**
     * Lists groups that are not auto-add, not favorites, not deleted and visible, sorted by title.
     * The list can be limited to the accounts in 'accounts' and can carry a member count per
     * group. The selection is built from clause strings joined with AND, and account values are
     * bound as arguments, not written into the text.
     */
    private final void getGroups(MethodCall call, MethodResult result) throws IOException {
        List accountsArg = (List) call.argument("accounts");
        // Extract filter accounts
        ArrayList filterAccounts;
        // Non-map entries are dropped first, then maps lacking a non-empty string name and type. A
        // null 'accounts' argument turns the filter off.
        if (accountsArg != null) {
            filterAccounts = new ArrayList<>();
            for (Object mapObj : accountsArg) {
                if (mapObj instanceof Map) {
                    filterAccounts.add(mapObj);
                }
            }
        } else {
            filterAccounts = null;
        }
        ArrayList accountKeys;
        if (filterAccounts != null) {
            accountKeys = new ArrayList<>();
            for (Object item : filterAccounts) {
                Map map = (Map) item;
                Object nameVal = map != null ? map.get("name") : null;
                String accountName = nameVal instanceof String ? (String) nameVal : null;
                Object typeVal = map != null ? map.get("type") : null;
                String accountType = typeVal instanceof String ? (String) typeVal : null;
                AccountKey account;
                if (accountName != null && accountName.length() != 0 && accountType != null && accountType.length() != 0) {
                    account = new AccountKey(accountType, accountName);
                } else {
                    account = null;
                }
                if (account != null) {
                    accountKeys.add(account);
                }
            }
        } else {
            accountKeys = null;
        }
        boolean withContactCount2 = CallArguments.getBoolean(call, "withContactCount", false);
        ContentResolver contentResolver4 = this.context.getContentResolver();
        ArrayList selectionParts = new ArrayList<>();
        ArrayList selectionArgs = new ArrayList<>();
        // If every entry of an account list was discarded, the list is empty and, like a missing
        // list, adds no account clause, so matching groups of every account are returned.
        if (accountKeys != null && !accountKeys.isEmpty()) {
            ArrayList accountClauses = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(accountKeys, 10));
            for (int i = 0; i < accountKeys.size(); i++) {
                accountClauses.add("(account_type = ? AND account_name = ?)");
            }
            // For two accounts the clause reads ((account_type = ? AND account_name = ?) OR
            // (account_type = ? AND account_name = ?)), and the arguments are type1, name1, type2,
            // name2, in that order.
            selectionParts.add("(" + CollectionUtils.joinToString(accountClauses, " OR ", null, null, null, 62) + ")");
            for (Object accountObj : accountKeys) {
                AccountKey account = (AccountKey) accountObj;
                selectionArgs.add(account.type);
                selectionArgs.add(account.name);
            }
        }
        // These four fixed conditions are also used by getGroupsForContact, so both calls agree on
        // which groups exist.
        selectionParts.add("auto_add = 0");
        selectionParts.add("favorites = 0");
        selectionParts.add("deleted = 0");
        selectionParts.add("group_visible = 1");
        String selection = CollectionUtils.joinToString(selectionParts, " AND ", null, null, null, 62);
        // Without an account filter the query gets null arguments rather than an empty array.
        String[] args = selectionArgs.isEmpty() ? null : (String[]) selectionArgs.toArray(new String[0]);
        Uri uri = ContactsContract.Groups.CONTENT_URI;
        Cursor cursor = contentResolver4.query(uri, new String[]{"_id", "title", "account_type", "account_name"}, selection, args,
                "title");
        List emptyList = EmptyLists.instance;
        List groups;
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    groups = emptyList;
                } else {
                    ListBuilder builder = ListBuilders.newBuilder();
                    do {
                        // Missing id or title values become empty strings, so ContactGroup never
                        // receives null for them.
                        String id = CursorUtils.getString(cursor, "_id");
                        String title = "";
                        if (id == null) {
                            id = "";
                        }
                        String titleValue = CursorUtils.getString(cursor, "title");
                        if (titleValue != null) {
                            title = titleValue;
                        }
                        String accountType = CursorUtils.getString(cursor, "account_type");
                        String accountName = CursorUtils.getString(cursor, "account_name");
                        // An account is attached only when both type and name are non-null; a row
                        // missing either one gets a null account.
                        AccountKey account = accountType != null && accountName != null ? new AccountKey(accountType, accountName) : null;
                        // With withContactCount set, GroupQueries.contactCount runs once per group
                        // row, so N groups cost N extra queries. Without it the count stays null.
                        Integer count = withContactCount2 ? Integer.valueOf(GroupQueries.contactCount(contentResolver4, id)) : null;
                        builder.add(new ContactGroup(id, title, account, count));
                    } while (cursor.moveToNext());
                    groups = ListBuilders.build(builder);
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            cursor.close();
        } else {
            // A null cursor is treated like an empty result, and an empty list is sent.
            groups = null;
        }
        // Convert to list of maps
        Iterable groupList = groups != null ? groups : emptyList;
        ArrayList groupMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(groupList, 10));
        for (ContactGroup group2 : (Iterable<ContactGroup>) groupList) {
            groupMaps.add(group2.toMap());
        }
        success(result, groupMaps);
    }

    /**
     * Finds the groups a contact belongs to in two steps. First, the contact's membership rows
     * give group ids in data1. Then the Groups table is queried for those ids with the same
     * visibility conditions as getGroups, sorted by title. A contact with no memberships, or whose
     * groups are all filtered out, gets an empty list.
     */
    private final void getGroupsForContact(MethodCall call, MethodResult result) throws IOException {
        String[] membershipArgs = new String[2];
        Object contactIdArg = call.argument("contactId");
        membershipArgs[0] = (String) contactIdArg;
        membershipArgs[1] = "vnd.android.cursor.item/group_membership";
        ContentResolver contentResolver3 = this.context.getContentResolver();
        Uri uri = ContactsContract.Data.CONTENT_URI;
        // Membership rows are matched by contact_id, so rows from any raw contact of the contact
        // are read.
        Cursor cursor = contentResolver3.query(uri, new String[]{"data1"}, "contact_id = ? AND mimetype = ?", membershipArgs, null);
        List foundGroups = null;
        List groups = EmptyLists.instance;
        List groupIds;
        if (cursor != null) {
            try {
                List rows;
                if (!cursor.moveToFirst()) {
                    rows = groups;
                } else {
                    ListBuilder builder = ListBuilders.newBuilder();
                    do {
                        String groupId = CursorUtils.getString(cursor, "data1");
                        if (groupId == null) {
                            groupId = "";
                        }
                        builder.add(groupId);
                    } while (cursor.moveToNext());
                    rows = ListBuilders.build(builder);
                }
                // Null data1 values were turned into empty strings above and are dropped here, so
                // they never reach the IN list.
                ArrayList nonEmptyIds = new ArrayList<>();
                groupIds = nonEmptyIds;
                for (Object groupId : rows) {
                    if (((String) groupId).length() > 0) {
                        nonEmptyIds.add(groupId);
                    }
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            cursor.close();
        } else {
            groupIds = null;
        }
        if (groupIds == null) {
            groupIds = groups;
        }
        // When no ids remain the second query is skipped and the empty list is kept.
        if (!groupIds.isEmpty()) {
            // The same group id can appear once per raw contact that holds the membership, but the
            // IN condition still returns each group row once. The ids are passed as selection
            // arguments in the order they were collected.
            String selection = StringConcat.concatThree("_id IN (", CollectionUtils.joinToString(groupIds, ",", null, null, new ToStringFunction(8), 30),
                    ") AND auto_add = 0 AND favorites = 0 AND deleted = 0 AND group_visible = 1");
            Uri groupsUri = ContactsContract.Groups.CONTENT_URI;
            Cursor groupCursor = contentResolver3.query(groupsUri, new String[]{"_id", "title", "account_type", "account_name"},
                    selection, (String[]) groupIds.toArray(new String[0]), "title");
            if (groupCursor != null) {
                try {
                    if (!groupCursor.moveToFirst()) {
                        foundGroups = groups;
                    } else {
                        ListBuilder builder = ListBuilders.newBuilder();
                        do {
                            String id = CursorUtils.getString(groupCursor, "_id");
                            if (id == null) {
                                id = "";
                            }
                            String title = CursorUtils.getString(groupCursor, "title");
                            if (title == null) {
                                title = "";
                            }
                            String accountType = CursorUtils.getString(groupCursor, "account_type");
                            String accountName = CursorUtils.getString(groupCursor, "account_name");
                            AccountKey account = accountType != null && accountName != null ? new AccountKey(accountType, accountName) : null;
                            builder.add(new ContactGroup(id, title, account, null));
                        } while (groupCursor.moveToNext());
                        foundGroups = ListBuilders.build(builder);
                    }
                } catch (Throwable e) {
                    CloseableKt.closeFinally(groupCursor, e);
                    throw e;
                }
                groupCursor.close();
            }
            // A null group cursor leaves foundGroups null, so the empty list stays the result.
            if (foundGroups != null) {
                groups = foundGroups;
            }
        }
        // Groups here carry a null count; no member count is computed for this call.
        ArrayList resultList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(groups, 10));
        for (ContactGroup groupData : (Iterable<ContactGroup>) groups) {
            resultList.add(groupData.toMap());
        }
        success(result, resultList);
    }

    /**
     * Removes the membership rows that tie the listed contacts to the group, using one delete on
     * the Data table. Success is reported whatever number of rows was removed, including none.
     */
    private final void removeContactsFromGroup(MethodCall call, MethodResult result) {
        Object groupIdArg2 = call.argument("groupId");
        String groupId2 = (String) groupIdArg2;
        Object contactIdsArg2 = call.argument("contactIds");
        Iterable contactIds2 = (Iterable) contactIdsArg2;
        ArrayList contactIdsList = new ArrayList<>();
        for (Object it : contactIds2) {
            Object element2 = it instanceof String ? it : null;
            if (element2 != null) {
                contactIdsList.add(element2);
            }
        }
        ContentResolver contentResolver2 = this.context.getContentResolver();
        String contactIdsStr = CollectionUtils.joinToString(contactIdsList, ",", null, null, new ToStringFunction(7), 30);
        Uri uri = ContactsContract.Data.CONTENT_URI;
        String selection = StringConcat.concatThree("mimetype = ? AND data1 = ? AND contact_id IN (", contactIdsStr, ")");
        String[] baseArgs = {"vnd.android.cursor.item/group_membership", groupId2};
        Object[] idArgs = contactIdsList.toArray(new String[0]);
        int length = idArgs.length;
        // Builds the argument array with the mimetype and group id first, filling mimetype = ? and
        // data1 = ?, then the contact ids. For ids ["5", "9"] the array is [mimetype, groupId,
        // "5", "9"].
        Object[] allArgs = Arrays.copyOf(baseArgs, 2 + length);
        System.arraycopy(idArgs, 0, allArgs, 2, length);
        contentResolver2.delete(uri, selection, (String[]) allArgs);
        success(result, null);
    }

    /**
     * Renames a group by writing its title to the group's URI.
     */
    private final void updateGroup(MethodCall call, MethodResult result) {
        Object groupIdArg3 = call.argument("groupId");
        String groupId3 = (String) groupIdArg3;
        Object nameArg2 = call.argument("name");
        String name2 = (String) nameArg2;
        Uri groupUri = Uri.withAppendedPath(ContactsContract.Groups.CONTENT_URI, groupId3);
        ContentValues values2 = new ContentValues();
        values2.put("title", name2);
        // An update count of 0 is reported as an error; this covers both a missing group and an
        // update the provider did not apply.
        if (this.context.getContentResolver().update(groupUri, values2, null, null) == 0) {
            error(result, "Group not found or could not be updated");
            return;
        }
        success(result, null);
    }

    /**
     * Flushes the collected operations for the batch update branch. It does nothing when the list
     * is empty or an earlier flush already failed. Otherwise the list is applied in chunks of 200,
     * and any exception is reported through error and recorded in batchFailed instead of being
     * thrown. The caller must check batchFailed afterwards and stop, since the error has already
     * been sent.
     */
    public static final void applyPendingOperations(ObjectRef allDataOps, BooleanRef batchFailed, ContentResolver contentResolver, ContactsOperationHandler contactsOperationHandler, MethodResult result) {
        if (!((List) allDataOps.element).isEmpty() && !batchFailed.element) {
            try {
                List operations = (List) allDataOps.element;
                if (!operations.isEmpty()) {
                    for (Object chunk : CollectionUtils.chunked(operations, 200)) {
                        contentResolver.applyBatch(ContactsContract.AUTHORITY, new ArrayList<>((Collection) chunk));
                    }
                }
            } catch (Exception e) {
                contactsOperationHandler.error(result, "Failed to apply batch: " + e.getMessage());
                batchFailed.element = true;
            }
            // The list is replaced after both success and failure, so the next contact starts a
            // fresh batch. Operations from a failed flush are discarded, not retried.
            allDataOps.element = new ArrayList<>();
        }
    }

    /**
     * Applies the pending insert operations, resolves the contact IDs of the created raw contacts,
     * applies the follow-up updates and photos, and appends the new contact IDs to {@code ids}.
     */
    public static final void flushContactBatch(ObjectRef allDataOps, BooleanRef batchFailed, ContentResolver contentResolver, ObjectRef dataOpIndices,
            ContactsOperationHandler contactsOperationHandler, MethodResult result, ObjectRef contactsInBatch, ObjectRef photosToWrite,
            ArrayList ids) throws OperationApplicationException, RemoteException, IOException {
        // State lives in the holders so the loop in case 9 sees the resets. dataOpIndices holds,
        // for the i-th contact in contactsInBatch, the position of its first operation in
        // allDataOps, and the result at that position is read as the new raw contact's URI. If a
        // contact id is missing, the method reports error, sets batchFailed and returns with the
        // holders unchanged. Exceptions from apply, queries or photo writes propagate through
        // rethrow instead of setting the flag.
        try {
            if (!((List) allDataOps.element).isEmpty() && !batchFailed.element) {
                // ContactBatch.apply receives the whole pending list. Case 9 keeps that list at or
                // below 200 operations unless a single contact needs more on its own.
                List results = ContactBatch.apply(contentResolver, (List) allDataOps.element);
                Iterable indices = (Iterable) dataOpIndices.element;
                ArrayList createdRawContactIds = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(indices, 10));
                // Example: two contacts with 5 and 4 operations give indices [0, 5]. Results 0 and
                // 5 hold the raw contact URIs, whose ids become the created raw contact ids, in
                // contact order.
                for (Number index : (Iterable<Number>) indices) {
                    Uri uri = ((ContentProviderResult) results.get(index.intValue())).uri;
                    createdRawContactIds.add(Long.valueOf(ContentUris.parseId(uri)));
                }
                Map emptyMap = EmptyMaps.instance;
                int missingCount = 0;
                Map rawToContactIdMap;
                // The raw-to-contact mapping comes from one RawContacts query over the created raw
                // ids, because the insert results give only raw contact URIs.
                if (createdRawContactIds.isEmpty()) {
                    rawToContactIdMap = emptyMap;
                } else {
                    Uri uri = ContactsContract.RawContacts.CONTENT_URI;
                    String[] projection = {"_id", "contact_id"};
                    String selection = StringConcat.concatThree("_id IN (",
                            CollectionUtils.joinToString(createdRawContactIds, ",", null, null, new KeyFunction(8), 30), ")");
                    ArrayList selectionArgs = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(createdRawContactIds, 10));
                    for (Object rawId : createdRawContactIds) {
                        selectionArgs.add(String.valueOf(((Number) rawId).longValue()));
                    }
                    String[] createdContactRawsArray = (String[]) selectionArgs.toArray(new String[0]);
                    Cursor cursor = contentResolver.query(uri, projection, selection, createdContactRawsArray, null);
                    if (cursor != null) {
                        try {
                            List pairs;
                            if (!cursor.moveToFirst()) {
                                pairs = EmptyLists.instance;
                            } else {
                                ListBuilder builder = ListBuilders.newBuilder();
                                do {
                                    Long rawContactId = CursorUtils.getLong(cursor, "_id");
                                    IndexedPair pair;
                                    // Rows missing either column become null and are removed by
                                    // filterNotNull before the map is built, so they count as
                                    // unresolved below.
                                    if (rawContactId != null) {
                                        Long contactId = CursorUtils.getLong(cursor, "contact_id");
                                        if (contactId != null) {
                                            pair = new IndexedPair(rawContactId, contactId);
                                        } else {
                                            pair = null;
                                        }
                                    } else {
                                        pair = null;
                                    }
                                    builder.add(pair);
                                } while (cursor.moveToNext());
                                pairs = ListBuilders.build(builder);
                            }
                            // Keys are raw contact ids and values are contact ids, both Long,
                            // which is why the lookups below use longValue() keys.
                            rawToContactIdMap = MapUtils.toMap(CollectionUtils.filterNotNull(pairs));
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(cursor, e);
                            throw e;
                        }
                        cursor.close();
                    } else {
                        rawToContactIdMap = null;
                    }
                    if (rawToContactIdMap == null) {
                        rawToContactIdMap = emptyMap;
                    }
                }
                // Each created raw contact must resolve to a contact id, or the later lookups
                // would unbox null. On the first unresolved id the loop counts every unresolved
                // one and reports them in one error. It then sets batchFailed and returns before
                // the follow-up operations, photos and id collection.
                if (!createdRawContactIds.isEmpty()) {
                    for (Object rawId : createdRawContactIds) {
                        if (!rawToContactIdMap.containsKey(((Number) rawId).longValue())) {
                            if (!createdRawContactIds.isEmpty()) {
                                for (Object otherRawId : createdRawContactIds) {
                                    // The count rises only for unresolved ids, and the overflow
                                    // check guards the int counter. For example, three created ids
                                    // with two missing from the map give missingCount 2.
                                    if (!rawToContactIdMap.containsKey(((Number) otherRawId).longValue()) && ++missingCount < 0) {
                                        throw new ArithmeticException("Count overflow has happened.");
                                    }
                                }
                            }
                            contactsOperationHandler.error(result, "Failed to get contact IDs for " + missingCount + " raw contact(s)");
                            batchFailed.element = true;
                            return;
                        }
                    }
                }
                // zip pairs the i-th contact with the i-th created raw id. The two lists line up
                // because case 9 appends to contactsInBatch and dataOpIndices together, once per
                // contact.
                ArrayList contactsWithRawIds = CollectionUtils.zip((Iterable) contactsInBatch.element, createdRawContactIds);
                ArrayList updateOps = new ArrayList<>();
                for (Object pairObj : contactsWithRawIds) {
                    IndexedPair pair = (IndexedPair) pairObj;
                    ContactData contact = (ContactData) pair.first;
                    Object contactId = rawToContactIdMap.get(((Number) pair.second).longValue());
                    // The follow-up operation is built against the contact id, which is known only
                    // after the insert batch, so it cannot be part of that batch. A null return
                    // means the contact needs no follow-up.
                    ContentProviderOperation updateOp = ContactOps.favoriteOp(((Number) contactId).longValue(), contact);
                    if (updateOp != null) {
                        updateOps.add(updateOp);
                    }
                }
                // Follow-up operations are split into chunks of 200, like the inserts.
                if (!updateOps.isEmpty()) {
                    for (Object opsBatch : CollectionUtils.chunked(updateOps, 200)) {
                        contentResolver.applyBatch(ContactsContract.AUTHORITY, new ArrayList<>((Collection) opsBatch));
                    }
                }
                // photoPair.first is the contact's position within this batch; it is turned into
                // the new raw contact id, whose display_photo receives the bytes.
                for (IndexedPair photoPair : (Iterable<IndexedPair>) photosToWrite.element) {
                    int contactIndex = ((Number) photoPair.first).intValue();
                    byte[] photoData = (byte[]) photoPair.second;
                    long rawId = ((Number) createdRawContactIds.get(contactIndex)).longValue();
                    Uri photoUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId);
                    Uri displayPhotoUri = Uri.withAppendedPath(photoUri, "display_photo");
                    AssetFileDescriptor photoFd = contentResolver.openAssetFileDescriptor(displayPhotoUri, "rw");
                    if (photoFd != null) {
                        try {
                            FileOutputStream photoOutput = photoFd.createOutputStream();
                            try {
                                photoOutput.write(photoData);
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(photoOutput, e);
                                throw e;
                            }
                            photoOutput.close();
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(photoFd, e);
                            throw e;
                        }
                        photoFd.close();
                    }
                }
                // Contact ids are added as decimal strings in the order the contacts were queued.
                // They are appended to ids so the results of successive batches accumulate.
                ArrayList contactIdStrings = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(createdRawContactIds, 10));
                for (Object rawId : createdRawContactIds) {
                    Object contactId = rawToContactIdMap.get(((Number) rawId).longValue());
                    contactIdStrings.add(String.valueOf(((Number) contactId).longValue()));
                }
                ids.addAll(contactIdStrings);
                // Fresh lists go into the holders so the caller continues with an empty batch, and
                // positions restart at 0.
                allDataOps.element = new ArrayList<>();
                dataOpIndices.element = new ArrayList<>();
                photosToWrite.element = new ArrayList<>();
                contactsInBatch.element = new ArrayList<>();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opens this app's details page in system settings. The launch is posted to mainHandler, and
     * the ActivityLaunchTask receives the result object, so this method sends no reply itself.
     */
    private final void openAppSettings(MethodCall call, MethodResult result) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.context.getPackageName(), null));
        // Needed to start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainHandler.post(new ActivityLaunchTask(this, intent, result, 19));
    }

    /**
     * Reads the profile contact. One query on the Profile URI fills a ContactBuilder from the
     * first row. Detail rows, raw contact ids and, when 'identifiers' is requested, identifiers
     * are then added before the builder produces the contact. With no profile row the reply is
     * null rather than an error.
     */
    private final void getProfile(MethodCall call, MethodResult result) throws IOException {
        List propertiesArg = (List) call.argument("properties");
        ArrayList list1;
        if (propertiesArg != null) {
            list1 = new ArrayList<>();
            for (Object it : propertiesArg) {
                Object element = it instanceof String ? it : null;
                if (element != null) {
                    list1.add(element);
                }
            }
        } else {
            list1 = null;
        }
        // Non-string entries are dropped. When 'properties' is absent
        // ProjectionUtils.defaultProperties is used, whereas cases 13 and 14 fall back to an empty
        // set. An explicitly empty list stays empty.
        Set properties = list1 != null ? CollectionUtils.toSet(list1) : ProjectionUtils.defaultProperties;
        ContentResolver contentResolver = this.context.getContentResolver();
        Uri uri = ContactsContract.Profile.CONTENT_URI;
        ProjectionInfo projectionInfo = ProjectionUtils.projectionInfo(properties);
        boolean includesPhoto = ContactQueries.includesPhoto(projectionInfo);
        ListBuilder propertyList = ProjectionUtils.propertyList(properties);
        LinkedHashMap builders = new LinkedHashMap<>();
        // The projection depends on the properties and on whether a photo is included; the same
        // flag decides below whether the thumbnail is loaded.
        Cursor cursor = contentResolver.query(uri, ProjectionUtils.projection(properties, includesPhoto), null, null, null);
        String profileId;
        if (cursor != null) {
            try {
                // Only the first row is read; any further rows are ignored.
                if (cursor.moveToFirst()) {
                    profileId = "";
                    String id = CursorUtils.getString(cursor, "_id");
                    if (id != null) {
                        profileId = id;
                    }
                    // The builder is kept in a map keyed by id because fetchData and
                    // fetchIdentifiers reach builders through that map. A null _id becomes the
                    // empty-string key.
                    Object builder = builders.get(profileId);
                    if (builder == null) {
                        builder = new ContactBuilder(profileId);
                        builders.put(profileId, builder);
                    }
                    ContactBuilder contactBuilder = (ContactBuilder) builder;
                    ContactRowReader.read(cursor, properties, contactBuilder);
                    if (includesPhoto) {
                        ContactQueries.loadThumbnail(contactBuilder, contentResolver, CursorUtils.getString(cursor, "photo_thumb_uri"));
                    }
                } else {
                    profileId = null;
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            cursor.close();
        } else {
            profileId = null;
        }
        ContactData profile;
        if (profileId != null) {
            // Detail rows are fetched only when there are projected items and not the photo alone.
            // When the photo is the only item, the base query carries its thumbnail.
            if (!projectionInfo.items.isEmpty() && !includesPhoto) {
                ContactQueries.fetchData(contentResolver, profileId, null, null, null, properties, propertyList, projectionInfo, builders);
            }
            ContactBuilder contactBuilder = (ContactBuilder) builders.get(profileId);
            if (contactBuilder != null) {
                // Raw contact ids are set on the builder after the detail fetch, using the
                // two-argument query with the profile id.
                contactBuilder.rawContacts = RawContactQueries.rawContactIds(contentResolver, profileId);
                if (properties.contains("identifiers")) {
                    ContactQueries.fetchIdentifiers(contentResolver, ListBuilders.listOf(profileId), builders);
                }
                profile = contactBuilder.build(properties, contentResolver);
            } else {
                profile = null;
            }
        } else {
            profile = null;
        }
        success(result, profile != null ? profile.toMap() : null);
    }

    /**
     * Lists ringtones of the requested type as maps. With 'withMetadata' false, which is the
     * default, the title and mime type passed on are null. With it true, each row also needs a
     * title read and a mime type lookup.
     */
    private final void getRingtones(MethodCall call, MethodResult result) throws IOException {
        String typeArg2 = (String) call.argument("type");
        String lowerCase2 = typeArg2 != null ? typeArg2.toLowerCase(Locale.ROOT) : null;
        int ringtoneType = 7;
        if (lowerCase2 != null) {
            // The lower-cased type selects the manager type: ringtone gives 1, notification 2,
            // alarm 4, and anything else, including a missing type, keeps 7. For example, "Alarm"
            // becomes "alarm" and selects 4.
            switch (lowerCase2.hashCode()) {
                case -1236583518:
                    if (lowerCase2.equals("ringtone")) {
                        ringtoneType = 1;
                    }
                    break;
                case 92895825:
                    if (lowerCase2.equals("alarm")) {
                        ringtoneType = 4;
                    }
                    break;
                case 595233003:
                    if (lowerCase2.equals("notification")) {
                        ringtoneType = 2;
                    }
                    break;
            }
        }
        boolean includeMetadata = CallArguments.getBoolean(call, "withMetadata", false);
        RingtoneManager manager = new RingtoneManager(this.context);
        manager.setType(ringtoneType);
        ArrayList ringtonesList = new ArrayList<>();
        Cursor cursor = manager.getCursor();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Each entry's URI is the base URI from the URI column with the row id
                    // appended.
                    Uri ringtoneUri = ContentUris.withAppendedId(Uri.parse(cursor.getString(RingtoneManager.URI_COLUMN_INDEX)), cursor.getLong(RingtoneManager.ID_COLUMN_INDEX));
                    String titleValue = includeMetadata ? cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX) : null;
                    String mimeTypeValue = null;
                    if (includeMetadata) {
                        mimeTypeValue = RingtoneReplies.mimeType(this.context, ringtoneUri);
                    }
                    ringtonesList.add(RingtoneReplies.toMap(this.context, ringtoneUri, titleValue, mimeTypeValue, includeMetadata));
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            cursor.close();
        }
        success(result, ringtonesList);
    }

    /**
     * Replies with the default URI for the type as a string, or null when there is none. The type
     * is mapped to a manager type the same way as in getRingtones.
     */
    private final void getDefaultRingtone(MethodCall call, MethodResult result) {
        Object typeArg = call.argument("type");
        String lowerCase = ((String) typeArg).toLowerCase(Locale.ROOT);
        int ringtoneType = 7;
        switch (lowerCase.hashCode()) {
            case -1236583518:
                if (lowerCase.equals("ringtone")) {
                    ringtoneType = 1;
                }
                break;
            case 92895825:
                if (lowerCase.equals("alarm")) {
                    ringtoneType = 4;
                }
                break;
            case 595233003:
                if (lowerCase.equals("notification")) {
                    ringtoneType = 2;
                }
                break;
        }
        Uri defaultUri2 = RingtoneManager.getDefaultUri(ringtoneType);
        success(result, defaultUri2 != null ? defaultUri2.toString() : null);
    }

    /**
     * Runs the operation chosen by operationType. A branch either calls success or error, or hands
     * the result to another method or to a launch task. Exceptions from any branch leave unchanged
     * through rethrow.
     */
    @Override
    public final void handleMethodCall(MethodCall call, MethodResult result) throws OperationApplicationException, RemoteException, IOException {
        try {
            // The default property set for cases 13, 14 and 15 when no properties apply.
            Set emptySet = EmptySets.instance;
            switch (this.operationType) {
                case 0: {
                    // Lists each account visible through AccountManager as its type and name, in
                    // the order returned.
                    Account[] accounts = AccountManager.get(this.context).getAccounts();
                    ArrayList accounts5 = new ArrayList<>(accounts.length);
                    for (Account account : accounts) {
                        AccountKey accountKey = new AccountKey(account.type, account.name);
                        accounts5.add(accountKey);
                    }
                    ArrayList accounts5Maps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(accounts5, 10));
                    for (Object account : accounts5) {
                        accounts5Maps.add(((AccountKey) account).toMap());
                    }
                    success(result, accounts5Maps);
                    return;
                }
                case 1: {
                    ContentResolver contentResolver = this.context.getContentResolver();
                    // The default account may be null, in which case null is sent as the reply.
                    AccountKey defaultAccount = RawContactQueries.defaultAccount(contentResolver);
                    success(result, defaultAccount != null ? defaultAccount.toMap() : null);
                    return;
                }
                case 2:
                    // The default-account picker exists only from API 33, so older devices get an
                    // error. On the launch path the task sends the reply, so nothing is sent here.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        error(result, "Only available on Android 13+ (API 33+)");
                    } else {
                        Intent intent = new Intent("android.provider.action.SET_DEFAULT_ACCOUNT");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainHandler.post(new ActivityLaunchTask(this, intent, result, 3));
                    }
                    return;
                case 3: {
                    // Blocks each string number by inserting a row with the number as given and,
                    // when it can be normalised, its E.164 form. Non-string entries are dropped.
                    Object numbersArg2 = call.argument("numbers");
                    Iterable numbers = (Iterable) numbersArg2;
                    ArrayList numbersList = new ArrayList<>();
                    for (Object num : numbers) {
                        Object element = num instanceof String ? num : null;
                        if (element != null) {
                            numbersList.add(element);
                        }
                    }
                    for (Object numObj : numbersList) {
                        String num = (String) numObj;
                        // Normalize phone number to E.164 format before blocking
                        Object systemService = this.context.getSystemService(Context.TELEPHONY_SERVICE);
                        // The telephony service is looked up once per number; if it is missing,
                        // the country stays unknown.
                        TelephonyManager manager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
                        String countryIso;
                        // The SIM country is tried first, and the network country is used when the
                        // SIM value is null or empty. For example, SIM "" and network "de" give
                        // "DE". Without a telephony service both stay null and the number is
                        // stored without normalisation.
                        if (manager == null || (countryIso = manager.getSimCountryIso()) == null || countryIso.isEmpty()) {
                            countryIso = manager != null ? manager.getNetworkCountryIso() : null;
                        }
                        String normalized;
                        if (countryIso == null) {
                            normalized = null;
                        } else {
                            normalized = PhoneNumberUtils.formatNumberToE164(num, countryIso.toUpperCase(Locale.ROOT));
                        }
                        ContentValues values = new ContentValues();
                        values.put("original_number", num);
                        // formatNumberToE164 returns null when the number cannot be formatted for
                        // that country; in that case only the original number is stored.
                        if (normalized != null) {
                            values.put("e164_number", normalized);
                        }
                        this.context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                    }
                    success(result, null);
                    return;
                }
                case 4: {
                    // Lists blocked numbers. Rows with both columns null are skipped. A row
                    // lacking the original number uses its E.164 form in its place, so each entry
                    // is built from whichever form exists.
                    ContentResolver listResolver = this.context.getContentResolver();
                    Uri uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI;
                    Cursor cursor = listResolver.query(uri, new String[]{"original_number", "e164_number"}, null,
                            null, null);
                    List emptyList = EmptyLists.instance;
                    ArrayList blockedNumbers;
                    if (cursor != null) {
                        try {
                            List entries;
                            if (!cursor.moveToFirst()) {
                                entries = emptyList;
                            } else {
                                ListBuilder builder = ListBuilders.newBuilder();
                                do {
                                    String originalNumber = CursorUtils.getString(cursor, "original_number");
                                    String e164Number = CursorUtils.getString(cursor, "e164_number");
                                    BlockedNumberEntry entry;
                                    if (originalNumber == null && e164Number == null) {
                                        entry = null;
                                    } else {
                                        if (originalNumber == null) {
                                            if (e164Number == null) {
                                                originalNumber = "";
                                            } else {
                                                originalNumber = e164Number;
                                            }
                                        }
                                        entry = new BlockedNumberEntry(originalNumber, e164Number, null, 28);
                                    }
                                    builder.add(entry);
                                } while (cursor.moveToNext());
                                entries = ListBuilders.build(builder);
                            }
                            blockedNumbers = CollectionUtils.filterNotNull(entries);
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(cursor, e);
                            throw e;
                        }
                        cursor.close();
                    } else {
                        blockedNumbers = null;
                    }
                    Iterable blockedList = blockedNumbers != null ? blockedNumbers : emptyList;
                    ArrayList resultList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(blockedList, 10));
                    for (BlockedNumberEntry blockedEntry : (Iterable<BlockedNumberEntry>) blockedList) {
                        resultList.add(blockedEntry.getNumber());
                    }
                    success(result, resultList);
                    return;
                }
                case 5:
                    // Any exception from the capability check is answered with false instead of an
                    // error.
                    try {
                        success(result, BlockedNumberContract.canCurrentUserBlockNumbers(this.context));
                    } catch (Exception e3) {
                        success(result, Boolean.FALSE);
                    }
                    return;
                case 6: {
                    // The number is checked as given, without normalisation.
                    Object numberArg = call.argument("number");
                    success(result, BlockedNumberContract.isBlocked(this.context, (String) numberArg));
                    return;
                }
                case 7: {
                    // Opens the system default-apps settings; the launch task sends the reply.
                    Intent intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainHandler.post(new ActivityLaunchTask(this, intent, result, 4));
                    return;
                }
                case 8: {
                    // Unblocks each string entry in turn. The unblock results are not checked, and
                    // success follows the loop.
                    Object numbersArg3 = call.argument("numbers");
                    Iterable numbers3 = (Iterable) numbersArg3;
                    ArrayList numbersList3 = new ArrayList<>();
                    for (Object num : numbers3) {
                        Object element = num instanceof String ? num : null;
                        if (element != null) {
                            numbersList3.add(element);
                        }
                    }
                    for (Object num : numbersList3) {
                        BlockedNumberContract.unblock(this.context, (String) num);
                    }
                    success(result, null);
                    return;
                }
                case 9: {
                    // Creates many contacts in as few provider batches as the 200-operation split
                    // allows. Each contact's insert operations are built for their start position
                    // in the pending list. If they would push a non-empty list past 200, the
                    // pending list is flushed first and the operations are rebuilt to start at 0.
                    // The reply lists the new contact ids in input order; any failure has already
                    // been reported by the flush, so the branch returns without success.
                    Object contactsMapArg = call.argument("contacts");
                    List contactsMap9 = (List) contactsMapArg;
                    ContentResolver renewResolver = this.context.getContentResolver();
                    ArrayList contacts9 = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(contactsMap9, 10));
                    for (Map contactMap9 : (Iterable<Map>) contactsMap9) {
                        contacts9.add(ContactMaps.toContact(contactMap9));
                    }
                    Map accountMap2 = (Map) call.argument("account");
                    Object nameVal = accountMap2 != null ? accountMap2.get("name") : null;
                    String accountName = nameVal instanceof String ? (String) nameVal : null;
                    Object typeVal = accountMap2 != null ? accountMap2.get("type") : null;
                    String accountType = typeVal instanceof String ? (String) typeVal : null;
                    AccountKey nameAccount;
                    if (accountName != null && accountName.length() != 0 && accountType != null && accountType.length() != 0) {
                        nameAccount = new AccountKey(accountType, accountName);
                    } else {
                        nameAccount = null;
                    }
                    // Account resolution matches createGroup: a complete account map is used as
                    // given; otherwise the default account is used, which may itself be null.
                    if (nameAccount == null) {
                        nameAccount = RawContactQueries.defaultAccount(renewResolver);
                    }
                    ArrayList ids = new ArrayList<>();
                    KeyFunction keyFunction = new KeyFunction(7);
                    // Collect insert operations per contact, tracking the index of each raw contact insert
                    ObjectRef allDataOps = new ObjectRef();
                    allDataOps.element = new ArrayList<>();
                    ObjectRef dataOpIndices = new ObjectRef();
                    dataOpIndices.element = new ArrayList<>();
                    ObjectRef photosToWrite = new ObjectRef();
                    photosToWrite.element = new ArrayList<>();
                    ObjectRef contactsInBatch = new ObjectRef();
                    contactsInBatch.element = new ArrayList<>();
                    BooleanRef renewBatchFailed = new BooleanRef();
                    for (Object contactObj : contacts9) {
                        ContactData contact = (ContactData) contactObj;
                        // Set only by a flush that already sent an error, so returning here avoids
                        // a second reply.
                        if (renewBatchFailed.element) {
                            return;
                        }
                        // The current pending size is where this contact's operations will start.
                        // It is recorded in dataOpIndices so flushContactBatch can read the raw
                        // contact insert result at that index.
                        int currentDataOpCount = ((List) allDataOps.element).size();
                        ArrayList rawOps = ContactOps.insertOps(contact, nameAccount, currentDataOpCount, ((List) allDataOps.element).size(), keyFunction);
                        if (!((Collection) allDataOps.element).isEmpty()) {
                            // Example: 190 pending operations plus a contact needing 15 make 205,
                            // so the 190 are flushed and the contact's operations are rebuilt to
                            // start at 0. A contact that alone needs more than 200 operations is
                            // still added to an empty list and applied in one batch.
                            int pendingCount = ((List) allDataOps.element).size();
                            // Check if adding these ops would exceed limit
                            if (rawOps.size() + pendingCount > 200) {
                                // Apply current batch before adding new ops
                                flushContactBatch(allDataOps, renewBatchFailed, renewResolver, dataOpIndices, this, result, contactsInBatch, photosToWrite, ids);
                                if (renewBatchFailed.element) {
                                    return;
                                }
                                currentDataOpCount = ((List) allDataOps.element).size();
                                // Rebuilt because the first build used the old start position,
                                // which no longer matches once the flush has emptied the list.
                                rawOps = ContactOps.insertOps(contact, nameAccount, currentDataOpCount, ((List) allDataOps.element).size(), keyFunction);
                            }
                        }
                        ((List) dataOpIndices.element).add(Integer.valueOf(currentDataOpCount));
                        ((List) allDataOps.element).addAll(rawOps);
                        ((List) contactsInBatch.element).add(contact);
                        // Collect photo operation
                        byte[] photoData9 = null;
                        // Photo bytes, full size first with the thumbnail as fallback, are queued
                        // with the contact's index in contactsInBatch. That index restarts at 0
                        // after each flush, together with the other holders.
                        if (contact.photo != null) {
                            photoData9 = contact.photo.photo;
                        }
                        if (photoData9 == null && contact.photo != null) {
                            photoData9 = contact.photo.thumbnail;
                        }
                        if (photoData9 != null) {
                            ((List) photosToWrite.element).add(new IndexedPair(((List) contactsInBatch.element).size() - 1, photoData9));
                        }
                    }
                    // Apply final batch
                    flushContactBatch(allDataOps, renewBatchFailed, renewResolver, dataOpIndices, this, result, contactsInBatch, photosToWrite, ids);
                    // Only return success if operations were successful
                    if (!renewBatchFailed.element) {
                        // Sent only when no flush and no id lookup reported an error.
                        success(result, ids);
                    }
                    return;
                }
                case 10: {
                    // Creates one contact. It inserts the contact into the resolved account, reads
                    // the contact id of the new raw contact, applies the follow-up operation
                    // against that id, writes the photo, and replies with the contact id as a
                    // string.
                    Object contactArg = call.argument("contact");
                    ContactData contact10 = ContactMaps.toContact((Map) contactArg);
                    Map accountMap10 = (Map) call.argument("account");
                    Object nameVal = accountMap10 != null ? accountMap10.get("name") : null;
                    String accountName10 = nameVal instanceof String ? (String) nameVal : null;
                    Object typeVal = accountMap10 != null ? accountMap10.get("type") : null;
                    String accountType10 = typeVal instanceof String ? (String) typeVal : null;
                    AccountKey finalAccount10;
                    if (accountName10 != null && accountName10.length() != 0 && accountType10 != null && accountType10.length() != 0) {
                        finalAccount10 = new AccountKey(accountType10, accountName10);
                    } else {
                        finalAccount10 = null;
                    }
                    if (finalAccount10 == null) {
                        ContentResolver createResolver = this.context.getContentResolver();
                        finalAccount10 = RawContactQueries.defaultAccount(createResolver);
                    }
                    String[] selectionArgs = new String[1];
                    // Build create operations using shared builder
                    ArrayList rawOps = ContactOps.insertOps(contact10, finalAccount10, 0, 0, null);
                    // The operations are built to start at position 0 because this list is applied
                    // on its own, and no key function is passed.
                    ContentResolver createContactResolver = this.context.getContentResolver();
                    // Apply all operations and get results
                    Uri createContactRawContactUri = ((ContentProviderResult) ContactBatch.apply(createContactResolver, rawOps).get(0)).uri;
                    // The first result is read as the new raw contact's URI, so insertOps must
                    // place the raw contact insert first.
                    long createContactRawContactId = ContentUris.parseId(createContactRawContactUri);
                    // Query for the actual contact_id
                    ContentResolver queryContactResolver = this.context.getContentResolver();
                    Uri rawContactsUri = ContactsContract.RawContacts.CONTENT_URI;
                    String[] projection = {"contact_id"};
                    selectionArgs[0] = String.valueOf(createContactRawContactId);
                    // One lookup by raw contact id gives the contact_id stored for the new raw
                    // contact.
                    Cursor createResultCursor = queryContactResolver.query(rawContactsUri, projection, "_id = ?", selectionArgs, null);
                    Long createContactId;
                    if (createResultCursor != null) {
                        try {
                            if (createResultCursor.moveToFirst()) {
                                createContactId = CursorUtils.getLong(createResultCursor, "contact_id");
                            } else {
                                createContactId = null;
                            }
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(createResultCursor, e);
                            throw e;
                        }
                        createResultCursor.close();
                    } else {
                        createContactId = null;
                    }
                    // A null id, from a missing row or a null cursor, ends in an error; the insert
                    // applied above stays in place.
                    if (createContactId != null) {
                        long contactIdValue = createContactId;
                        // The follow-up list holds at most one operation, so the chunk loop runs
                        // at most once.
                        ContentProviderOperation updateOp = ContactOps.favoriteOp(contactIdValue, contact10);
                        if (updateOp != null) {
                            ContentResolver updateContactResolver = this.context.getContentResolver();
                            List updateOps = ListBuilders.listOf(updateOp);
                            if (!updateOps.isEmpty()) {
                                for (Object chunk : CollectionUtils.chunked(updateOps, 200)) {
                                    updateContactResolver.applyBatch(ContactsContract.AUTHORITY, new ArrayList<>((Collection) chunk));
                                }
                            }
                        }
                        byte[] createPhotoData = null;
                        if (contact10.photo != null) {
                            createPhotoData = contact10.photo.photo;
                        }
                        if (createPhotoData == null && contact10.photo != null) {
                            createPhotoData = contact10.photo.thumbnail;
                        }
                        if (createPhotoData != null) {
                            ContentResolver createPhotoResolver = this.context.getContentResolver();
                            Uri createPhotoUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, createContactRawContactId);
                            Uri createDisplayPhotoUri = Uri.withAppendedPath(createPhotoUri, "display_photo");
                            AssetFileDescriptor createPhotoFd = createPhotoResolver.openAssetFileDescriptor(createDisplayPhotoUri, "rw");
                            if (createPhotoFd != null) {
                                try {
                                    FileOutputStream createPhotoOutput = createPhotoFd.createOutputStream();
                                    try {
                                        createPhotoOutput.write(createPhotoData);
                                    } catch (Throwable e) {
                                        CloseableKt.closeFinally(createPhotoOutput, e);
                                        throw e;
                                    }
                                    createPhotoOutput.close();
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(createPhotoFd, e);
                                    throw e;
                                }
                                createPhotoFd.close();
                            }
                        }
                        // The reply is the contact id, not the raw contact id used for the photo.
                        success(result, String.valueOf(contactIdValue));
                    } else {
                        error(result, "Failed to get contact ID after creation");
                    }
                    return;
                }
                case 11: {
                    // Deletes contacts by removing their raw contacts. Non-string ids are dropped,
                    // and an empty list succeeds without touching the provider. Ids are bound as
                    // arguments in groups of 900 per delete, so 2000 ids take three deletes of
                    // 900, 900 and 200.
                    Object idsArg = call.argument("ids");
                    Iterable ids = (Iterable) idsArg;
                    ArrayList idsList = new ArrayList<>();
                    for (Object id : ids) {
                        Object element = id instanceof String ? id : null;
                        if (element != null) {
                            idsList.add(element);
                        }
                    }
                    if (idsList.isEmpty()) {
                        success(result, null);
                    } else {
                        ContentResolver deleteBatchResolver = this.context.getContentResolver();
                        try {
                            if (!idsList.isEmpty()) {
                                for (Object batchObj : CollectionUtils.chunked(idsList, 900)) {
                                    List batch = (List) batchObj;
                                    String selection = "contact_id IN ("
                                            + CollectionUtils.joinToString(batch, ",", null, null, new KeyFunction(9), 30) + ")";
                                    deleteBatchResolver.delete(ContactsContract.RawContacts.CONTENT_URI, selection,
                                            (String[]) batch.toArray(new String[0]));
                                }
                            }
                            success(result, null);
                        } catch (Exception e2) {
                            // An exception is reported as an error, but the deletes of earlier
                            // groups are already done.
                            error(result, "Failed to delete contacts: " + e2.getMessage());
                        }
                    }
                    return;
                }
                case 12: {
                    // Deletes one contact through its Contacts URI. The number of deleted rows is
                    // not checked, so a missing contact still gets success.
                    Object deleteIdArg = call.argument("id");
                    String deleteId = (String) deleteIdArg;
                    this.context.getContentResolver()
                            .delete(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, deleteId), null, null);
                    success(result, null);
                    return;
                }
                case 13: {
                    // Queries contacts with optional properties, filter map, account and limit,
                    // all passed to ContactQueries.queryContacts. Missing properties mean an empty
                    // set, not the default set that getProfile uses. An incomplete account map
                    // means no account.
                    List propertiesArg3 = (List) call.argument("properties");
                    ArrayList getAllProperties;
                    if (propertiesArg3 != null) {
                        getAllProperties = new ArrayList<>();
                        for (Object prop : propertiesArg3) {
                            Object element = prop instanceof String ? prop : null;
                            if (element != null) {
                                getAllProperties.add(element);
                            }
                        }
                    } else {
                        getAllProperties = null;
                    }
                    Set getAllProp = getAllProperties != null ? CollectionUtils.toSet(getAllProperties) : emptySet;
                    Map getAllFilter = (Map) call.argument("filter");
                    Map accountMap3 = (Map) call.argument("account");
                    Object nameVal = accountMap3 != null ? accountMap3.get("name") : null;
                    String accountName = nameVal instanceof String ? (String) nameVal : null;
                    Object typeVal = accountMap3 != null ? accountMap3.get("type") : null;
                    String accountType = typeVal instanceof String ? (String) typeVal : null;
                    AccountKey account3 = accountName != null && accountName.length() != 0 && accountType != null && accountType.length() != 0
                            ? new AccountKey(accountType, accountName) : null;
                    // limit may be null and is passed on without a range check.
                    Integer limit = (Integer) call.argument("limit");
                    ContentResolver getAllResolver = this.context.getContentResolver();
                    Iterable contacts2 = (Iterable) ContactQueries.queryContacts(getAllResolver, getAllProp, getAllFilter, account3, limit);
                    ArrayList contactMaps = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(contacts2, 10));
                    for (ContactData contactObj : (Iterable<ContactData>) contacts2) {
                        contactMaps.add(contactObj.toMap());
                    }
                    success(result, contactMaps);
                    return;
                }
                case 14: {
                    // Fetches one contact by id. Only Long entries of 'rawContactIds' are kept, so
                    // an Integer value would be dropped. A missing list is passed as null, and
                    // 'lookup' defaults to false.
                    Object contactIdArg = call.argument("id");
                    String contactId = (String) contactIdArg;
                    List propertiesArg2 = (List) call.argument("properties");
                    ArrayList getProperties;
                    if (propertiesArg2 != null) {
                        getProperties = new ArrayList<>();
                        for (Object prop : propertiesArg2) {
                            Object element = prop instanceof String ? prop : null;
                            if (element != null) {
                                getProperties.add(element);
                            }
                        }
                    } else {
                        getProperties = null;
                    }
                    Set prop = getProperties != null ? CollectionUtils.toSet(getProperties) : emptySet;
                    Map accountMap2 = (Map) call.argument("account");
                    Object nameVal = accountMap2 != null ? accountMap2.get("name") : null;
                    String accountName = nameVal instanceof String ? (String) nameVal : null;
                    Object typeVal = accountMap2 != null ? accountMap2.get("type") : null;
                    String accountType = typeVal instanceof String ? (String) typeVal : null;
                    AccountKey account2 = accountName != null && accountName.length() != 0 && accountType != null && accountType.length() != 0
                            ? new AccountKey(accountType, accountName) : null;
                    List idArg = (List) call.argument("rawContactIds");
                    ArrayList rawContactIds;
                    if (idArg != null) {
                        rawContactIds = new ArrayList<>();
                        for (Object id : idArg) {
                            Object element = id instanceof Long ? id : null;
                            if (element != null) {
                                rawContactIds.add((Long) element);
                            }
                        }
                    } else {
                        rawContactIds = null;
                    }
                    Boolean lookupArg = (Boolean) call.argument("lookup");
                    boolean lookup = lookupArg != null ? lookupArg.booleanValue() : false;
                    ContentResolver getResolver = this.context.getContentResolver();
                    ContactData contact = ContactQueries.getContact(getResolver, contactId, prop, account2, rawContactIds, lookup);
                    if (contact != null) {
                        success(result, contact.toMap());
                    } else {
                        // A null contact is reported as an error that names the requested id.
                        error(result, "Contact with ID " + contactId + " not found");
                    }
                    return;
                }
                case 15: {
                    // Updates many contacts in one call. Every contact must carry metadata with
                    // the same non-empty property set. Raw contact ids and current state are
                    // fetched for the ids in chunks of 900, and missing raw contacts or missing
                    // contacts end in one error before anything is written. Data operations are
                    // then collected per contact and applied in batches split at 200. Photos are
                    // written after the last batch and removed for contacts that had one but were
                    // sent without.
                    Object contactsArg = call.argument("contacts");
                    List contactsMap = (List) contactsArg;
                    ContentResolver cr = this.context.getContentResolver();
                    // Convert to contacts
                    ArrayList contacts = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(contactsMap, 10));
                    for (Map contactMap : (Iterable<Map>) contactsMap) {
                        contacts.add(ContactMaps.toContact(contactMap));
                    }
                    // Extract IDs
                    ArrayList contactIds = new ArrayList<>();
                    // Contacts without an id are left out of the pre-checks; when the loop below
                    // reaches one, it reports an error and stops. If no contact has an id, the
                    // call succeeds with nothing done.
                    for (Object contactObj : contacts) {
                        String contactId = ((ContactData) contactObj).id;
                        if (contactId != null) {
                            contactIds.add(contactId);
                        }
                    }
                    if (contactIds.isEmpty()) {
                        success(result, null);
                        return;
                    }
                    Set updateProperties = emptySet;
                    // The first contact's properties become the set fetched and compared for the
                    // whole call. A contact with a different set is rejected with
                    // IllegalStateException before any query runs.
                    if (!contacts.isEmpty()) {
                        // Use first contact's metadata to determine fields to update
                        ContactData firstContact = (ContactData) CollectionUtils.first(contacts);
                        ContactMetadata metadata = firstContact.metadata;
                        if (metadata == null) {
                            throw new IllegalStateException("Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating.");
                        }
                        updateProperties = metadata.properties;
                        if (updateProperties.isEmpty()) {
                            throw new IllegalStateException("Contact metadata contains no properties. Contact must be fetched with at least one property before updating.");
                        }
                        // All contacts must have been fetched with the same properties
                        for (ContactData contactObj : (List<ContactData>) CollectionUtils.dropFirst(contacts)) {
                            ContactMetadata contactMetadata = contactObj.metadata;
                            if (contactMetadata == null) {
                                throw new IllegalStateException("Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating.");
                            }
                            Set contactProperties = contactMetadata.properties;
                            if (contactProperties.isEmpty()) {
                                throw new IllegalStateException("Contact metadata contains no properties. Contact must be fetched with at least one property before updating.");
                            }
                            if (!contactProperties.equals(updateProperties)) {
                                throw new IllegalStateException("All contacts must have the same set of properties in metadata. All contacts must be fetched with the same properties parameter.");
                            }
                        }
                    }
                    // Pre-fetch raw contact IDs
                    Map emptyMap = EmptyMaps.instance;
                    Map rawContactIdsMap;
                    if (contactIds.isEmpty()) {
                        rawContactIdsMap = emptyMap;
                    } else {
                        // Each id starts with an empty list, so a contact whose raw contacts are
                        // not found still has an entry, and the check below reports it.
                        LinkedHashMap rawIdsByContact = new LinkedHashMap<>();
                        rawContactIdsMap = rawIdsByContact;
                        for (Object contactId : contactIds) {
                            rawContactIdsMap.put((String) contactId, new ArrayList<>());
                        }
                        // RawContactIdFetcher fills rawIdsByContact one chunk of up to 900 ids at
                        // a time.
                        RawContactIdFetcher rawIdFetcher = new RawContactIdFetcher(cr, rawIdsByContact, 1);
                        if (!contactIds.isEmpty()) {
                            for (Object chunk : CollectionUtils.chunked(contactIds, 900)) {
                                rawIdFetcher.fetch(chunk);
                            }
                        }
                    }
                    // Pre-check that all contacts have raw contacts
                    ArrayList noRawContacts = new ArrayList<>();
                    // Example: for ids 1, 2 and 3 where 2 has no raw contacts, the error reads "No
                    // raw contacts found for contact(s): 2" and nothing is written.
                    for (Object contactIdObj : contactIds) {
                        String contactId = (String) contactIdObj;
                        if (rawContactIdsMap.containsKey(contactId)) {
                            Object rawIds = rawContactIdsMap.get(contactId);
                            if (!((List) rawIds).isEmpty()) {
                                continue;
                            }
                        }
                        noRawContacts.add(contactIdObj);
                    }
                    if (!noRawContacts.isEmpty()) {
                        error(result, "No raw contacts found for contact(s): "
                                + CollectionUtils.joinToString(noRawContacts, ", ", null, null, null, 62));
                        return;
                    }
                    // Batch fetch existing contacts
                    Map existingContactsMap = emptyMap;
                    if (!contactIds.isEmpty()) {
                        LinkedHashMap fetchedContacts = new LinkedHashMap<>();
                        ProjectionInfo projectionInfo = ProjectionUtils.projectionInfo(updateProperties);
                        boolean includesPhoto = ContactQueries.includesPhoto(projectionInfo);
                        ListBuilder propertyList = ProjectionUtils.propertyList(updateProperties);
                        // queryBaseContacts returns builders for the base rows. When it finds
                        // none, the details step is skipped and every id ends up in the not-found
                        // error.
                        LinkedHashMap builders = ContactQueries.queryBaseContacts(cr, contactIds, updateProperties, includesPhoto);
                        if (!builders.isEmpty()) {
                            ContactDetailsFetcher detailsFetcher = new ContactDetailsFetcher(projectionInfo, includesPhoto, cr, updateProperties,
                                    propertyList, builders, rawContactIdsMap, fetchedContacts);
                            if (!contactIds.isEmpty()) {
                                for (Object chunk : CollectionUtils.chunked(contactIds, 900)) {
                                    detailsFetcher.fetch(chunk);
                                }
                            }
                            // fetchedContacts, filled by the details fetcher, maps each contact id
                            // to the stored contact used for comparison.
                            existingContactsMap = fetchedContacts;
                        }
                    }
                    // Pre-check that all contacts exist
                    ArrayList notFound = new ArrayList<>();
                    for (Object contactId : contactIds) {
                        if (!existingContactsMap.containsKey((String) contactId)) {
                            notFound.add(contactId);
                        }
                    }
                    if (!notFound.isEmpty()) {
                        error(result, "Contact(s) not found: " + CollectionUtils.joinToString(notFound, ", ", null, null, null, 62));
                        return;
                    }
                    // Step 1: Collect all data operations and photos, capturing rawContactId when upserting
                    ObjectRef allDataOps = new ObjectRef();
                    allDataOps.element = new ArrayList<>();
                    ArrayList photosToWrite = new ArrayList<>();
                    ArrayList photosToRemove = new ArrayList<>();
                    BooleanRef batchFailed = new BooleanRef();
                    // The default account is read once and shared by each lookup object created in
                    // the loop.
                    AccountKey defaultAccount = RawContactQueries.defaultAccount(cr);
                    for (Object contactObj : contacts) {
                        ContactData contact = (ContactData) contactObj;
                        if (batchFailed.element) {
                            return;
                        }
                        String contactId = contact.id;
                        // Reports the first contact without an id and stops; operations already
                        // flushed for earlier contacts stay applied.
                        if (contactId == null) {
                            error(result, "Contact ID is required for update");
                            batchFailed.element = true;
                            return;
                        }
                        List contactRawIds = (List) rawContactIdsMap.get(contactId);
                        ContactData existing = (ContactData) existingContactsMap.get(contactId);
                        // Upsert raw contact and capture actual raw contact ID
                        long rawContactId = RawContactQueries.rawContactToWrite(cr, existing, contactId, contactRawIds, new RawContactIdLookup(7, defaultAccount));
                        // The raw contact chosen here is also the target of this contact's photo,
                        // which is queued below with that id.
                        ArrayList contactDataOps = ContactOps.updateOps(cr, existing, contact, updateProperties, rawContactId);
                        // Check if adding these ops would exceed limit
                        if (!((Collection) allDataOps.element).isEmpty()) {
                            int pendingCount = ((List) allDataOps.element).size();
                            // The flush rule matches case 9: a non-empty pending list is applied
                            // before it would pass 200. Unlike creation, nothing here depends on
                            // positions in the batch, so the new operations are added unchanged.
                            if (contactDataOps.size() + pendingCount > 200) {
                                // Apply current batch before adding new ops
                                applyPendingOperations(allDataOps, batchFailed, cr, this, result);
                                if (batchFailed.element) {
                                    return;
                                }
                            }
                        }
                        ((List) allDataOps.element).addAll(contactDataOps);
                        byte[] photoData00 = null;
                        if (contact.photo != null) {
                            photoData00 = contact.photo.photo;
                        }
                        if (photoData00 == null && contact.photo != null) {
                            photoData00 = contact.photo.thumbnail;
                        }
                        // Photo bytes are queued by raw contact id. A contact sent without bytes
                        // but stored with a photo or thumbnail is queued for removal, with its
                        // contact id and raw ids.
                        if (photoData00 != null) {
                            photosToWrite.add(new IndexedPair(rawContactId, photoData00));
                        } else {
                            PhotoData existingPhoto = existing.photo;
                            boolean hadPhoto = existingPhoto != null && (existingPhoto.thumbnail != null || existingPhoto.photo != null);
                            if (hadPhoto) {
                                photosToRemove.add(new IndexedPair(Long.parseLong(contactId), contactRawIds));
                            }
                        }
                    }
                    // Apply any remaining pending operations
                    applyPendingOperations(allDataOps, batchFailed, cr, this, result);
                    // A failure in the final flush has already been reported, so photos are
                    // neither written nor removed.
                    if (batchFailed.element) {
                        return;
                    }
                    // Step 2: Write photos
                    for (Object pairObj : photosToWrite) {
                        // Each display photo is written through the raw contact's display_photo
                        // URI after the data batches have been applied.
                        IndexedPair pair = (IndexedPair) pairObj;
                        long rawContactId = ((Number) pair.first).longValue();
                        byte[] photoData = (byte[]) pair.second;
                        Uri photoUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId);
                        Uri displayPhotoUri = Uri.withAppendedPath(photoUri, "display_photo");
                        AssetFileDescriptor photoFd = cr.openAssetFileDescriptor(displayPhotoUri, "rw");
                        if (photoFd != null) {
                            try {
                                FileOutputStream photoOutput = photoFd.createOutputStream();
                                try {
                                    photoOutput.write(photoData);
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(photoOutput, e);
                                    throw e;
                                }
                                photoOutput.close();
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(photoFd, e);
                                throw e;
                            }
                            photoFd.close();
                        }
                    }
                    // Step 3: Handle contacts that had a photo but whose update carries none
                    for (Object pairObj : photosToRemove) {
                        // Removal uses the contact id and the raw contact ids collected in the
                        // pre-fetch.
                        IndexedPair pair = (IndexedPair) pairObj;
                        ContactPhotos.delete(cr, ((Number) pair.first).longValue(), (List) pair.second);
                    }
                    success(result, null);
                    return;
                }
                case 16:
                    updateContact(call, result);
                    return;
                case 17:
                    addContactsToGroup(call, result);
                    return;
                case 18:
                    createGroup(call, result);
                    return;
                case 19: {
                    Object groupIdArg2 = call.argument("groupId");
                    // Deletes a group by numeric id. A non-numeric id such as "12a" gives an error
                    // without any query.
                    Long groupIdLong = NumberParsing.toLongOrNull((String) groupIdArg2);
                    if (groupIdLong != null) {
                        Uri groupUri = ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, groupIdLong);
                        // A delete count of 0 means the group was missing or was not removed.
                        if (this.context.getContentResolver().delete(groupUri, null, null) == 0) {
                            error(result, "Group not found or could not be deleted");
                        } else {
                            success(result, null);
                        }
                    } else {
                        error(result, "Invalid group ID format");
                    }
                    return;
                }
                case 20:
                    getGroups(call, result);
                    return;
                case 21:
                    getGroupsForContact(call, result);
                    return;
                case 22: {
                    // Fetches one group, optionally with its member count. A missing group is sent
                    // as a null reply rather than an error.
                    Object groupIdArg = call.argument("groupId");
                    String groupId = (String) groupIdArg;
                    boolean includeCount = CallArguments.getBoolean(call, "withContactCount", false);
                    ContentResolver groupContentResolver = this.context.getContentResolver();
                    ContactGroup group = GroupQueries.getGroup(groupContentResolver, groupId, includeCount);
                    success(result, group != null ? group.toMap() : null);
                    return;
                }
                case 23:
                    removeContactsFromGroup(call, result);
                    return;
                case 24:
                    updateGroup(call, result);
                    return;
                case 25:
                    openAppSettings(call, result);
                    return;
                case 26:
                    getProfile(call, result);
                    return;
                case 27:
                    getRingtones(call, result);
                    return;
                case 28:
                    getDefaultRingtone(call, result);
                    return;
                default: {
                    // Any other operation type describes a single ringtone from 'ringtoneUri'.
                    // Here 'withMetadata' defaults to true, unlike getRingtones. The title comes
                    // from RingtoneManager.getRingtone and stays null when no ringtone object is
                    // returned.
                    Object ringtoneUriArg = call.argument("ringtoneUri");
                    Uri ringtoneUri = Uri.parse((String) ringtoneUriArg);
                    boolean includeMetadata = CallArguments.getBoolean(call, "withMetadata", true);
                    String title = null;
                    if (includeMetadata) {
                        Ringtone ringtone = RingtoneManager.getRingtone(this.context, ringtoneUri);
                        if (ringtone != null) {
                            title = ringtone.getTitle(this.context);
                        }
                    }
                    String mimeType = null;
                    if (includeMetadata) {
                        mimeType = RingtoneReplies.mimeType(this.context, ringtoneUri);
                    }
                    success(result, RingtoneReplies.toMap(this.context, ringtoneUri, title, mimeType, includeMetadata));
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any throwable without wrapping it. T is inferred as RuntimeException at each call
     * site and the cast is unchecked, so checked exceptions pass out of methods that do not
     * declare them. The method never returns; its return type lets callers write throw rethrow(e),
     * so each catch block ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
