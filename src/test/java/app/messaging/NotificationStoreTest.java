/*
 * Tests the notification store against Robolectric shared preferences. A stored push message is
 * read back by id as nested maps, then removed, and storing 101 more messages pushes out the
 * oldest one. The second test checks that construction empties one preferences file the first time
 * but leaves it alone the second time. The last test pins the topic key format.
 */
package app.messaging;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContextHolder;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import push.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class NotificationStoreTest {
    /**
     * Each message carries an id, a title and a two-element string array, which are the three
     * values the first test reads back.
     */
    static PushMessage message(String id) {
        Bundle b = new Bundle();
        b.putString("google.message_id", id);
        b.putString("gcm.n.title", "Hi");
        b.putStringArray("tags", new String[] {"a", "b"});
        return new PushMessage(b);
    }

    @Test
    public void storesReadsRemovesAndDropsOldest() {
        // The no-argument store gets its preferences through this static context, so the context
        // must be set before the store is built.
        ContextHolder.applicationContext = RuntimeEnvironment.getApplication();
        NotificationStore store = new NotificationStore();
        store.storeMessage(message("m1"));
        Map<String, Object> m = (Map<String, Object>) store.getStoredMessage("m1").get("message");
        assertEquals("m1", m.get("to"));
        assertEquals("Hi", ((Map) m.get("notification")).get("title"));
        // The bundle's string array comes back as a List, so it is compared with Arrays.asList and
        // not with an array.
        assertEquals(Arrays.asList("a", "b"), ((Map) m.get("data")).get("tags"));
        SharedPreferences prefs = ContextHolder.applicationContext.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
        assertSame(prefs, store.prefs);

        store.removeStoredMessage("m1");
        assertNull(store.getStoredMessage("m1"));
        // Removing the only id leaves the id list as an empty string; the key is not deleted.
        assertEquals("", prefs.getString("notification_ids", null));

        // This stores 101 ids, id0x through id100x. Only the first is dropped, so id1x becomes the
        // oldest and begins the comma-separated list.
        for (int i = 0; i <= 100; i++) store.storeMessage(message("id" + i + "x"));
        assertNull(store.getStoredMessage("id0x"));
        assertNotNull(store.getStoredMessage("id1x"));
        assertTrue(prefs.getString("notification_ids", "").startsWith("id1x,"));
    }

    @Test
    public void clearsRestoredPreferencesOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        // commit writes synchronously, so the constructor on the next line already sees the entry.
        prefs.edit().putString("k", "v").commit();
        new NotificationStore(context);
        assertTrue(prefs.getAll().isEmpty());
        prefs.edit().putString("k", "v").commit();
        // A second construction leaves the re-added entry in place, so the clearing does not run
        // again.
        new NotificationStore(context);
        assertEquals("v", prefs.getString("k", null));
    }

    @Test
    public void topicKey() {
        assertEquals("a|T|news|*", NotificationStore.topicKey("a", "news"));
    }
}
