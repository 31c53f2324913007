/*
 * Drives ContactsOperationHandler through numeric operation codes, backed by Robolectric content
 * providers for contacts, blocked numbers and media audio. Each call builds a fresh handler with
 * its own single-thread executor and sends a ChannelCall whose arguments come from alternating
 * key/value pairs. It then idles the main looper and returns the Reply that captured the result or
 * error. Helpers wrap the common calls (create, fetch by id, group create and count, blocked-row
 * insert, tone insert) so tests can chain them. Provider data is seeded either through the handler
 * or directly through the ContentResolver, and the returned maps and lists are then checked.
 */
package app.contacts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import calls.ChannelCall;
import java.util.*;
import java.util.concurrent.Executors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import providers.BlockedNumbersProvider;
import providers.ContactsProvider;
import providers.MediaAudioProvider;
import results.MethodResult;

@RunWith(RobolectricTestRunner.class)
public class ContactsOperationHandlerTest {
    /**
     * Keeps the last success value or error message and counts how many times either was called,
     * so a test can assert that exactly one reply arrived. notImplemented is ignored.
     */
    static class Reply implements MethodResult {
        Object value;
        String error;
        int count;

        public void success(Object v) { value = v; count++; }

        public void error(String code, String message, Object details) { error = message; count++; }

        public void notImplemented() {}
    }

    final Application ctx = RuntimeEnvironment.getApplication();
    final ContentResolver cr = ctx.getContentResolver();
    final Map<String, String> acc = Map.of("type", "com.x", "name", "a@x");

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(BlockedNumbersProvider.class, BlockedNumberContract.AUTHORITY);
        Robolectric.setupContentProvider(MediaAudioProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Builds a map from alternating keys and values: map("id", 5, "x", true) gives {id=5, x=true}.
     * An odd-length argument list throws ArrayIndexOutOfBoundsException on kv[i + 1].
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Reply run(int op, Object... kv) throws Exception {
        Reply r = new Reply();
        // A new handler and executor are made for every call. The method name is always "m", and
        // only the op passed to the constructor varies between calls.
        new ContactsOperationHandler(ctx, Executors.newSingleThreadExecutor(), op).handleMethodCall(new ChannelCall("m", map(kv)), r);
        // Idling the main looper lets anything the handler posted there run before the Reply is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    String create(Object... kv) throws Exception {
        // Calls op 10 with a contact map. The reply value is the new contact's id as a string.
        return (String) run(10, "contact", map(kv)).value;
    }

    Map get(Object id, String... props) throws Exception {
        // Op 14 fetches one contact by id and asks only for the listed properties.
        return (Map) run(14, "id", id, "properties", List.of(props)).value;
    }

    /**
     * Screen-opening ops must reply exactly once and without error. The action of the intent they
     * started is returned for comparison.
     */
    String screen(int op) throws Exception {
        Reply r = run(op);
        assertEquals(1, r.count);
        assertNull(r.error);
        return shadowOf(ctx).getNextStartedActivity().getAction();
    }

    /**
     * Inserts a blocked-number row directly, where either number may be null.
     */
    Uri blocked(String original, String e164) {
        ContentValues v = new ContentValues();
        v.put("original_number", original);
        v.put("e164_number", e164);
        return cr.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, v);
    }

    String group(String name, Map account) throws Exception {
        // Op 18 creates a group, optionally under an account map. The new id is read from the
        // returned group map.
        return (String) ((Map) run(18, "name", name, "account", account).value).get("id");
    }

    Object count(String gid) throws Exception {
        // Op 22 with withContactCount reads one group, and this helper returns that group's
        // contactCount.
        return ((Map) run(22, "groupId", gid, "withContactCount", true).value).get("contactCount");
    }

    @Test
    public void accounts() throws Exception {
        shadowOf(AccountManager.get(ctx)).addAccount(new Account("a@x", "com.x"));
        // Each account comes back as a map of its type and name.
        assertEquals(List.of(acc), run(0).value);
    }

    @Test
    public void defaultAccount() throws Exception {
        // The value is null before any default account is set.
        assertNull(run(1).value);
        ContactsContract.Settings.setDefaultAccount(cr, new Account("a@x", "com.x"));
        assertEquals(acc, run(1).value);
    }

    @Test
    public void defaultAccountScreen() throws Exception {
        assertEquals(ContactsContract.Settings.ACTION_SET_DEFAULT_ACCOUNT, screen(2));
        int sdk = android.os.Build.VERSION.SDK_INT;
        try {
            // Below API 33, the screen op replies with this error message instead of starting an
            // activity. SDK_INT is restored in finally.
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 32);
            assertEquals("Only available on Android 13+ (API 33+)", run(2).error);
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void blockNumbers() throws Exception {
        // With the SIM country set to us, 650-253-0000 is stored with the E.164 form +16502530000.
        // The non-string 5 in the list adds no row, so the count is 1.
        shadowOf(ctx.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        run(3, "numbers", List.of("650-253-0000", 5));
        try (Cursor c = cr.query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, new String[]{"original_number", "e164_number"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("650-253-0000", c.getString(0));
            assertEquals("+16502530000", c.getString(1));
        }
    }

    @Test
    public void blockedNumbers() throws Exception {
        // Rows holding only the original number or only the E.164 number are listed by whichever
        // one is present. The row with both numbers null is left out.
        blocked("123", null);
        blocked(null, "+16502530000");
        blocked(null, null);
        assertEquals(List.of("123", "+16502530000"), run(4).value);
    }

    @Test
    public void canBlock() throws Exception {
        assertEquals(true, run(5).value);
    }

    @Test
    public void isBlocked() throws Exception {
        blocked("123", null);
        // The lookup matches the exact stored number, so 124 is reported as not blocked.
        assertEquals(true, run(6, "number", "123").value);
        assertEquals(false, run(6, "number", "124").value);
    }

    @Test
    public void defaultAppsScreen() throws Exception {
        assertEquals("android.settings.MANAGE_DEFAULT_APPS_SETTINGS", screen(7));
    }

    @Test
    public void unblock() throws Exception {
        blocked("123", null);
        // After unblocking, the blocked list returned by op 4 is empty.
        run(8, "numbers", List.of("123"));
        assertEquals(List.of(), run(4).value);
    }

    @Test
    public void createMany() throws Exception {
        // Op 9 creates several contacts in one call and returns their ids in input order, which
        // the checks below rely on.
        List ids = (List) run(9, "contacts", List.of(map("displayName", "Ann", "phones", List.of("1")),
                map("displayName", "Bob", "photo", map("photo", new byte[]{7})))).value;
        assertEquals(List.of("1"), get(ids.get(0), "phones").get("phones"));
        assertEquals("Bob", get(ids.get(1), "name").get("displayName"));
        assertArrayEquals(new byte[]{7}, (byte[]) ((Map) get(ids.get(1), "photo").get("photo")).get("photo"));
    }

    @Test
    public void createOne() throws Exception {
        // A thumbnail given under the photo map is read back under the same key.
        String id = create("displayName", "Ann", "favorite", true, "emails", List.of("a@b"), "photo", map("thumbnail", new byte[]{1, 2}));
        Map c = get(id, "favorite", "emails", "photo");
        assertEquals(true, c.get("favorite"));
        assertEquals(List.of("a@b"), c.get("emails"));
        assertArrayEquals(new byte[]{1, 2}, (byte[]) ((Map) c.get("photo")).get("thumbnail"));
    }

    @Test
    public void deleteMany() throws Exception {
        String a = create("displayName", "A"), b = create("displayName", "B"), c = create("displayName", "C");
        // Deleting a and b leaves only c in the full list. An empty id list is also accepted
        // without an error.
        run(11, "ids", List.of(a, b));
        assertEquals(List.of(c), ((List<Map>) run(13).value).stream().map(m -> m.get("id")).toList());
        assertNull(run(11, "ids", List.of()).error);
    }

    @Test
    public void deleteOne() throws Exception {
        String a = create("displayName", "A");
        run(12, "id", a);
        // Fetching a deleted id replies with a not-found error that includes the id.
        assertEquals("Contact with ID " + a + " not found", run(14, "id", a).error);
    }

    @Test
    public void getAll() throws Exception {
        create("displayName", "Anna");
        create("displayName", "Ann", "phones", List.of("1"));
        // The third contact is created under the test account, which the account filter at the end
        // relies on.
        run(10, "contact", map("displayName", "Bob"), "account", acc);
        List<String> names = List.of("name");
        // Two contacts match the name filter, as the count of 2 below shows. With limit 1, the
        // single result is the one whose name equals the filter exactly, id 2. It carries only the
        // requested properties plus a metadata entry listing them.
        assertEquals(List.of(Map.of("id", "2", "displayName", "Ann", "phones", List.of("1"), "metadata", Map.of("properties", List.of("name", "phones")))),
                run(13, "properties", List.of("name", "phones"), "filter", Map.of("name", "Ann"), "limit", 1).value);
        assertEquals(2, ((List) run(13, "filter", Map.of("name", "Ann")).value).size());
        assertEquals("Bob", ((Map) ((List) run(13, "properties", names, "account", acc).value).get(0)).get("displayName"));
    }

    @Test
    public void getOne() throws Exception {
        String id = create("displayName", "Ann", "phones", List.of("1", "2"));
        // The identifiers property carries the raw contact ids, here a single one equal to the
        // contact id, and a lookup key. Op 14 accepts that key when lookup is set to true.
        Map ident = (Map) get(id, "identifiers").get("identifiers");
        assertEquals(List.of(Long.valueOf(id)), ident.get("rawContactIds"));
        Map c = (Map) run(14, "id", ident.get("lookupKey"), "lookup", true, "properties", List.of("name", "phones")).value;
        assertEquals("Ann", c.get("displayName"));
        assertEquals(List.of("1", "2"), c.get("phones"));
        // An unknown id produces an error reply, not a thrown exception.
        assertEquals("Contact with ID 9 not found", run(14, "id", "9").error);
    }

    @Test
    public void updateMany() throws Exception {
        create("displayName", "Ann", "phones", List.of("1"));
        create("displayName", "Bob");
        // Contacts fetched with name and phones can be edited and sent back together through op
        // 15.
        List<Map> all = (List<Map>) run(13, "properties", List.of("name", "phones")).value;
        all.get(0).put("displayName", "Anne");
        all.get(1).put("phones", List.of("2"));
        assertNull(run(15, "contacts", all).error);
        assertEquals(List.of("Anne", "Bob"), ((List<Map>) run(13, "properties", List.of("name")).value).stream().map(m -> m.get("displayName")).toList());
        assertEquals(List.of("2"), get(all.get(1).get("id"), "phones").get("phones"));
        // Once a contact's metadata lists only name while it still carries phones, the update
        // throws IllegalStateException out of run instead of replying with an error.
        all.get(1).put("metadata", Map.of("properties", List.of("name")));
        assertThrows(IllegalStateException.class, () -> run(15, "contacts", all));
    }

    @Test
    public void updateOne() throws Exception {
        String id = create("displayName", "Ann", "phones", List.of("1"), "photo", map("photo", new byte[]{3}));
        Map c = new HashMap(get(id, "name", "phones", "photo"));
        c.put("displayName", "Anne");
        c.put("phones", List.of("2"));
        // Dropping photo while the metadata still lists it clears the stored photo. The fetched
        // map then has no photo key, although its metadata still names photo.
        c.remove("photo");
        assertNull(run(16, "contact", c).error);
        assertEquals(Map.of("id", id, "displayName", "Anne", "phones", List.of("2"), "metadata", Map.of("properties", List.of("name", "phones", "photo"))),
                get(id, "name", "phones", "photo"));
    }

    @Test
    public void addToGroup() throws Exception {
        String gid = group("Friends", acc);
        String cid = (String) run(10, "contact", map("displayName", "Ann"), "account", acc).value;
        run(17, "groupId", gid, "contactIds", List.of(cid));
        assertEquals(1, count(gid));
        // A contact created without an account cannot be added to the account's group, and the
        // call throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(17, "groupId", gid, "contactIds", List.of(create("displayName", "Bob"))));
    }

    @Test
    public void createGroup() throws Exception {
        ContactsContract.Settings.setDefaultAccount(cr, new Account("a@x", "com.x"));
        // With no account argument, the group is created under the default account. The first
        // group gets id 1 and a contact count of 0.
        assertEquals(Map.of("id", "1", "name", "Work", "account", acc, "contactCount", 0), new HashMap((Map) run(18, "name", "Work").value));
    }

    @Test
    public void deleteGroup() throws Exception {
        String gid = group("Work", null);
        assertNull(run(19, "groupId", gid).error);
        // After deletion, fetching the group gives a null value. A second delete reports an error,
        // and a non-numeric id is rejected with its own message.
        assertNull(run(22, "groupId", gid).value);
        assertEquals("Group not found or could not be deleted", run(19, "groupId", gid).error);
        assertEquals("Invalid group ID format", run(19, "groupId", "x").error);
    }

    @Test
    public void groups() throws Exception {
        group("Work", acc);
        group("Home", Map.of("type", "com.y", "name", "b@y"));
        List<Map> all = (List<Map>) run(20, "withContactCount", true).value;
        // Home is listed before Work even though it was created second. The accounts filter keeps
        // only the groups belonging to the given account.
        assertEquals(List.of("Home", "Work"), all.stream().map(m -> m.get("name")).toList());
        assertEquals(0, all.get(0).get("contactCount"));
        List<Map> mine = (List<Map>) run(20, "accounts", List.of(acc)).value;
        assertEquals(List.of(acc), mine.stream().map(m -> m.get("account")).toList());
    }

    @Test
    public void groupsOfContact() throws Exception {
        String g1 = group("Work", acc), g2 = group("Home", acc);
        group("Gym", acc);
        String cid = (String) run(10, "contact", map("displayName", "Ann"), "account", acc).value;
        run(17, "groupId", g1, "contactIds", List.of(cid));
        run(17, "groupId", g2, "contactIds", List.of(cid));
        // Only the two groups the contact joined are returned, Home before Work. Gym, which it
        // never joined, is left out.
        assertEquals(List.of("Home", "Work"), ((List<Map>) run(21, "contactId", cid).value).stream().map(m -> m.get("name")).toList());
    }

    @Test
    public void oneGroup() throws Exception {
        String gid = group("Work", acc);
        assertEquals("Work", ((Map) run(22, "groupId", gid).value).get("name"));
        assertEquals(0, count(gid));
    }

    @Test
    public void removeFromGroup() throws Exception {
        String gid = group("Work", acc);
        String cid = (String) run(10, "contact", map("displayName", "Ann"), "account", acc).value;
        run(17, "groupId", gid, "contactIds", List.of(cid));
        // Removing the only member brings the group's count back to 0.
        run(23, "groupId", gid, "contactIds", List.of(cid));
        assertEquals(0, count(gid));
    }

    @Test
    public void renameGroup() throws Exception {
        String gid = group("Work", acc);
        run(24, "groupId", gid, "name", "Job");
        assertEquals("Job", ((Map) run(22, "groupId", gid).value).get("name"));
        // An unknown group id yields the update error message.
        assertEquals("Group not found or could not be updated", run(24, "groupId", "9", "name", "x").error);
    }

    @Test
    public void appSettingsScreen() throws Exception {
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", screen(25));
    }

    @Test
    public void profile() throws Exception {
        // With no profile, the value is null. Once a profile raw contact with a name row exists,
        // unrequested list properties come back empty and favorite comes back false.
        assertNull(run(26).value);
        ContentValues v = new ContentValues();
        v.put("raw_contact_id", ContentUris.parseId(cr.insert(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI, new ContentValues())));
        v.put("mimetype", "vnd.android.cursor.item/name");
        v.put("data1", "Me");
        cr.insert(ContactsContract.Data.CONTENT_URI, v);
        Map p = (Map) run(26).value;
        assertEquals("Me", p.get("displayName"));
        assertEquals(false, p.get("favorite"));
        assertEquals(List.of(), p.get("phones"));
    }

    @Test
    public void profileApartFromContacts() throws Exception {
        create("displayName", "Ann");
        // The profile raw contact and its name, phone and email rows are written through the
        // profile URIs, between two normal contacts. The contact list still holds only ids 1 and
        // 2, and the profile's raw id passes isProfileId.
        long raw = ContentUris.parseId(cr.insert(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI, new ContentValues()));
        for (String[] d : new String[][]{{"name", "Me"}, {"phone_v2", "1"}, {"email_v2", "me@x"}}) {
            ContentValues v = new ContentValues();
            v.put("raw_contact_id", raw);
            v.put("mimetype", "vnd.android.cursor.item/" + d[0]);
            v.put("data1", d[1]);
            cr.insert(Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, "data"), v);
        }
        create("displayName", "Bob");
        assertEquals(List.of("1", "2"), ((List<Map>) run(13).value).stream().map(m -> m.get("id")).toList());
        Map p = (Map) run(26, "properties", List.of("name", "phones", "emails", "identifiers")).value;
        assertEquals(List.of("Me", List.of("1"), List.of("me@x")), List.of(p.get("displayName"), p.get("phones"), p.get("emails")));
        assertEquals(List.of(raw), ((Map) p.get("identifiers")).get("rawContactIds"));
        assertTrue(ContactsContract.isProfileId(raw));
    }

    @Test
    public void nameFilterLiteral() throws Exception {
        create("displayName", "Ann");
        create("displayName", "A_1%");
        // Each filter contains SQL LIKE wildcard characters. Only the name that contains those
        // characters literally matches, so they are not treated as wildcards.
        for (String f : List.of("%", "_", "_1%")) {
            List<Map> found = (List<Map>) run(13, "properties", List.of("name"), "filter", Map.of("name", f)).value;
            assertEquals(List.of("A_1%"), found.stream().map(m -> m.get("displayName")).toList());
        }
    }

    /**
     * Inserts an internal audio row with the given flag column set to 1, such as is_ringtone or
     * is_alarm.
     */
    Uri tone(String title, String flag) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("title_key", title);
        v.put("mime_type", "audio/ogg");
        v.put(flag, 1);
        return cr.insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, v);
    }

    @Test
    public void ringtones() throws Exception {
        tone("Bell", "is_ringtone");
        Uri alarm = tone("Wake", "is_alarm");
        // Type Alarm with metadata returns only the alarm tone, as its uri, title and mime type.
        // With no arguments, both tones are listed.
        assertEquals(List.of(Map.of("uri", alarm.toString(), "title", "Wake", "mimeType", "audio/ogg")),
                run(27, "type", "Alarm", "withMetadata", true).value);
        assertEquals(2, ((List) run(27).value).size());
    }

    @Test
    public void defaultRingtone() throws Exception {
        // The notification type resolves to the system settings URI for the notification sound.
        assertEquals("content://settings/system/notification_sound", run(28, "type", "notification").value);
    }

    @Test
    public void oneRingtone() throws Exception {
        Uri bell = tone("Bell", "is_ringtone");
        // Looking a tone up by its URI string returns the same three fields.
        assertEquals(Map.of("uri", bell.toString(), "title", "Bell", "mimeType", "audio/ogg"), run(29, "ringtoneUri", bell.toString()).value);
    }
}
