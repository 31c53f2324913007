package app.messaging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adapters.SourceWrapper;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.*;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.fragment.app.*;
import androidx.lifecycle.A_2;
import androidx.lifecycle.C_2;
import attach.AttachCallback;
import audio.*;
import calls.ChannelCall;
import capture.*;
import com.google.android.gms.internal.mlkit_vision_face_bundled.H5_2;
import completion.*;
import contactsintents.*;
import contactsui.ContactsActivityHandler;
import delivery.EncodingBackend;
import emoji.FontInitTask;
import encoder.*;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<Object> replies = new ArrayList<>();
    final MethodResult host = new MethodResult() {
        public void success(Object v) { replies.add(v); }
        public void error(String c, String m, Object d) { replies.add(c + "|" + m); }
        public void notImplemented() { replies.add("ni"); }
    };

    void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static PushMessage message(String id, String priority, String original, boolean notification) {
        Bundle b = new Bundle();
        b.putString("google.message_id", id);
        if (priority != null) b.putString("google.priority", priority);
        if (original != null) b.putString("google.original_priority", original);
        if (notification) b.putString("gcm.n.title", "t");
        return new PushMessage(b);
    }

    static BroadcastReceiver.PendingResult pending() {
        return new BroadcastReceiver.PendingResult(0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0);
    }

    static boolean finished(BroadcastReceiver.PendingResult r) {
        return ((ShadowBroadcastPendingResult) Shadow.extract(r)).getFuture().isDone();
    }

    void foreground(boolean fg) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        p.importance = fg ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
    }

    @Test
    public void kind0ForegroundStoresAndPostsToObservers() {
        com.google.android.gms.internal.mlkit_vision_face_bundled.C_2.a = app;
        NotificationStore.instance = null;
        foreground(true);
        List<PushMessage> seen = new ArrayList<>();
        MessageLiveData.instance = new MessageLiveData();
        MessageLiveData.instance.observers.add(seen::add);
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
        FlutterFirebaseMessagingBackgroundService.queue.clear();
        BroadcastReceiver.PendingResult r = pending();
        new DispatchTask(message("n", "high", "normal", false), app, r, 0).run();
        new DispatchTask(message("h", "normal", "high", false), app, pending(), 0).run();
        assertTrue(finished(r));
        Intent first = FlutterFirebaseMessagingBackgroundService.queue.poll();
        FlutterFirebaseMessagingBackgroundService.t.O(first, new CountDownLatch(1));
        List<PushMessage> handled = FlutterFirebaseMessagingBackgroundService.t.handled;
        assertEquals("h", handled.get(handled.size() - 1).getMessageId());
        assertEquals(FlutterFirebaseMessagingBackgroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        com.google.android.gms.internal.mlkit_vision_face_bundled.C_2.a = app;
        assertNull(new NotificationStore().getStoredMessage("h"));
    }

    @Test
    public void kinds1And2AttachWrappedSource() {
        SourceDispatcher d = new SourceDispatcher();
        SurfaceSource s = new SurfaceSource();
        AttachListener l = new AttachListener();
        AttachCallback c = new AttachCallback();
        new DispatchTask(d, null, s, l, 1).run();
        new DispatchTask(d, null, s, c, 2).run();
        List<SourceWrapper> keys = new ArrayList<>(d.attached.keySet());
        assertSame(s, keys.get(0).source);
        assertSame(l, d.attached.get(keys.get(0)));
        assertSame(c, d.attached.get(keys.get(1)));
    }

    @Test
    public void contactsCallsStartActivitiesAndReplyOrError() {
        ContactsActivityHandler h = new ContactsActivityHandler(app, Executors.newSingleThreadExecutor());
        for (int kind : new int[] {3, 4, 19}) {
            Intent i = new Intent(Intent.ACTION_INSERT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new DispatchTask(h, i, new messaging.ResultWrapper(host), kind).run();
            assertSame(i, shadowOf(app).getNextStartedActivity());
        }
        idle();
        assertEquals(Arrays.asList(null, null, null), replies);
        replies.clear();
        new DispatchTask(h, new ChannelCall("editContact", Collections.singletonMap("id", 7)), new messaging.ResultWrapper(host), 6).run();
        idle();
        assertEquals(Intent.ACTION_EDIT, shadowOf(app).getNextStartedActivity().getAction());
        new DispatchTask(h, new ChannelCall("viewContact", new HashMap<>()), new messaging.ResultWrapper(host), 6).run();
        idle();
        assertNull(replies.get(0));
        assertTrue(((String) replies.get(1)).startsWith("flutter_contacts_error|Failed to handle viewContact: "));
    }

    @Test
    public void kind5StoresDecoratedEventForKnownBackendOnly() {
        EventStore store = new EventStore();
        HashMap<String, backends.DeliveryBackend> backends = new HashMap<>();
        backends.put("b", new EncodingBackend("proto"));
        EventScheduler s = new EventScheduler(backends, store);
        new DispatchTask(s, new TransportTarget("x"), null, new TransportEvent("p", null)).run();
        new DispatchTask(s, new TransportTarget("b"), null, new TransportEvent("p", null)).run();
        assertEquals(Collections.singleton("b"), store.events.keySet());
        TransportEvent e = store.events.get("b").get(0);
        assertEquals("p", e.payload);
        assertEquals("proto", e.encoding);
    }

    @Test
    public void kind8ErrorWinsOverRanges() {
        RangeQuery q = new RangeQuery(new RangeCallback());
        List<Object> ranges = Arrays.asList(new Range<>(1, 2));
        new DispatchTask(null, q, ranges, 8).run();
        assertSame(ranges, q.callback.ranges);
        Exception ex = new Exception();
        new DispatchTask(ex, q, ranges, 8).run();
        assertSame(ex, q.callback.error);
    }

    @Test
    public void kind9RemovesOwnersObserversOfMatchingCamera() {
        C_2 owner = new C_2() {}, other = new C_2() {};
        A_2 data = new A_2();
        data.observers.put("o1", owner);
        data.observers.put("o2", other);
        ArrayList<Object> cameras = new ArrayList<>(Arrays.asList(new CameraEntry("0", null), new CameraEntry("1", data)));
        new DispatchTask(cameras, owner, "1", 9).run();
        assertEquals(Collections.singleton("o2"), data.observers.keySet());
    }

    @Test
    public void kind10MissingProviderFailsAndShutsExecutorDown() {
        H5_2 loader = new H5_2();
        ThreadPoolExecutor ex = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new DispatchTask(new FontInitTask(app), loader, ex, 10).run();
        assertEquals("EmojiCompat font provider not available on this device.", loader.failure.getMessage());
        assertTrue(ex.isShutdown());
    }

    @Test
    public void kind11EndsTransitionAndCompletesOperation() {
        FrameLayout root = new FrameLayout(app);
        View v = new View(app);
        root.addView(v);
        root.startViewTransition(v);
        root.removeView(v);
        f0_2 mgr = new f0_2();
        f_2 op = new f_2(new FragmentRef(mgr));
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
        new DispatchTask(cs, (Runnable) () -> ran.add("task"), (Runnable) () -> ran.add("notReady"), 13).run();
        new DispatchTask(ss, (Runnable) () -> ran.add("task"), (Runnable) () -> ran.add("notReady"), 16).run();
        assertEquals(Arrays.asList("notReady", "task"), ran);
    }

    @Test
    public void kind14ProcessesEntry() {
        CaptureState st = new CaptureState();
        new DispatchTask(new EntryProcessor(), st, new AbstractMap.SimpleEntry<>("k", 1), 14).run();
        assertEquals(1, st.values.get("k"));
    }

    @Test
    public void kinds17To20StartForResultAndRequestPermissions() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Intent pick = new Intent(Intent.ACTION_PICK);
        new DispatchTask(a, pick, new PickContactRequest(5), 17).run();
        assertEquals(5, shadowOf(a).getNextStartedActivityForResult().requestCode);
        new DispatchTask(a, Uri.parse("content://c/1"), new EditContactRequest(6), 18).run();
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        new DispatchTask(a, new String[] {"p"}, new PermissionRequest(7), 20).run();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("content://c/1", edit.getDataString());
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    static VideoRecorder recorder() {
        AtomicReference<MediaSettings> spec = new AtomicReference<>(new MediaSettings(new VideoSettings("video/avc", 1000)));
        return new VideoRecorder(c -> null, Runnable::run, Runnable::run, spec,
                Arrays.asList(new EncoderProfile("video/avc", 8, 2000, false)));
    }

    @Test
    public void kind21SetsUpSessionWithDataSpaceFallbackUnderQuirk() {
        VideoRecorder rec = recorder();
        SurfaceRequestHandler h = new SurfaceRequestHandler(rec);
        StreamRequest req = new StreamRequest(new ColorRange(false), new Size(64, 48), new Range<>(15, 30));
        new DispatchTask(h, req, Timebase.UPTIME, 21).run();
        assertSame(DataSpace.UNSPECIFIED, rec.encoderConfig.dataSpace);
        rec.applyDataSpaceFix = true;
        Object quirk = new MediaCodecDefaultDataSpaceQuirk();
        DeviceQuirks.registry.quirks.add(quirk);
        try {
            new DispatchTask(h, new StreamRequest(new ColorRange(false), new Size(64, 48), new Range<>(15, 30)), Timebase.UPTIME, 21).run();
        } finally {
            DeviceQuirks.registry.quirks.remove(quirk);
        }
        EncoderConfig c = rec.encoderConfig;
        assertSame(DataSpace.FALLBACK, c.dataSpace);
        assertEquals(8, c.profile);
        assertEquals(2000, c.bitrate);
        assertEquals(30, c.frameRate);
        assertEquals(4, rec.encoderSession.state);
        assertTrue(rec.encoderSession.request.completion.future.isDone());
    }

    @Test
    public void kind21ReusesOrIgnoresByStateAndRequest() {
        VideoRecorder rec = recorder();
        SurfaceRequestHandler h = new SurfaceRequestHandler(rec);
        StreamRequest req = new StreamRequest(new ColorRange(false), new Size(64, 48), new Range<>(15, 30));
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
        StreamRequest serviced = new StreamRequest(null, null, null);
        serviced.completion.future.complete(null);
        new DispatchTask(h, serviced, Timebase.UPTIME, 21).run();
        assertSame(current, rec.encoderSession);
        current.state = 6;
        StreamRequest fresh = new StreamRequest(null, null, null);
        assertThrows(IllegalStateException.class, () -> new DispatchTask(h, fresh, Timebase.UPTIME, 21).run());
    }

    @Test
    public void kind22CancelsUpdate() {
        UpdateTarget t = new TrackedUpdateTarget(new UpdateOwner());
        SurfaceUpdate u = new SurfaceUpdate();
        t.owner.pendingUpdates.add(u);
        t.updates.add(u);
        AtomicBoolean flag = new AtomicBoolean();
        new DispatchTask(flag, t, u, 22).run();
        assertTrue(flag.get());
        assertTrue(t.owner.pendingUpdates.isEmpty() && t.updates.isEmpty());
    }

    @Test
    public void kind23RegistersOnlyInFirstState() {
        AudioSource s = new AudioSource();
        Executor ex = Runnable::run;
        tasks.CallbackRunnable cb = new tasks.CallbackRunnable(0, null, null);
        new DispatchTask(s, ex, cb, 23).run();
        assertSame(cb, s.callback);
        assertSame(ex, s.callbackExecutor);
        s.state = 2;
        assertThrows(AssertionError.class, () -> new DispatchTask(s, ex, null, 23).run());
        s.state = 4;
        new DispatchTask(s, ex, null, 23).run();
        assertSame(cb, s.callback);
    }

    @Test
    public void kind24SetsCallbackAndOneRoutingListener() {
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096);
        AudioStream stream = new AudioStream(record);
        AudioCallback cb = new AudioCallback();
        executors.SerialExecutor ex = new executors.SerialExecutor(Runnable::run);
        new DispatchTask(new AudioStreamHolder(stream), cb, ex, 24).run();
        RoutingListener l = stream.routingListener;
        new DispatchTask(new AudioStreamHolder(stream), cb, ex, 24).run();
        assertSame(l, stream.routingListener);
        assertSame(cb, stream.callback);
        assertSame(ex, stream.callbackExecutor);
        stream.started.set(true);
        assertThrows(IllegalStateException.class, () -> new DispatchTask(new AudioStreamHolder(stream), cb, ex, 24).run());
    }

    MediaEncoder encoder(Object input) throws Exception {
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> {}));
        MediaFormat f = MediaFormat.createVideoFormat("video/avc", 64, 48);
        return new MediaEncoder("Enc", MediaCodec.createEncoderByType("video/avc"), f, input);
    }

    @Test
    public void kind25ReportsError() {
        EncoderListener l = new EncoderListener();
        Throwable cause = new Exception();
        new DispatchTask(l, 0, "bad", cause).run();
        assertEquals("bad", l.error.getMessage());
        assertSame(cause, l.error.getCause());
    }

    @Test
    public void kind26StopsThenRestartsOrReleases() throws Exception {
        MediaEncoder e = encoder(new Object());
        e.start();
        e.state = 6;
        List<String> ran = new ArrayList<>();
        new DispatchTask(e, new ArrayList<>(), (Runnable) () -> ran.add("stop"), 26).run();
        assertEquals(Arrays.asList("stop"), ran);
        assertEquals(3, e.state);
        e.state = 7;
        new DispatchTask(e, new ArrayList<>(), (Runnable) () -> ran.add("stop"), 26).run();
        assertEquals(8, e.state);
        assertEquals(2, ran.size());
    }

    @Test
    public void kind27RegistersObserverWithCurrentValue() {
        StateValue v = new StateValue();
        ObservableState st = new ObservableState(v);
        StateObserver o = new StateObserver();
        List<Runnable> posted = new ArrayList<>();
        Executor ex = posted::add;
        new DispatchTask(st, o, ex, 27).run();
        assertSame(ex, st.observers.get(o));
        assertNull(o.value);
        posted.get(0).run();
        assertSame(v, o.value);
    }

    @Test
    public void defaultNotifiesListenerUnlessReleased() throws Exception {
        MediaEncoder e = encoder(new Object());
        EncoderListener l = new EncoderListener();
        new DispatchTask(new BufferInput(e), (Executor) Runnable::run, l, 99).run();
        new DispatchTask(new BufferInput(e), (Executor) r -> { throw new RejectedExecutionException(); }, l, -1).run();
        e.release();
        new DispatchTask(new BufferInput(e), (Executor) Runnable::run, l, 28).run();
        assertEquals(1, l.inputsAvailable);
    }
}
