/*
 * Persists push messages as JSON strings in SharedPreferences, keyed by message id, and reads them
 * back as nested maps and lists. A comma-terminated id list under "notification_ids" keeps
 * insertion order and is capped at 100 ids by evicting the oldest message. The shared instance
 * from getInstance has no Context, so getPreferences opens the preferences from the application
 * context held by ContextHolder on first use. The Context constructor instead binds a different
 * preferences file and clears it when the no-backup marker shows a restore.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ContextHolder;
import com.google.android.gms.internal.mlkit_vision_face_bundled.MessagingUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import push.PushMessage;

public final class NotificationStore {
  /**
   * Null until getPreferences or the Context constructor assigns it.
   */
  public SharedPreferences prefs;

  public static NotificationStore instance;

  /**
   * Lazily creates the shared instance with the no-arg constructor, which leaves prefs null.
   */
  public static NotificationStore getInstance() {
    if (instance == null) {
      instance = new NotificationStore();
    }
    return instance;
  }

  public NotificationStore(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    this.prefs = prefs;

    // A missing marker file in the no-backup dir means the data was restored from a backup
    File noBackupFilesDir = context.getNoBackupFilesDir();
    File noBackupMarker = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
    // If the marker already exists, or createNewFile returns false, the preferences are kept as
    // they are.
    if (!noBackupMarker.exists()) {
      try {
        if (noBackupMarker.createNewFile()) {
          boolean empty;
          synchronized (this) {
            empty = prefs.getAll().isEmpty();
          }
          // Cleared only when the marker was just created and the preferences already held
          // entries; an empty store is left alone.
          if (!empty) {
            Log.i("FirebaseMessaging", "App restored, clearing state");
            synchronized (this) {
              // commit writes synchronously, so the store is empty before the constructor returns.
              prefs.edit().clear().commit();
            }
            return;
          }
        }
      } catch (IOException e) {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
          Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
        }
      }
    }
  }

  /** Stores the message as JSON in Shared Preferences and tracks its id. */
  public void storeMessage(PushMessage remoteMessage) {
    // Store the message as its serialized JSONObject
    String messageJson = new JSONObject(MessagingUtils.toMap(remoteMessage)).toString();
    getPreferences().edit().putString(remoteMessage.getMessageId(), messageJson).apply();

    // Keep track of the message id for later lookup
    String notificationIds = getPreferences().getString("notification_ids", "");
    // Each id is added with a trailing comma. The split drops the final empty piece, so the list
    // size equals the number of ids.
    notificationIds += remoteMessage.getMessageId() + ",";
    ArrayList<String> notificationIdsList = new ArrayList<>(Arrays.asList(notificationIds.split(",")));
    // Drop the oldest stored message once more than 100 ids are tracked
    if (notificationIdsList.size() > 100) {
      // For example, with 100 stored ids, adding one gives 101. The first id's message is removed,
      // and the string is cut after that id and its comma.
      String oldestId = notificationIdsList.get(0);
      getPreferences().edit().remove(oldestId).apply();
      notificationIds = notificationIds.substring(oldestId.length() + 1);
    }
    getPreferences().edit().putString("notification_ids", notificationIds).apply();
  }

  /** Removes the stored message and its id from the tracked id list. */
  public void removeStoredMessage(String remoteMessageId) {
    getPreferences().edit().remove(remoteMessageId).apply();
    String notificationIds = getPreferences().getString("notification_ids", "");
    if (!notificationIds.isEmpty()) {
      // For example, "a,b,c," becomes ",a,b,c," and then ",a,c,", and the substring gives "a,c,".
      // The leading comma lets the first id match too.
      notificationIds = ("," + notificationIds).replace("," + remoteMessageId + ",", ",").substring(1);
      getPreferences().edit().putString("notification_ids", notificationIds).apply();
    }
  }

  /**
   * Returns the message stored under remoteMessageId as a map, or null if none is stored or it
   * cannot be parsed.
   */
  public HashMap<String, Object> getStoredMessage(String remoteMessageId) {
    String messageString = getPreferences().getString(remoteMessageId, null);
    if (messageString != null) {
      try {
        // The parsed message is nested under "message" with "to" set to the id. Invalid JSON
        // prints the stack trace and yields null.
        HashMap<String, Object> message = new HashMap<>(1);
        JSONObject jsonObject = new JSONObject(messageString);
        HashMap<String, Object> messageMap = toMap(jsonObject);
        messageMap.put("to", remoteMessageId);
        message.put("message", messageMap);
        return message;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public SharedPreferences getPreferences() {
    // Opened lazily, so any method may be the first to touch the preferences.
    if (prefs == null) {
      prefs =
          ContextHolder.applicationContext.getSharedPreferences(
              "io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
    }
    return prefs;
  }

  public static String topicKey(String to, String topic) {
    // For example, to "x" and topic "news" give "x|T|news|*".
    return to + "|T|" + topic + "|*";
  }

  /**
   * Recurses through nested objects and arrays, so the result holds only maps, lists and the JSON
   * leaf values.
   */
  public static HashMap<String, Object> toMap(JSONObject jsonObject)
      throws JSONException {
    HashMap<String, Object> map = new HashMap<>();
    Iterator<String> keysItr = jsonObject.keys();
    while (keysItr.hasNext()) {
      String key = keysItr.next();
      Object value = jsonObject.get(key);
      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }
      map.put(key, value);
    }
    return map;
  }

  /**
   * Keeps array order and converts each nested array or object with the same recursion as toMap.
   */
  public static ArrayList<Object> toList(JSONArray array) throws JSONException {
    ArrayList<Object> list = new ArrayList<>();
    for (int i = 0; i < array.length(); ++i) {
      Object value = array.get(i);
      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }
      list.add(value);
    }
    return list;
  }

  public NotificationStore() {}
}
