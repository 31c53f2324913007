/*
 * Reads Android contacts through a ContentResolver. Contact rows from Contacts become one
 * ContactBuilder per contact, keyed by id, and Data rows then add phones, emails and photo
 * thumbnails to those builders. getContact serves one contact by id or lookup key. queryContacts
 * filters by display name and account, caps the count, then fetches raw ids and details chunk by
 * chunk; queryBaseContacts reads contact rows only. Selections use ? placeholders built by in,
 * with their values passed as arguments in the same order. Each contact is built only after its
 * details are added.
 */
package queries;

import accounts.AccountKey;
import assembly.ContactBuilder;
import builders.ListBuilder;
import builders.ProjectionInfo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import collections.CollectionUtils;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContactRowReader;
import com.google.android.gms.internal.mlkit_vision_face_bundled.RawContactQueries;
import handlers.CursorUtils;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import model.ContactData;

/** All contact reading: base rows from Contacts, details from Data. */
public final class ContactQueries {
    /**
     * Mimetype values of Data rows; fetchData sorts each row by comparing its mimetype against
     * these.
     */
    public static final String PHONE = "vnd.android.cursor.item/phone_v2";
    public static final String EMAIL = "vnd.android.cursor.item/email_v2";
    public static final String PHOTO = "vnd.android.cursor.item/photo";
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** "col IN (?,..)" with one placeholder per value. */
    static String in(String col, Collection values) {
        // The caller must pass exactly one argument per value, so placeholder and argument counts
        // agree; three ids need three arguments.
        return col + " IN (" + CollectionUtils.joinToString(values, ",", null, null, new ToStringFunction(8), 30) + ")";
    }

    /** The profile's URI for the profile's id (ContactsContract.isProfileId), else the ordinary one. */
    public static Uri uri(Object id, Uri profile, Uri ordinary) {
        // Long.parseLong throws NumberFormatException on a non-numeric id, so ids must be decimal
        // contact ids; a null id selects the ordinary URI.
        return id != null && ContactsContract.isProfileId(Long.parseLong(id.toString())) ? profile : ordinary;
    }

    /** True when the photo is the only Data detail asked: its thumbnail then comes from the contact row. */
    public static boolean includesPhoto(ProjectionInfo info) {
        // For {PHOTO} this gives true; for {PHOTO, PHONE} or an empty set it gives false.
        return info.items.size() == 1 && info.items.contains(PHOTO);
    }

    public static byte[] bytes(ContentResolver cr, Uri uri) {
        // Try-with-resources closes the stream; an IOException while opening or reading yields
        // null, leaving the thumbnail null.
        try (InputStream in = cr.openInputStream(uri)) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    public static void loadThumbnail(ContactBuilder b, ContentResolver cr, String uri) {
        // A null or empty URI string leaves the thumbnail unchanged.
        if (uri != null && !uri.isEmpty()) {
            b.thumbnail = bytes(cr, Uri.parse(uri));
        }
    }

    /** Data rows of the asked mimetypes, narrowed by whichever of contact id, contact ids, raw contact ids and account is given. */
    public static void fetchData(ContentResolver cr, String contactId, List contactIds, List rawContactIds, AccountKey account, Set properties,
            ListBuilder projection, ProjectionInfo mimeTypes, LinkedHashMap builders) {
        // The mimetypes come first in args, matching the IN list that opens the selection; each
        // later clause appends its values in the same order.
        List<String> args = new ArrayList<>(mimeTypes.items);
        String s = in("mimetype", args);
        // Each given filter adds an AND clause; with none, every Data row of the asked mimetypes
        // is read.
        if (contactId != null) {
            s += " AND contact_id = ?";
            args.add(contactId);
        }
        if (contactIds != null) {
            s += " AND " + in("contact_id", contactIds);
            args.addAll(contactIds);
        }
        if (rawContactIds != null) {
            s += " AND " + in("raw_contact_id", rawContactIds);
            // Raw ids may be Longs, as RawContactIdFetcher adds them, so each is turned into a
            // string for the argument array.
            for (Object r : rawContactIds) {
                args.add(r.toString());
            }
        }
        if (account != null) {
            s += " AND account_type = ? AND account_name = ?";
            args.add(account.type);
            args.add(account.name);
        }
        // A profile contact id sends the query to the profile's data table; any other id, or a
        // null one, uses the ordinary Data table.
        Uri uri = uri(contactId, Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, "data"), ContactsContract.Data.CONTENT_URI);
        // The projection must hold contact_id, mimetype and data1, plus data15 when photos are
        // read; rows come sorted by _id.
        try (Cursor c = cr.query(uri, (String[]) projection.toArray(new String[0]), s, args.toArray(new String[0]), "_id")) {
            while (c.moveToNext()) {
                // Rows of contacts without a builder are skipped.
                ContactBuilder b = (ContactBuilder) builders.get(CursorUtils.getString(c, "contact_id"));
                String mime = CursorUtils.getString(c, "mimetype");
                if (b == null) {
                    continue;
                }
                // Any mimetype other than PHOTO and PHONE goes to emails; projectionInfo yields
                // only these three mimetypes.
                if (mime.equals(PHOTO)) {
                    // data15 is projected whenever PHOTO is among the mimetypes, since both come
                    // from the photo property.
                    b.thumbnail = c.getBlob(c.getColumnIndex("data15"));
                } else {
                    (mime.equals(PHONE) ? b.phones : b.emails).add(CursorUtils.getString(c, "data1"));
                }
            }
        }
    }

    public static void fetchIdentifiers(ContentResolver cr, List contactIds, LinkedHashMap builders) {
        // The first id decides profile or ordinary table for the whole list; callers pass a
        // non-empty list, as get(0) throws on an empty one.
        Uri uri = uri(contactIds.get(0), ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.CONTENT_URI);
        // The toArray call needs every id to be a String; each lookup key goes to the builder
        // found by the row's string _id.
        try (Cursor c = cr.query(uri, new String[]{"_id", "lookup"}, in("_id", contactIds), (String[]) contactIds.toArray(new String[0]), null)) {
            while (c.moveToNext()) {
                ((ContactBuilder) builders.get(c.getString(0))).lookupKey = c.getString(1);
            }
        }
    }

    /** Contact rows matching the selection, as builders holding their contact-level columns. */
    static LinkedHashMap base(ContentResolver cr, String s, String[] args, Set props, boolean includesPhoto) {
        // LinkedHashMap keeps the display_name order of the query for later iteration.
        LinkedHashMap m = new LinkedHashMap<>();
        try (Cursor c = cr.query(ContactsContract.Contacts.CONTENT_URI, ProjectionUtils.projection(props, includesPhoto), s, args, "display_name")) {
            while (c.moveToNext()) {
                ContactBuilder b = new ContactBuilder(CursorUtils.getString(c, "_id"));
                ContactRowReader.read(c, props, b);
                // Only in the photo-only case is the thumbnail read through photo_thumb_uri;
                // otherwise it comes from Data rows.
                if (includesPhoto) {
                    loadThumbnail(b, cr, CursorUtils.getString(c, "photo_thumb_uri"));
                }
                // A repeated id would replace the earlier builder but keep its first position.
                m.put(b.id, b);
            }
        }
        return m;
    }

    public static LinkedHashMap queryBaseContacts(ContentResolver cr, ArrayList contactIds, Set props, boolean includesPhoto) {
        LinkedHashMap m = new LinkedHashMap<>();
        // Chunks of at most 900 ids bound the arguments per query; 2000 ids run three queries of
        // 900, 900 and 200.
        for (List chunk : CollectionUtils.chunked(contactIds, 900)) {
            m.putAll(base(cr, in("_id", chunk), (String[]) chunk.toArray(new String[0]), props, includesPhoto));
        }
        return m;
    }

    /** The id is a lookup key when lookup is set; an account or raw contact ids narrow the details read. Null when not found. */
    public static ContactData getContact(ContentResolver cr, String id, Set props, AccountKey account, List rawContactIds, boolean lookup) {
        // Mimetypes the properties ask for, in the order phones, emails, photo.
        ProjectionInfo info = ProjectionUtils.projectionInfo(props);
        boolean photoOnly = includesPhoto(info);
        // Matches by lookup key or _id; if several rows match, only the first row's builder is
        // used below.
        LinkedHashMap m = base(cr, lookup ? "lookup = ?" : "_id = ?", new String[]{id}, props, photoOnly);
        if (m.isEmpty()) {
            return null;
        }
        ContactBuilder b = (ContactBuilder) m.values().iterator().next();
        // Given raw ids are used as they are, otherwise they are looked up for this contact and
        // account; no raw contacts makes the contact not found.
        List raw = rawContactIds != null ? rawContactIds : RawContactQueries.rawContactIds(account, cr, b.id);
        if (raw.isEmpty()) {
            return null;
        }
        // Data is read only for this contact id and its raw ids, narrowed by account when one is
        // given.
        if (!info.items.isEmpty() && !photoOnly) {
            fetchData(cr, b.id, null, raw, account, props, ProjectionUtils.propertyList(props), info, m);
        }
        // Set after fetchData and before build.
        b.rawContacts = raw;
        if (props.contains("identifiers")) {
            fetchIdentifiers(cr, List.of(b.id), m);
        }
        return b.build(props, cr);
    }

    /** Contacts whose display name contains filter.name, having a raw contact in the account if one is given, at most limit. */
    public static List queryContacts(ContentResolver cr, Set props, Map filter, AccountKey account, Integer limit) {
        // A null filter or missing name passes a null selection and arguments and so reads every
        // contact; otherwise a name such as a_b becomes the pattern %a\_b%, matched anywhere in
        // display_name.
        Object name = filter == null ? null : filter.get("name");
        ProjectionInfo info = ProjectionUtils.projectionInfo(props);
        boolean photoOnly = includesPhoto(info);
        // The name matches literally: \, % and _ are escaped.
        LinkedHashMap m = base(cr, name == null ? null : "display_name LIKE ? ESCAPE '\\'",
                name == null ? null : new String[]{"%" + name.toString().replaceAll("[\\\\%_]", "\\\\$0") + "%"}, props, photoOnly);
        if (account != null) {
            // Collects the ids of contacts owning at least one raw contact in the account.
            Set<String> inAccount = new HashSet<>();
            try (Cursor c = cr.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"contact_id"}, "account_type = ? AND account_name = ?",
                    new String[]{account.type, account.name}, null)) {
                while (c.moveToNext()) {
                    inAccount.add(c.getString(0));
                }
            }
            // retainAll on keySet removes entries from m itself, so later steps see only
            // in-account builders, still in order.
            m.keySet().retainAll(inAccount);
        }
        List ids = new ArrayList<>(m.keySet());
        // Keeps the first limit ids in display-name order: five matches with limit 3 keep the
        // first three; a null limit keeps all.
        if (limit != null && ids.size() > limit) {
            ids = ids.subList(0, limit);
        }
        // Each kept id starts with an empty raw id list for RawContactIdFetcher to append to.
        LinkedHashMap raw = new LinkedHashMap<>();
        for (Object id : ids) {
            raw.put(id, new ArrayList<>());
        }
        LinkedHashMap out = new LinkedHashMap<>();
        RawContactIdFetcher rawIds = new RawContactIdFetcher(cr, raw, 1);
        ContactDetailsFetcher details = new ContactDetailsFetcher(info, photoOnly, cr, props, ProjectionUtils.propertyList(props), m, raw, out);
        // Raw ids are fetched before details for each chunk, because ContactDetailsFetcher copies
        // the raw lists into builders before building.
        for (List chunk : CollectionUtils.chunked(ids, 900)) {
            rawIds.fetch(chunk);
            details.fetch(chunk);
        }
        // Result order is build order: display-name order, chunk by chunk.
        return new ArrayList<>(out.values());
    }
}
