/*
 * Drives the messaging-side DispatchTask through each of its kinds, or small groups of them,
 * inside Robolectric; most constructors take the kind as their last argument. Shared helpers build
 * what the tests need: a MethodResult collecting every reply into one list, push messages built
 * from a Bundle, broadcast PendingResults whose completion is read through their shadow, and a
 * switch that makes this process look foreground or cached to ActivityManager. Tests expecting
 * work posted to the main looper call idle before asserting, and tests touching static singletons
 * or registries set or clear them first, restoring the quirk registry in a finally block.
 */
package app.messaging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adapters.SourceWrapper;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.os.Process;
import android.util.*;
import android.view.View;
import android.widget.FrameLayout;
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.fragment.app.*;
import androidx.lifecycle.LiveData;
import attach.AttachCallback;
import audio.*;
import calls.ChannelCall;
import capture.*;
import com.google.android.gms.internal.mlkit_vision_face_bundled.*;
import completion.*;
import contactsintents.*;
import app.contacts.ContactsOperationHandler;
import delivery.EncodingBackend;
import emoji.FontInitTask;
import encoder.*;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import listeners.AttachListener;
import media.*;
import permissions.PermissionRequest;
import persistence.EventStore;
import pipeline.*;
import push.*;
import quirks.DeviceQuirks;
import recording.*;
import results.MethodResult;
import scheduling.EventScheduler;
import state.StateValue;
import stream.StreamSession;
import surface.SurfaceSource;
import transport.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    final android.app.Application app = RuntimeEnvironment.getApplication();
    final List<Object> replies = new ArrayList<>();
    final MethodResult host = new MethodResult() {
        public void success(Object v) { replies.add(v); }
        // Errors are flattened to code|message so one string can be compared; success values are
        // added as they are, null included.
        public void error(String c, String m, Object d) { replies.add(c + "|" + m); }
        public void notImplemented() {}
    };

    /**
     * Every wrapper built here reports to the same host, so replies from several tasks pile up in
     * replies in the order they arrive.
     */
    messaging.ResultWrapper reply() { return new messaging.ResultWrapper(host); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Fills the data keys of a push message: its id, current and original priority, and, when
     * notification is true, a title key so the message carries a notification part.
     */
    static PushMessage message(String id, String priority, String original, boolean notification) {
        Bundle b = new Bundle();
        b.putString("google.message_id", id);
        b.putString("google.priority", priority);
        b.putString("google.original_priority", original);
        if (notification) b.putString("gcm.n.title", "t");
        return new PushMessage(b);
    }

    /**
     * A PendingResult built only to be passed in; finished reads its shadow's future to tell
     * whether the task finished the broadcast.
     */
    static BroadcastReceiver.PendingResult pending() {
        return new BroadcastReceiver.PendingResult(0, null, null, 2, false, false, null, 0, 0);
    }

    static boolean finished(BroadcastReceiver.PendingResult r) {
        return ((ShadowBroadcastPendingResult) Shadow.extract(r)).getFuture().isDone();
    }

    /**
     * Installs a single running-process entry for this pid, so a foreground check through
     * ActivityManager sees the chosen importance.
     */
    void foreground(boolean fg) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo("p", Process.myPid(), null);
        p.importance = fg ? 100 : 400; // foreground, cached
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
    }

    /**
     * Kind 0 in the foreground posts the message to the live observers, stores it under its id and
     * finishes the broadcast.
     */
    @Test
    public void kind0ForegroundStoresAndPostsToObservers() {
        ContextHolder.applicationContext = app;
        // Clearing the singleton makes getInstance return a store that holds nothing from earlier
        // tests, built after the application context is set.
        NotificationStore.instance = null;
        foreground(true);
        List<PushMessage> seen = new ArrayList<>();
        (MessageLiveData.instance = new MessageLiveData()).observers.add(seen::add);
        PushMessage m = message("m1", null, null, true);
        BroadcastReceiver.PendingResult r = pending();
        new DispatchTask(m, app, r, 0).run();
        idle();
        assertEquals(Arrays.asList(m), seen);
        assertNotNull(NotificationStore.getInstance().getStoredMessage("m1"));
        assertTrue(finished(r));
    }

    @Test
    public void kind0BackgroundQueuesParcelWithPriority() {
        foreground(false);
        // The queue is static, so it is cleared first to make its head come from this test.
        ArrayDeque<Intent> q = FlutterFirebaseMessagingBackgroundService.queue;
        q.clear();
        BroadcastReceiver.PendingResult r = pending();
        // Of the two messages, the one whose original priority is high is found at the head of the
        // queue although it was dispatched second, and its id survives the marshal and unmarshal
        // round trip; the first broadcast is finished either way.
        new DispatchTask(message("n", "high", "normal", false), app, r, 0).run();
        new DispatchTask(message("h", "normal", "high", false), app, pending(), 0).run();
        assertTrue(finished(r));
        byte[] bytes = q.poll().getByteArrayExtra("notification");
        Parcel p = Parcel.obtain();
        p.unmarshall(bytes, 0, bytes.length);
        p.setDataPosition(0);
        assertEquals("h", p.readBundle().getString("google.message_id"));
        // Queuing also starts a service, seen on the application shadow.
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void kinds1And2AttachWrappedSource() {
        SourceDispatcher d = new SourceDispatcher();
        SurfaceSource s = new SurfaceSource();
        AttachListener l = new AttachListener();
        AttachCallback c = new AttachCallback();
        // Kinds 1 and 2 attach the same source, wrapped in a SourceWrapper, once with a listener
        // and once with a callback; the map returns them in the order attached.
        new DispatchTask(d, null, s, l, 1).run();
        new DispatchTask(d, null, s, c, 2).run();
        List<SourceWrapper> k = new ArrayList<>(d.attached.keySet());
        assertSame(s, k.get(0).source);
        assertEquals(Arrays.asList(l, c), new ArrayList<>(d.attached.values()));
    }

    @Test
    public void contactsCallsStartActivitiesAndReplyOrError() {
        ContactsOperationHandler h = new ContactsOperationHandler(app, Executors.newSingleThreadExecutor(), 16);
        // Kinds 3, 4 and 19 each start the intent as given; after idling, each has replied success
        // with null, giving three null replies.
        for (int kind : new int[] {3, 4, 19}) {
            Intent i = new Intent(Intent.ACTION_INSERT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new DispatchTask(h, i, reply(), kind).run();
            assertSame(i, shadowOf(app).getNextStartedActivity());
        }
        idle();
        assertEquals(Arrays.asList(null, null, null), replies);
        replies.clear();
        // Updating a contact that carries no metadata throws; kind 6 turns the throw into a kind 7 error reply.
        Object contact = Collections.singletonMap("contact", Collections.singletonMap("id", "7"));
        new DispatchTask(h, new ChannelCall("updateContact", contact), reply(), 6).run();
        idle();
        assertTrue(((String) replies.get(0)).startsWith("flutter_contacts_error|Failed to handle updateContact: Contact must have metadata."));
    }

    @Test
    public void kind5StoresDecoratedEventForKnownBackendOnly() {
        EventStore store = new EventStore();
        HashMap<String, backends.DeliveryBackend> backends = new HashMap<>();
        backends.put("b", new EncodingBackend("proto"));
        backends.put("c", new backends.DeliveryBackend() {});
        EventScheduler s = new EventScheduler(backends, store);
        List<Exception> outcomes = new ArrayList<>();
        // Backend x is not registered and fails with IllegalArgumentException, b stores the event
        // with its proto encoding and reports null, and c, a backend that is not an
        // EncodingBackend, fails with ClassCastException; outcomes keeps that order.
        for (String b : List.of("x", "b", "c")) new DispatchTask(s, new TransportTarget(b), outcomes::add, new TransportEvent("p", null)).run();
        assertEquals(Collections.singleton("b"), store.events.keySet());
        assertEquals("proto", store.events.get("b").get(0).encoding);
        assertTrue(outcomes.get(0) instanceof IllegalArgumentException);
        assertNull(outcomes.get(1));
        assertTrue(outcomes.get(2) instanceof ClassCastException);
    }

    @Test
    public void kind8ErrorWinsOverRanges() {
        RangeQuery q = new RangeQuery(new RangeCallback());
        List<Object> ranges = Arrays.asList(new Range<>(1, 2));
        // With a null error the ranges are handed to the callback; with an error, the error is
        // what the callback receives.
        new DispatchTask(null, q, ranges, 8).run();
        assertSame(ranges, q.callback.ranges);
        Exception ex = new Exception();
        new DispatchTask(ex, q, ranges, 8).run();
        assertSame(ex, q.callback.error);
    }

    @Test
    public void kind9RemovesOwnersObserversOfMatchingCamera() {
        androidx.lifecycle.LifecycleOwner owner = new androidx.lifecycle.LifecycleOwner() {}, other = new androidx.lifecycle.LifecycleOwner() {};
        LiveData data = new LiveData();
        data.observers.put("o1", owner);
        data.observers.put("o2", other);
        ArrayList<Object> cameras = new ArrayList<>(Arrays.asList(new CameraEntry("0", null), new CameraEntry("1", data)));
        // Kind 9 finds the camera whose id is 1 and removes from its LiveData only the observers
        // owned by owner; camera 0, with no data, does not match.
        new DispatchTask(cameras, owner, "1", 9).run();
        assertEquals(Collections.singleton("o2"), data.observers.keySet());
    }

    @Test
    public void kind10MissingProviderFailsAndShutsExecutorDown() {
        FontLoadListener loader = new FontLoadListener();
        ThreadPoolExecutor ex = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // With no emoji font provider registered, kind 10 reports the failure message to the
        // listener and shuts the executor down.
        new DispatchTask(new FontInitTask(app), loader, ex, 10).run();
        assertEquals("EmojiCompat font provider not available on this device.", loader.failure.getMessage());
        assertTrue(ex.isShutdown());
    }

    /** A system emoji font provider whose file fails to close. */
    public static class EmojiProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        /**
         * Each open returns a descriptor for a fresh temp file whose close succeeds and then
         * throws, so the load must cope with an IOException on close.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                File f = File.createTempFile("emoji", ".ttf");
                return new ParcelFileDescriptor(ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY)) {
                    @Override public void close() throws IOException { super.close(); throw new IOException("close"); }
                };
            } catch (IOException e) { throw new FileNotFoundException(); }
        }
    }

    @Test
    public void kind10LoadsFontOnceDespiteCloseError() throws Exception {
        // Registers a system-flagged provider for the LOAD_EMOJI_FONT intent under authority
        // emoji, which EmojiProvider then serves.
        ProviderInfo p = new ProviderInfo();
        p.authority = "emoji";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        ResolveInfo r = new ResolveInfo();
        r.providerInfo = p;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), r);
        Robolectric.setupContentProvider(EmojiProvider.class, "emoji");
        FontLoadListener loader = new FontLoadListener();
        ThreadPoolExecutor ex = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new DispatchTask(new FontInitTask(app), loader, ex, 10).run();
        // The executor is shut down once the load ends, so awaitTermination returning true means
        // the typeface and failure fields are settled before they are checked.
        assertTrue(ex.awaitTermination(5, TimeUnit.SECONDS));
        assertNotNull(loader.typeface);
        assertNull(loader.failure);
    }

    @Test
    public void kind11EndsTransitionAndCompletesOperation() {
        FrameLayout root = new FrameLayout(app);
        View v = new View(app);
        root.addView(v);
        // startViewTransition keeps the removed view attached while it transitions; kind 11 must
        // end that transition, which detaches v, and remove the effect from the manager's running
        // list.
        root.startViewTransition(v);
        root.removeView(v);
        Operation mgr = new Operation();
        AnimationEffect op = new AnimationEffect(new AnimationInfo(mgr));
        mgr.running.add(op);
        new DispatchTask(root, v, op, 11).run();
        assertNull(v.getParent());
        assertTrue(mgr.running.isEmpty());
    }

    @Test
    public void kinds12To16ApplyRangeAndPickTaskByReadyFlag() throws Exception {
        List<ColorRange> applied = new ArrayList<>();
        ColorRange r = new ColorRange(false);
        CompleterFuture f1 = new CompleterFuture(), f2 = new CompleterFuture();
        // The three-argument form applies the color range through the session's callback and
        // completes the future with null; when applying throws, the future completes exceptionally
        // instead.
        new DispatchTask(new CaptureSession(applied::add), r, new FutureCompleter(f1)).run();
        RuntimeException boom = new RuntimeException();
        new DispatchTask(new StreamSession(c -> { throw boom; }), r, new FutureCompleter(f2)).run();
        assertEquals(Arrays.asList(r), applied);
        assertNull(f1.get());
        assertTrue(f2.isCompletedExceptionally());
        List<String> ran = new ArrayList<>();
        CaptureSession cs = new CaptureSession(null);
        StreamSession ss = new StreamSession(null);
        ss.ready = true;
        Runnable task = () -> ran.add("task"), notReady = () -> ran.add("notReady");
        // Kinds 13 and 16 run task only when the session is ready and notReady otherwise: the
        // capture session is not ready and the stream session is, giving notReady then task.
        new DispatchTask(cs, task, notReady, 13).run();
        new DispatchTask(ss, task, notReady, 16).run();
        assertEquals(Arrays.asList("notReady", "task"), ran);
    }

    @Test
    public void kind14ProcessesEntry() {
        CaptureState st = new CaptureState();
        // Kind 14 puts the entry's key and value into the state's values, so k maps to 1.
        new DispatchTask(new EntryProcessor(), st, new AbstractMap.SimpleEntry<>("k", 1), 14).run();
        assertEquals(1, st.values.get("k"));
    }

    @Test
    public void kinds17To20StartForResultAndRequestPermissions() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Intent pick = new Intent(Intent.ACTION_PICK);
        // Kinds 17 and 18 start activities for result using their request's code; kind 18 sends an
        // ACTION_EDIT intent for the given URI, and kind 20 requests the permissions with code 7.
        new DispatchTask(a, pick, new PickContactRequest(5), 17).run();
        assertEquals(5, shadowOf(a).getNextStartedActivityForResult().requestCode);
        new DispatchTask(a, Uri.parse("content://c/1"), new EditContactRequest(6), 18).run();
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        new DispatchTask(a, new String[] {"p"}, new PermissionRequest(7), 20).run();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("content://c/1", edit.getDataString());
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    /**
     * A new request on each call, so tests can compare requests by identity: default color range,
     * 64 by 48 size and a 15 to 30 frame-rate range.
     */
    static StreamRequest request() { return new StreamRequest(new ColorRange(false), new Size(64, 48), new Range<>(15, 30)); }

    /**
     * The recorder runs both executors inline and offers one encoder profile whose bitrate, 2000,
     * differs from the 1000 in the video settings, so the test can see which value the encoder
     * config takes.
     */
    static VideoRecorder recorder() {
        AtomicReference<MediaSettings> spec = new AtomicReference<>(new MediaSettings(new VideoSettings("video/avc", 1000)));
        return new VideoRecorder(c -> null, Runnable::run, Runnable::run, spec,
                Arrays.asList(new EncoderProfile("video/avc", 8, 2000, false)));
    }

    @Test
    public void kind21SetsUpSessionWithDataSpaceFallbackUnderQuirk() {
        VideoRecorder rec = recorder();
        SurfaceRequestHandler h = new SurfaceRequestHandler(rec);
        StreamRequest req = request();
        // Without the quirk the encoder config keeps an unspecified data space.
        new DispatchTask(h, req, Timebase.UPTIME, 21).run();
        assertSame(DataSpace.UNSPECIFIED, rec.encoderConfig.dataSpace);
        // The fallback data space is used only when the recorder asks for the fix and the
        // default-data-space quirk is registered; the registry is static, so the quirk is removed
        // in finally.
        rec.applyDataSpaceFix = true;
        Object quirk = new MediaCodecDefaultDataSpaceQuirk();
        DeviceQuirks.registry.quirks.add(quirk);
        try {
            new DispatchTask(h, request(), Timebase.UPTIME, 21).run();
        } finally {
            DeviceQuirks.registry.quirks.remove(quirk);
        }
        EncoderConfig c = rec.encoderConfig;
        assertSame(DataSpace.FALLBACK, c.dataSpace);
        // The bitrate comes from the encoder profile, 2000, not the 1000 in the video settings.
        assertEquals(2000, c.bitrate);
        // The new session ends in state 4 and its request's completion is done.
        assertEquals(4, rec.encoderSession.state);
        assertTrue(rec.encoderSession.request.completion.future.isDone());
    }

    @Test
    public void kind21ReusesOrIgnoresByStateAndRequest() {
        VideoRecorder rec = recorder();
        SurfaceRequestHandler h = new SurfaceRequestHandler(rec);
        StreamRequest req = request();
        // A session in state 4 serving the same request is kept while recording and persistent are
        // both true; clearing persistent makes the same request build a new session; a request
        // whose completion is already done is ignored; and a session in state 6 makes a new
        // request throw IllegalStateException.
        EncoderSession current = rec.encoderSession;
        current.state = 4;
        current.request = req;
        rec.recording = rec.persistent = true;
        new DispatchTask(h, req, Timebase.UPTIME, 21).run();
        assertSame(current, rec.encoderSession);
        rec.persistent = false;
        new DispatchTask(h, req, Timebase.UPTIME, 21).run();
        assertNotSame(current, rec.encoderSession);
        current = rec.encoderSession;
        StreamRequest serviced = request();
        serviced.completion.future.complete(null);
        new DispatchTask(h, serviced, Timebase.UPTIME, 21).run();
        assertSame(current, rec.encoderSession);
        current.state = 6;
        assertThrows(IllegalStateException.class, () -> new DispatchTask(h, request(), Timebase.UPTIME, 21).run());
    }

    @Test
    public void kind22CancelsUpdate() {
        UpdateTarget t = new TrackedUpdateTarget(new UpdateOwner());
        SurfaceUpdate u = new SurfaceUpdate();
        t.owner.pendingUpdates.add(u);
        t.updates.add(u);
        AtomicBoolean flag = new AtomicBoolean();
        // Kind 22 sets the flag and removes the update both from the owner's pending list and from
        // the target's own list.
        new DispatchTask(flag, t, u, 22).run();
        assertTrue(flag.get());
        assertTrue(t.owner.pendingUpdates.isEmpty() && t.updates.isEmpty());
    }

    @Test
    public void kind23RegistersOnlyInFirstState() {
        AudioSource s = new AudioSource();
        Executor ex = Runnable::run;
        tasks.CallbackRunnable cb = new tasks.CallbackRunnable(0, null, null);
        // On a fresh source kind 23 stores the executor and callback; with the state set to 2 it
        // fails an assertion, while state 4 still accepts registration.
        new DispatchTask(s, ex, cb, 23).run();
        assertSame(ex, s.callbackExecutor);
        s.state = 2;
        assertThrows(AssertionError.class, () -> new DispatchTask(s, ex, null, 23).run());
        s.state = 4;
        new DispatchTask(s, ex, null, 23).run();
        assertNotNull(s.callback);
    }

    @Test
    public void kind24SetsCallbackAndOneRoutingListener() {
        AudioStream stream = new AudioStream(new AudioRecord(1, 16000, 16, 2, 4096)); // mic, mono, 16-bit
        AudioStreamHolder h = new AudioStreamHolder(stream);
        AudioCallback cb = new AudioCallback();
        executors.SerialExecutor ex = new executors.SerialExecutor();
        // Running kind 24 twice keeps the first routing listener instead of adding another and
        // sets the callback; once the stream has started it throws IllegalStateException.
        new DispatchTask(h, cb, ex, 24).run();
        RoutingListener l = stream.routingListener;
        new DispatchTask(h, cb, ex, 24).run();
        assertSame(l, stream.routingListener);
        assertSame(cb, stream.callback);
        stream.started.set(true);
        assertThrows(IllegalStateException.class, () -> new DispatchTask(h, cb, ex, 24).run());
    }

    /**
     * Registers a Robolectric codec for video/avc so createEncoderByType succeeds, then builds a
     * 64 by 48 encoder with a plain object as its input.
     */
    MediaEncoder encoder() throws Exception {
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> {}));
        MediaFormat f = MediaFormat.createVideoFormat("video/avc", 64, 48);
        return new MediaEncoder("Enc", MediaCodec.createEncoderByType("video/avc"), f, new Object());
    }

    @Test
    public void kind25ReportsError() {
        EncoderListener l = new EncoderListener();
        Throwable cause = new Exception();
        // This four-argument form reports to the listener an error whose message and cause are the
        // ones given.
        new DispatchTask(l, 0, "bad", cause).run();
        assertEquals("bad", l.error.getMessage());
        assertSame(cause, l.error.getCause());
    }

    @Test
    public void kind26StopsThenRestartsOrReleases() throws Exception {
        MediaEncoder e = encoder();
        e.start();
        e.state = 6;
        List<String> ran = new ArrayList<>();
        Runnable stop = () -> ran.add("stop");
        // From state 6, kind 26 runs the stop callback and leaves the encoder in state 3; from
        // state 7 it runs it again and ends in state 8.
        new DispatchTask(e, new ArrayList<>(), stop, 26).run();
        assertEquals(Arrays.asList("stop"), ran);
        assertEquals(3, e.state);
        e.state = 7;
        new DispatchTask(e, new ArrayList<>(), stop, 26).run();
        assertEquals(8, e.state);
        assertEquals(2, ran.size());
    }

    @Test
    public void kind26ResetsOnceSurfaceIsRemoved() throws Exception {
        encoder();
        MediaEncoder e = new MediaEncoder("Enc", MediaCodec.createEncoderByType("video/avc"),
                MediaFormat.createVideoFormat("video/avc", 64, 48), new SurfaceInput());
        e.start();
        new DispatchTask(e, new ArrayList<>(), (Runnable) () -> {}, 26).run();
        assertTrue(e.stoppedWithoutReset); // flushed with the surface attached
        e.start();
        // Once the surface is marked removed, the stop resets the codec, so the flag ends false.
        e.surfaceRemoved = true;
        new DispatchTask(e, new ArrayList<>(), (Runnable) () -> {}, 26).run();
        assertFalse(e.stoppedWithoutReset);
    }

    @Test
    public void kind27RegistersObserverWithCurrentValue() {
        StateValue v = new StateValue();
        ObservableState st = new ObservableState(v);
        StateObserver o = new StateObserver();
        List<Runnable> posted = new ArrayList<>();
        Executor ex = posted::add;
        // Kind 27 records the observer with its executor and posts the current value through that
        // executor; the value reaches the observer only when the posted runnable runs.
        new DispatchTask(st, o, ex, 27).run();
        assertSame(ex, st.observers.get(o));
        assertNull(o.value);
        posted.get(0).run();
        assertSame(v, o.value);
    }

    @Test
    public void defaultNotifiesListenerUnlessReleased() throws Exception {
        MediaEncoder e = encoder();
        EncoderListener l = new EncoderListener();
        // Kinds with no case of their own, such as 99, notify the listener through the executor
        // that input is available; an executor that rejects the work leaves run returning
        // normally, and after release nothing is sent, so the count stays at 1.
        new DispatchTask(new BufferInput(e), (Executor) Runnable::run, l, 99).run();
        new DispatchTask(new BufferInput(e), (Executor) r -> { throw new RejectedExecutionException(); }, l, -1).run();
        e.release();
        new DispatchTask(new BufferInput(e), (Executor) Runnable::run, l, 28).run();
        assertEquals(1, l.inputsAvailable);
    }
}
