/*
 * Exercises one DispatchTask that picks its behaviour from an integer op code and two untyped
 * arguments, mostly one test per op code or small group of codes. Each test builds the argument
 * objects, runs the task on the test thread through the run helper, then inspects fields of those
 * objects or of static state to see what the op did. Tests whose result is a reply through
 * MethodResult or ResultEmitter idle the Robolectric main looper before checking, so anything
 * posted there has run. Tests that depend on static counters or registries seed or reset them
 * first.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import androidx.fragment.app.I_2;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import app.tasks.ConfigRegistry;
import apps.AppInstance;
import camera.LifecycleHandle;
import camera.ManagedSurface;
import camera.RegistryOwner;
import camera.ResultListener;
import camera.SharedResource;
import camera.StateListener;
import camera.StateSource;
import camera.StateValue;
import camera.ValueHolder;
import camera.ValueObserver;
import camera.ValueState;
import capture.CameraRuntime;
import capture.CaptureResult;
import capture.CaptureStage;
import capture.ConfigKey;
import capture.ImageFrame;
import capture.ProcessingFailure;
import capture.ResultSink;
import capture.SerialExecutor;
import capture.StateSnapshot;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import compat.MarkedExecutor;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import compat.TypefaceReceiver;
import completion.ResultSource;
import config.CameraState;
import events.ResultEmitter;
import flows.CameraIdCollector;
import futures.Completer;
import graph.CameraGraph;
import imaging.CallbackTarget;
import imaging.CaptureRequest;
import imaging.RequestCallbacks;
import imaging.RequestQueue;
import interop.AvailabilityTracker;
import interop.CaptureCallbackAdapter;
import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import jobs.CancellableTask;
import jobs.TaskScope;
import lazily.LazyValue;
import messaging.ResultWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import output.FileResult;
import plugin.SaveCallback;
import presence.PresenceSource;
import results.MethodResult;
import scopes.ScopeHolder;
import session.CloseableTracker;
import session.GraphConfig;
import session.GraphHandle;
import session.TrackedReference;
import state.LiveStateHolder;
import views.ViewState;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Builds a fresh task for every call and runs it synchronously, so any state the op changes is
     * visible as soon as this returns, and an exception thrown by the op reaches the test
     * directly, which the assertThrows checks rely on.
     */
    static void run(int op, Object a, Object b) { new DispatchTask(op, a, b).run(); }

    /** Records the replies it gets. */
    static class Reply implements MethodResult {
        final List<Object> got = new ArrayList<>();
        public void success(Object r) { got.add(r); }
        /**
         * An error is recorded as two entries, code then message, with the details dropped, so a
         * test can compare the whole list, for example [flutter_contacts_error, denied].
         */
        public void error(String c, String m, Object d) { got.add(c); got.add(m); }
        public void notImplemented() {}
    }

    /**
     * Wraps a CaptureRequest for target whose completion future is already complete when done is
     * true and left pending otherwise, and sets its aborted flag as asked; the delivery tests
     * combine the two flags to reach the dropped, rejected and delivered paths.
     */
    static RequestCallbacks request(CallbackTarget target, boolean done, boolean aborted) {
        CaptureRequest r = new CaptureRequest(target, done ? CompletableFuture.completedFuture(null) : new CompletableFuture<>());
        r.aborted = aborted;
        return new RequestCallbacks(7, r);
    }

    /**
     * Op 0 with a registered name deletes that app, so a later lookup by name throws, and
     * completes the future with null.
     */
    @Test public void removesNamedApp() throws Exception {
        new AppInstance("app1");
        ResultSource f = new ResultSource(), gone = new ResultSource(), bad = new ResultSource();
        run(0, "app1", f);
        assertNull(f.future.get());
        assertThrows(IllegalStateException.class, () -> AppInstance.named("app1"));
        // Removing a name that is already gone is not an error: the future still completes, and
        // without an exception, while a null name completes it exceptionally.
        run(0, "app1", gone);
        assertTrue(gone.future.isDone() && !gone.future.isCompletedExceptionally());
        run(0, null, bad);
        assertTrue(bad.future.isCompletedExceptionally());
    }

    @Test public void handsTypeface() {
        TypefaceReceiver r = new TypefaceReceiver();
        run(1, r, Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, r.typeface);
    }

    @Test public void handsIntentToBackgroundService() {
        Bundle b = new Bundle();
        b.putString("google.message_id", "m1");
        // The message travels as a Bundle marshalled through a Parcel and stored as bytes under
        // the notification extra.
        Parcel p = Parcel.obtain();
        p.writeBundle(b);
        Intent intent = new Intent().putExtra("notification", p.marshall());
        p.recycle();
        CountDownLatch latch = new CountDownLatch(1);
        List<?> handled = FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.handled;
        // The handled list is static and shared with other tests, so the check is relative to its
        // size before the run rather than an absolute count.
        int before = handled.size();
        run(2, intent, latch);
        assertEquals(0, latch.getCount());
        assertEquals(before + 1, handled.size());
    }

    @Test public void reportsAbortedSequence() {
        int[] seq = {0};
        CameraCaptureSession.CaptureCallback cb = new CameraCaptureSession.CaptureCallback() {
            @Override public void onCaptureSequenceAborted(CameraCaptureSession s, int id) { seq[0] = id; }
        };
        // Op 3 reports an aborted capture sequence to the wrapped callback, which sees sequence id
        // -1 and stores it in seq.
        run(3, new CaptureCallbackAdapter(cb), null);
        assertEquals(-1, seq[0]);
    }

    @Test public void untracksCloseable() {
        CloseableTracker t = new CloseableTracker();
        TrackedReference ref = new TrackedReference(() -> {});
        t.tracked.add(ref);
        // Op 4 removes the given reference from the tracker's set, leaving it empty here.
        run(4, t, ref);
        assertTrue(t.tracked.isEmpty());
    }

    @Test public void releasesSurfaceAndTexture() {
        SurfaceTexture st = new SurfaceTexture(0);
        Surface s = new Surface(st);
        // Op 5 releases both the Surface and the SurfaceTexture it was built from.
        run(5, s, st);
        assertFalse(s.isValid()); // Robolectric does not record a texture's release
    }

    @Test public void marksTaskRun() {
        MarkedExecutor ex = new MarkedExecutor();
        Object[] seen = {null};
        // While the runnable executes the executor's insideTask reads TRUE; once it returns the
        // value is back to null.
        run(6, ex, (Runnable) () -> seen[0] = ex.insideTask.get());
        assertEquals(Boolean.TRUE, seen[0]);
        assertNull(ex.insideTask.get());
        // A throwing runnable lets the exception propagate out of run, and the flag is still
        // cleared afterwards.
        assertThrows(ArithmeticException.class, () -> run(6, ex, (Runnable) () -> { throw new ArithmeticException(); }));
        assertNull(ex.insideTask.get());
    }

    @Test public void handsPayloadToFragmentEvent() {
        I_2 evt = new I_2();
        run(7, new ViewState("p"), evt);
        assertEquals("p", evt.value);
    }

    @Test public void cancelsBothScopes() {
        TaskScope a = new TaskScope(), b = new TaskScope();
        FutureTask<Object> fa = new FutureTask<>(() -> 1), fb = new FutureTask<>(() -> 2);
        a.jobs.add(new CancellableTask(fa));
        b.jobs.add(new CancellableTask(fb));
        // Op 8 cancels the jobs of both holders' scopes; a FutureTask that never ran reports
        // isCancelled once cancelled.
        run(8, new ScopeHolder(a), new ScopeHolder(b));
        assertTrue(fa.isCancelled() && fb.isCancelled());
    }

    @Test public void deliversStateAndSnapshot() {
        ValueObserver o = new ValueObserver();
        CameraState st = new CameraState();
        // Ops 9 and 12 both push the first argument into the observer's value, one for a
        // CameraState and one for a StateSnapshot.
        run(9, st, o);
        assertSame(st, o.value);
        StateSnapshot snap = new StateSnapshot();
        run(12, snap, o);
        assertSame(snap, o.value);
    }

    /**
     * Op 10 tears down every part of the runtime: it resets the availability tracker to inactive
     * with no last state, zero pending and no listeners, cancels and clears the camera-id
     * collection job, stops the graph and closes its handle, shuts down the serial executor's
     * delegate, lets the handler thread end, and completes the Completer.
     */
    @Test public void stopsRuntimeOnce() throws Exception {
        AvailabilityTracker tr = new AvailabilityTracker();
        tr.lastState = "open";
        tr.pendingCount = 2;
        tr.listeners.add("l");
        CameraIdCollector ids = new CameraIdCollector();
        FutureTask<Object> job = new FutureTask<>(() -> 1);
        ids.collecting.set(true);
        ids.collectJob = new CancellableTask(job);
        CameraGraph graph = new CameraGraph();
        GraphHandle gh = new GraphHandle(new GraphConfig(graph));
        LazyValue lazy = new LazyValue(() -> gh);
        // Reading the lazy value here creates the graph handle, so the stop has a graph to stop
        // and a handle to close.
        lazy.getValue();
        SerialExecutor ex = new SerialExecutor();
        HandlerThread ht = new HandlerThread("cam");
        ht.start();
        CameraRuntime rt = new CameraRuntime(new PresenceSource(tr, ids, lazy), ht, ex);
        Completer c = new Completer();
        run(10, rt, c);
        assertFalse(tr.active);
        assertNull(tr.lastState);
        assertEquals(0, tr.pendingCount);
        assertTrue(tr.listeners.isEmpty());
        assertTrue(job.isCancelled() && ids.collectJob == null && !ids.collecting.get());
        assertTrue(graph.stopped && gh.closed);
        assertTrue(ex.delegate.isShutdown());
        // The 2000 ms timeout keeps the test from hanging if the thread never quits; isAlive then
        // tells whether it did.
        ht.join(2000);
        assertFalse(ht.isAlive());
        assertTrue(c.future.isDone());
        Completer again = new Completer();
        run(10, rt, again); // a second stop would fail the closed check if it ran the body
        // Even when the body is skipped, the second Completer is still completed.
        assertTrue(again.future.isDone());
    }

    /**
     * When the graph was never created, stopping must not create it: the factory would throw
     * AssertionError, and isInitialized stays false. This path also runs with a null handler
     * thread and a null executor.
     */
    @Test public void stopNeverCreatesGraph() {
        LazyValue lazy = new LazyValue(() -> { throw new AssertionError("created"); });
        CameraRuntime rt = new CameraRuntime(new PresenceSource(new AvailabilityTracker(), new CameraIdCollector(), lazy), null, null);
        Completer c = new Completer();
        run(10, rt, c);
        assertFalse(lazy.isInitialized());
        assertTrue(c.future.isDone());
    }

    @Test public void releasesStages() {
        CaptureStage a = new CaptureStage(), b = new CaptureStage(), only = new CaptureStage();
        // Op 11 releases both stages, and a null second stage is skipped rather than causing a
        // failure.
        run(11, a, b);
        run(11, only, null);
        assertTrue(a.released && b.released && only.released);
    }

    @Test public void handsResultToSink() {
        ResultSink sink = new ResultSink();
        CaptureResult r = new CaptureResult();
        // Op 13 hands the capture result to the sink as is.
        run(13, sink, r);
        assertSame(r, sink.value);
    }

    @Test public void repliesContactsError() {
        Reply reply = new Reply();
        // Op 14 turns the string into an error reply with code flutter_contacts_error and the
        // string as the message; the reply shows up only after the main looper is idled.
        run(14, "denied", new ResultWrapper(reply));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("flutter_contacts_error", "denied"), reply.got);
    }

    @Test public void finishesJobWithoutReschedule() {
        JobInfoSchedulerService svc = Robolectric.setupService(JobInfoSchedulerService.class);
        // Op 15 finishes the job and tells the scheduler no reschedule is needed, as read back
        // through the Robolectric service shadow.
        run(15, svc, null);
        assertTrue(shadowOf(svc).getIsJobFinished());
        assertFalse(shadowOf(svc).getIsRescheduleNeeded());
    }

    @Test public void deliversPostview() {
        CallbackTarget t = new CallbackTarget(Runnable::run, null);
        Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A request marked aborted drops the postview bitmap; a live request delivers it to the
        // target's postview.
        run(16, request(t, true, true), bmp);
        assertNull(t.postview);
        run(16, request(t, true, false), bmp);
        assertSame(bmp, t.postview);
    }

    @Test public void deliversFinalImage() {
        CallbackTarget t = new CallbackTarget(Runnable::run, null);
        ImageFrame dropped = new ImageFrame(), img = new ImageFrame();
        // For an aborted request op 17 closes the image instead of delivering it; a request whose
        // future is still pending makes it throw IllegalStateException; a live, done request is
        // marked completed and the image reaches the target still open.
        run(17, request(t, true, true), dropped);
        assertTrue(dropped.closed);
        assertThrows(IllegalStateException.class, () -> run(17, request(t, false, false), img));
        RequestCallbacks rc = request(t, true, false);
        run(17, rc, img);
        assertTrue(rc.captureRequest.completed);
        assertSame(img, t.image);
        assertFalse(img.closed);
    }

    @Test public void deliversSavedFilePath() {
        Reply reply = new Reply();
        File f = new File("/tmp/shot.jpg");
        CallbackTarget t = new CallbackTarget(Runnable::run, new SaveCallback(f, new ResultEmitter(reply)));
        RequestCallbacks rc = request(t, true, false);
        // Op 18 completes the request, and the SaveCallback replies with its file's absolute path
        // as the success value, here the path of /tmp/shot.jpg.
        run(18, rc, new FileResult());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rc.captureRequest.completed);
        assertEquals(Arrays.asList(f.getAbsolutePath()), reply.got);
    }

    @Test public void deliversProcessingFailure() {
        Reply reply = new Reply();
        SaveCallback cb = new SaveCallback(new File("x"), new ResultEmitter(reply));
        CallbackTarget t = new CallbackTarget(Runnable::run, cb);
        ProcessingFailure failure = new ProcessingFailure();
        // Op 19 stores the failure on the save callback and replies with error code captureFailure
        // and a null message.
        run(19, request(t, true, false), failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(failure, cb.failure);
        assertEquals(Arrays.asList("captureFailure", null), reply.got);
        // A target built with a null callback makes op 21 throw IllegalStateException with the
        // message checked below.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> run(21, new CallbackTarget(Runnable::run, null), failure));
        assertEquals("One and only one callback is allowed.", e.getMessage());
    }

    @Test public void dropsPendingRequest() {
        RequestQueue q = new RequestQueue();
        CaptureRequest r = new CaptureRequest(null, null);
        q.pending.add(r);
        // Op 20 removes the given request from the queue's pending list.
        run(20, q, r);
        assertTrue(q.pending.isEmpty());
    }

    @Test public void removesEntriesByKeyId() {
        ConfigRegistry reg = new ConfigRegistry();
        ConfigKey a1 = new ConfigKey("a"), a2 = new ConfigKey("a"), b = new ConfigKey("b");
        reg.entries.put(a1, 1);
        reg.entries.put(a2, 2);
        reg.entries.put(b, 3);
        // a1 and a2 are kept as separate map keys despite the same id, yet a fresh key with id a
        // removes both, so removal matches on the id and only b remains.
        run(23, new RegistryOwner(reg), Collections.singleton(new ConfigKey("a")));
        assertEquals(Collections.singleton(b), reg.entries.keySet());
    }

    @Test public void removesObserverAndListener() {
        StateSource owner = new StateSource();
        LifecycleObserver obs = new LifecycleObserver() {};
        StateListener l = new StateListener() {};
        owner.registry().members.addAll(Arrays.asList(obs, l));
        // Op 24 removes an observer through a lifecycle handle's owner and op 25 removes a
        // listener from the source directly; both edit the same registry list and leave the other
        // member in place.
        run(24, new LifecycleHandle(owner), obs);
        assertEquals(Arrays.asList(l), owner.registry().members);
        run(25, owner, l);
        assertTrue(owner.registry().members.isEmpty());
    }

    @Test public void lastUserReleasesResource() {
        SharedResource res = new SharedResource();
        Completer c = new Completer();
        res.releaseCompleter = c;
        res.releaseFuture = c.future;
        LifecycleHandle h1 = new LifecycleHandle(null), h2 = new LifecycleHandle(null);
        res.users.addAll(Arrays.asList(h1, h2));
        // The resource is released only when its last user leaves: removing h1 leaves the
        // completer pending, removing h2 completes it and clears both the completer and its
        // future.
        run(26, res, h1);
        assertFalse(c.future.isDone());
        run(26, res, h2);
        assertTrue(c.future.isDone());
        assertNull(res.releaseCompleter);
        assertNull(res.releaseFuture);
    }

    @Test public void deliversHeldValue() {
        ResultListener l = new ResultListener();
        // Op 27 hands the listener the value held inside the holder's state, here v.
        run(27, new ValueHolder(new ValueState("v")), l);
        assertEquals("v", l.value);
    }

    @Test public void countsTerminatedSurface() {
        // The counters are static, so they are zeroed first to make the counts below exact.
        ManagedSurface.totalCount.set(0);
        ManagedSurface.usedCount.set(0);
        // A surface whose termination future completed normally is counted: the total becomes 1
        // and the used count stays 0.
        run(28, "trace", new ManagedSurface(CompletableFuture.completedFuture(null)));
        assertEquals(0, ManagedSurface.usedCount.get());
        assertEquals(1, ManagedSurface.totalCount.get());
        CompletableFuture<Object> failed = new CompletableFuture<>();
        failed.completeExceptionally(new RuntimeException("boom"));
        ManagedSurface s = new ManagedSurface(failed);
        s.closed = true;
        s.useCount = 2;
        // When the termination future failed, op 28 throws IllegalArgumentException whose message
        // reports the closed flag and use count, here true and 2.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> run(28, "trace", s));
        assertTrue(e.getMessage().contains("[closed: true, use_count: 2]"));
    }

    @Test public void deliversLiveValueOnlyWhenSet() {
        ResultListener l = new ResultListener();
        // Op 29 leaves the listener untouched while the LiveData holds null and delivers the inner
        // value, x, once one is set.
        run(29, new LiveStateHolder(new MutableLiveData(null)), l);
        assertNull(l.value);
        run(29, new LiveStateHolder(new MutableLiveData(new StateValue("x"))), l);
        assertEquals("x", l.value);
    }
}
