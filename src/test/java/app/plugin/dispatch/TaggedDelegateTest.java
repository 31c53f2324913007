/*
 * Drives TaggedDelegate through each of its roles. Its behaviour depends on the int given to its
 * constructor and on the target it wraps. The roles covered are value providers, window menu
 * callbacks, result sinks, camera shutdown, encoder failure, JPEG end search, permission replies,
 * text input, session commits, connectivity replies and cipher lookup with provider fallback. The
 * last test checks the default target built for each kind. Replies, a logging proxy and a counting
 * IME shadow record what the delegate calls, and idle() flushes work posted to the main looper
 * before any assertion.
 */
package app.plugin.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import app.tasks.CameraProviderHolder;
import callbacks.ResultSink;
import camera.CameraRuntime;
import camera.SessionController;
import cameraconfig.TargetOptions;
import cameracore.MutableOptions;
import cameracore.ThreadConfig;
import channel.Call;
import compat.ActivityDelegate;
import connectivity.Connectivity;
import crypto.CipherEngine;
import futures.FutureAdapter;
import inject.ValueSource;
import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;
import java.lang.reflect.Proxy;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Cipher;
import menu.MenuModel;
import messaging.ResultWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import results.MethodResult;
import textinput.EditingState;
import textinput.InputConfiguration;
import textview.TextViewHelper;
import util.DefaultInstance;
import video.EncoderSetup;

@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Records every reply in arrival order. Errors store only their code, so assertions compare
     * against codes such as permissionRequestInProgress.
     */
    static class Replies implements MethodResult {
        final List<Object> got = new ArrayList<>();
        public void success(Object v) { got.add(v); }
        public void error(String code, String message, Object details) { got.add(code); }
        public void notImplemented() { got.add("notImplemented"); }
    }

    /**
     * Counts restartInput calls instead of performing them. The counter is static, so the test
     * that uses this shadow resets it first.
     */
    @Implements(InputMethodManager.class)
    public static class CountingIme extends ShadowInputMethodManager {
        static int restarts;
        @Implementation protected void restartInput(View view) { restarts++; }
    }

    /**
     * Each call is logged by method name, with the first argument appended when it is an Integer;
     * for example, an onPanelClosed call with 108 logs "onPanelClosed108". Boolean methods answer
     * true and all other methods answer null.
     */
    static <T> T proxy(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            calls.add(m.getName() + (a != null && a[0] instanceof Integer ? a[0] : ""));
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
    }

    /**
     * Anything the code under test posts to the main thread runs only when this is called.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void providers() {
        // Kind 5 hands back its argument unchanged. Kind 9 asks the source for a context and
        // returns that context's package name, and it throws NullPointerException when the name is
        // null.
        assertEquals("x", new TaggedDelegate(5, "x").get());
        assertEquals(app.getPackageName(), new TaggedDelegate(9, (ValueSource) () -> app).get());
        ValueSource noName = () -> new ContextWrapper(app) {
            @Override public String getPackageName() { return null; }
        };
        assertThrows(NullPointerException.class, () -> new TaggedDelegate(9, noName).get());
        // create(10) builds the value on the first get and returns the same instance on later
        // calls. That value is itself a delegate wrapping an AtomicInteger.
        TaggedDelegate cached = TaggedDelegate.create(10);
        Object made = cached.get();
        assertSame(made, cached.get());
        assertTrue(((TaggedDelegate) made).target instanceof AtomicInteger);
        // With a null target, get fails with IllegalStateException until attach supplies a source.
        // Attaching a second time is also rejected.
        TaggedDelegate d = new TaggedDelegate(3, (Object) null);
        assertThrows(IllegalStateException.class, d::get);
        TaggedDelegate.attach(d, cached);
        assertSame(made, d.get());
        assertThrows(IllegalStateException.class, () -> TaggedDelegate.attach(d, cached));
    }

    @Test
    public void menuCallbacks() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        List<String> calls = new ArrayList<>();
        window.setCallback(proxy(Window.Callback.class, calls));
        MenuModel menu = proxy(MenuModel.class, new ArrayList<>());
        // Menu close and submenu open reach the window callback as panel callbacks, as the logged
        // names show. After the callback is removed, onSubMenuOpened still reports true.
        TaggedDelegate d = new TaggedDelegate(3, new ActivityDelegate(window));
        d.onMenuClosed(menu, true);
        assertTrue(d.onSubMenuOpened(menu));
        assertEquals(List.of("onPanelClosed108", "onMenuOpened108"), calls);
        window.setCallback(null);
        assertTrue(d.onSubMenuOpened(menu));
    }

    @Test
    public void resultSink() {
        ResultSink sink = new ResultSink();
        // Kind 16 passes the value to the sink. If delivery throws, the exception is stored as the
        // sink's error instead of escaping, and onFailure stores its throwable the same way.
        new TaggedDelegate(16, sink).onSuccess("v");
        assertEquals("v", sink.value);
        RuntimeException boom = new RuntimeException();
        ResultSink throwing = new ResultSink() {
            @Override public void deliver(Object v) { throw boom; }
        };
        new TaggedDelegate(16, throwing).onSuccess("v");
        assertSame(boom, throwing.error);
        new TaggedDelegate(16, sink).onFailure(boom);
        assertSame(boom, sink.error);
    }

    @Test
    public void providerShutdown() throws Exception {
        CameraProviderHolder holder = new CameraProviderHolder();
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        List<Runnable> cameraJobs = new ArrayList<>();
        CameraRuntime runtime = new CameraRuntime(new ThreadConfig(cameraJobs::add), new Handler(thread.getLooper()));
        // Every collection and future is filled first so the shutdown can be seen clearing each
        // one. A shutdown from state 4 ends in state 5, state 2 is refused below, and state 1 is
        // shut down from another thread.
        runtime.state = 4;
        runtime.initTask = new FutureAdapter();
        runtime.cameras.add("0");
        holder.reset(runtime, app);
        holder.bound.add("b");
        holder.useCases.put(1, 2);
        holder.owners.add(3);
        // For kind 25, onFailure acts as a shutdown request on the holder. The cameraJobs list
        // stands in for the camera executor, so queued teardown work runs only when the next line
        // drains it.
        new TaggedDelegate(25, holder).onFailure(null);
        cameraJobs.forEach(Runnable::run); // the camera executor runs after the holder is reset
        assertEquals(5, runtime.state);
        assertTrue(runtime.initTask.isCancelled());
        assertTrue(runtime.cameras.isEmpty() && holder.bound.isEmpty());
        assertTrue(holder.useCases.isEmpty() && holder.owners.isEmpty());
        // The holder keeps the runtime's own shutdown future. Handler.post returns false because
        // the runtime's looper has been told to quit.
        assertSame(runtime.shutdownFuture, holder.shutdownFuture);
        assertTrue(holder.shutdownFuture.isDone());
        assertFalse(runtime.handler.post(() -> {}));
        assertNull(holder.camera);

        runtime.state = 2;
        holder.reset(runtime, app);
        // The holder is reset with a runtime in state 2 so the refusal path is reached.
        Exception e = assertThrows(IllegalStateException.class, () -> new TaggedDelegate(25, holder).onFailure(null));
        assertEquals("CameraX could not be shutdown when it is initializing.", e.getMessage());

        // Off the main thread the action is posted there and awaited.
        runtime.state = 1;
        holder.bound.add("b");
        // The loop keeps idling the main looper while the caller thread is alive. Without it, the
        // posted work would never run and the caller would never return.
        Thread caller = new Thread(() -> new TaggedDelegate(25, holder).onFailure(null));
        caller.start();
        while (caller.isAlive()) {
            idle();
            Thread.sleep(5);
        }
        assertTrue(holder.bound.isEmpty());
        assertEquals(5, runtime.state);
        // On this path the holder records the shared completed EMPTY future, not a future from the
        // runtime.
        assertSame(async.CompletedFuture.EMPTY, holder.shutdownFuture);
    }

    @Test
    public void encoderFailure() {
        EncoderSetup setup = new EncoderSetup();
        // Only the first log entry under the encoder session tag is checked.
        new TaggedDelegate(3, setup).onFailure(new RuntimeException());
        assertTrue(setup.failed);
        assertEquals("VideoEncoder configuration failed.", ShadowLog.getLogsForTag("VideoEncoderSession").get(0).msg);
    }

    @Test
    public void jpegEnd() {
        byte[] jpeg = {-1, -40, -1, -32, 0, 4, 1, 2, -1, -38, 0, 2, 17, -1, -39, 0, 0};
        // Under this brand and model, kind 18 treats the array as affected. findJpegEndOffset
        // returns 15 for the full 17-byte array, and for a 14-byte prefix it returns 14, the
        // prefix length.
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("sm-a520f");
        TaggedDelegate d = new TaggedDelegate(18);
        assertEquals(15, d.findJpegEndOffset(jpeg));
        assertEquals(14, d.findJpegEndOffset(Arrays.copyOf(jpeg, 14)));
        // A delegate with a null target returns the full array length, 17.
        assertEquals(17, new TaggedDelegate(3, (Object) null).findJpegEndOffset(jpeg));
        // After only the model changes, a new kind 18 delegate gets no target, and the earlier
        // delegate d now also returns the full length of 17.
        ShadowBuild.setModel("SM-S911B");
        assertNull(new TaggedDelegate(18).target);
        assertEquals(17, d.findJpegEndOffset(jpeg));
    }

    @Test
    public void permissionReplies() {
        Replies r = new Replies();
        TaggedDelegate d = new TaggedDelegate(3, new ResultWrapper(r));
        // complete and fail are each given one reply. The main looper is idled before the check so
        // that any replies the wrapper posts there have arrived.
        d.complete(true);
        d.fail();
        idle();
        assertEquals(List.of(true, "permissionRequestInProgress"), r.got);
    }

    @Test
    public void textInput() {
        View view = new View(app);
        TextInputPlugin plugin = new TextInputPlugin(view);
        // The old editable is kept so the test can check that reconfiguring removes the plugin's
        // listener from it.
        ListenableEditingState old = plugin.editable;
        plugin.editable.addEditingStateListener(plugin);
        plugin.isInputConnectionLocked = true;
        TaggedDelegate d = new TaggedDelegate(3, plugin);
        InputConfiguration config = new InputConfiguration(new InputConfiguration.Autofill(new EditingState("hi", -1, -1)));
        // configureInput swaps in an editable built from the autofill state and moves the plugin's
        // listener onto it. It also unlocks the input connection, marks a restart as pending and
        // stores the configuration itself.
        d.configureInput(3, config);
        assertTrue(old.listeners.isEmpty());
        assertEquals(List.of(plugin), plugin.editable.listeners);
        assertEquals("hi", plugin.editable.toString());
        assertTrue(plugin.restartInputPending);
        assertFalse(plugin.isInputConnectionLocked);
        assertSame(config, plugin.configuration);
        // The 16 values form a column-major 4x4 matrix that scales x and y by 2 and translates by
        // (10, 5). A 100x50 box therefore maps to (10,5)-(210,105). The expected rect multiplies
        // these by display density, truncating left and top and rounding right and bottom up.
        d.setTransformedBounds(100, 50, new double[] {2, 0, 0, 0, 0, 2, 0, 0, 0, 0, 1, 0, 10, 5, 0, 1});
        float s = view.getResources().getDisplayMetrics().density;
        assertEquals(new Rect((int) (10 * s), (int) (5 * s), (int) Math.ceil(210 * s), (int) Math.ceil(105 * s)), plugin.lastClientRect);
    }

    @Test
    @Config(shadows = CountingIme.class)
    public void editingStateRestartsOnlyOnChange() {
        CountingIme.restarts = 0;
        TextInputPlugin plugin = new TextInputPlugin(new View(app));
        TaggedDelegate d = new TaggedDelegate(3, plugin);
        // Trace: "abcd" and then "xbcd" with selection 1..3 cause no restart. "xbed", whose change
        // at index 2 lies inside that selection, causes exactly one restart and leaves no restart
        // pending.
        d.setEditingState(new EditingState("abcd", 1, 3));
        d.setEditingState(new EditingState("xbcd", 1, 3));
        assertEquals(0, CountingIme.restarts);
        d.setEditingState(new EditingState("xbed", 1, 3));
        assertEquals(1, CountingIme.restarts);
        assertFalse(plugin.restartInputPending);
        assertEquals("xbed", plugin.editable.toString());
    }

    @Test
    public void commitPendingSession() {
        SessionController controller = new SessionController();
        TaggedDelegate d = new TaggedDelegate(3, controller);
        // Trace with value 2: a pending 2 gives session 0 and empties the pending slot, and a
        // pending 1 then gives session 2. Once value becomes 7, a further commit leaves the
        // session at 2.
        controller.value = 2;
        controller.pendingValue.set(2);
        d.commitPendingSession();
        assertEquals(0, controller.session);
        assertNull(controller.pendingValue.get());
        controller.pendingValue.set(1);
        d.commitPendingSession();
        assertEquals(2, controller.session);
        controller.value = 7;
        d.commitPendingSession();
        assertEquals(2, controller.session);
    }

    @Test
    public void connectivityCheck() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network reports wifi with internet capability, so "check" replies with the
        // list ["wifi"]. "listen" is answered with notImplemented.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), caps);
        Replies r = new Replies();
        TaggedDelegate d = new TaggedDelegate(3, new Connectivity(manager));
        d.onMethodCall(new Call("check", null), new ResultWrapper(r));
        d.onMethodCall(new Call("listen", null), new ResultWrapper(r));
        idle();
        assertEquals(List.of(List.of("wifi"), "notImplemented"), r.got);
    }

    @Test
    public void cipherFallback() throws Exception {
        TaggedDelegate d = new TaggedDelegate(3, new CipherEngine());
        Provider base = Cipher.getInstance("AES/GCM/NoPadding").getProvider();
        // With no extra providers installed, the cipher comes from the same provider as a plain
        // Cipher.getInstance.
        assertSame(base, ((Cipher) d.getCipherWithFallback("AES/GCM/NoPadding")).getProvider());
        // A named provider without the cipher is skipped for the next one.
        Security.addProvider(new Provider("GmsCore_OpenSSL", "1", "") {});
        // The second provider copies every entry of the base provider, so it can supply AES/GCM
        // even though the first named provider cannot.
        Security.addProvider(new Provider("AndroidOpenSSL", "1", "") {{ putAll(base); }});
        try {
            Cipher cipher = (Cipher) d.getCipherWithFallback("AES/GCM/NoPadding");
            assertEquals("AES/GCM/NoPadding", cipher.getAlgorithm());
            assertEquals("AndroidOpenSSL", cipher.getProvider().getName());
        } finally {
            // Both providers are removed in finally so later code sees the default provider list.
            Security.removeProvider("GmsCore_OpenSSL");
            Security.removeProvider("AndroidOpenSSL");
        }
        // An unknown transformation still ends in NoSuchAlgorithmException once every provider has
        // been tried.
        assertThrows(NoSuchAlgorithmException.class, () -> d.getCipherWithFallback("Nope/ECB/NoPadding"));
    }

    @Test
    public void kindConstructors() {
        ExtraCroppingQuirk crop = new ExtraCroppingQuirk();
        LargeJpegImageQuirk jpeg = new LargeJpegImageQuirk();
        // Kinds 1 and 18 pick up quirks registered in these global lists. The finally block
        // removes them again, after which kind 18 yields null.
        camera2quirks.Camera2Quirks.registry.quirks.add(crop);
        corequirks.CoreQuirks.instance.quirks.add(jpeg);
        try {
            assertSame(crop, new TaggedDelegate(1).target);
            assertSame(jpeg, new TaggedDelegate(18).target);
        } finally {
            camera2quirks.Camera2Quirks.registry.quirks.remove(crop);
            corequirks.CoreQuirks.instance.quirks.remove(jpeg);
        }
        assertNull(new TaggedDelegate(18).target);
        // Other kinds build fixed defaults: kind 2 gives the shared DefaultInstance, 4 a false
        // AtomicBoolean, 10 a zero AtomicInteger and 99 a HashSet.
        assertSame(DefaultInstance.INSTANCE, new TaggedDelegate(2).target);
        assertFalse(((AtomicBoolean) new TaggedDelegate(4).target).get());
        assertEquals(0, ((AtomicInteger) new TaggedDelegate(10).target).get());
        assertTrue(new TaggedDelegate(99).target instanceof HashSet);
        // Kind 6 builds options whose target class is CameraRuntime and whose target name starts
        // with the class name and a dash. Two builds get different names.
        MutableOptions options = (MutableOptions) new TaggedDelegate(6).target;
        assertSame(CameraRuntime.class, options.retrieve(TargetOptions.TARGET_CLASS, null));
        String name = (String) options.retrieve(TargetOptions.TARGET_NAME, null);
        assertTrue(name.startsWith("camera.CameraRuntime-"));
        assertNotEquals(name, ((MutableOptions) new TaggedDelegate(6).target).retrieve(TargetOptions.TARGET_NAME, null));
        TextView view = new TextView(app);
        // Given a TextView, the constructor builds a helper that keeps that same view.
        assertSame(view, ((TextViewHelper) new TaggedDelegate(view).target).view);
    }
}
