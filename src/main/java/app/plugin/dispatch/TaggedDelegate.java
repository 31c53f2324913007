/*
 * Routes several unrelated callback interfaces through one class. The integer kind picks which
 * behaviour runs in the methods that switch on it, and target holds the one object each behaviour
 * works on, cast to whatever type that method expects. Target comes either from the caller or, in
 * the kind-only constructor, from a value built per kind. Methods that do not switch on kind cast
 * target directly, so calling one on an instance whose target has another type throws
 * ClassCastException. Behaviours include camera shutdown on failure, menu and permission
 * forwarding, text-input state handling, a connectivity query, JPEG trimming and cipher lookup.
 */
package app.plugin.dispatch;

import app.dispatch.TaggedResolver;

import jobs.TaggedJob;

import app.tasks.CameraProviderHolder;

import util.DefaultInstance;
import util.TaskRunner;

import camera.CameraRuntime;
import camera.SessionController;
import camera.StateOrdinals;

import instances.Instances;

import cameracore.LatchedRunnable;
import cameracore.ThreadConfig;

import crypto.CipherSource;

import cameraconfig.TargetOptions;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import com.dexterous.flutterlocalnotifications.PermissionRequestListener;
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger;
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainThread;
import com.google.android.gms.internal.mlkit_vision_face_bundled.StateChecks;

import io.flutter.plugin.editing.TextInputPlugin;

import video.EncoderSetup;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

import compat.ActivityDelegate;

import menu.MenuCallback;
import menu.MenuModel;

import futures.FutureAdapter;

import channel.CallHandler;
import channel.CallResult;

import callbacks.ResultSink;

/*
 * One class for several small callbacks; kind chooses which
 * behaviour an instance has.
 */
public final class TaggedDelegate implements components.Dependency, CipherSource, async.ResultCallback, PermissionRequestListener, binding.BoundProvider, CallHandler, MenuCallback {
    /**
     * Volatile, so a reference written by one thread is seen by reads on other threads without
     * extra locking.
     */
    public static volatile TaggedDelegate instance;
    /**
     * Fixed at construction and read by onSuccess, onFailure and get to choose a branch.
     */
    public final int kind;
    /**
     * Not final, because attach fills it in after construction for instances created with a null
     * target.
     */
    public Object target;

    public TaggedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The instance gets kind 15, which falls to the default branch of get; that branch casts
     * target to binding.BoundProvider and calls get on it.
     */
    public static TaggedDelegate create(int delegateEnumNumber) {
        return new TaggedDelegate(15, caching.CachedProviders.wrap(Instances.of(delegateEnumNumber)));
    }

    /**
     * Target can be set here only while it is still null; a second attach throws
     * IllegalStateException. A non-null target of another type fails the cast with
     * ClassCastException first.
     */
    public static void attach(TaggedDelegate delegate, binding.BoundProvider idleListener) {
        if (((binding.BoundProvider) delegate.target) != null) {
            throw new IllegalStateException();
        }
        delegate.target = idleListener;
    }

    /**
     * allMenusAreClosing is not read; only the menu is passed to closeMenu.
     */
    @Override
    public void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
        ((ActivityDelegate) this.target).closeMenu(menu);
    }

    /**
     * Only kind 16 acts on success. Any Throwable thrown by deliver goes to fail on the same sink,
     * so an error in the consumer becomes a reported failure and does not propagate to the caller.
     * Kind 25 and every other kind ignore success.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 16 -> {
                ResultSink sink = (ResultSink) this.target;
                try {
                    sink.deliver(result);
                } catch (Throwable error) {
                    sink.fail(error);
                }
            }
            case 25 -> {
            }
            default -> {
            }
        }
    }

    /**
     * Kind 16 forwards the error and kind 25 shuts the camera runtime down. Every other kind logs
     * a warning and reports an encoder configuration failure.
     */
    @Override
    public void onFailure(Throwable error) {
        switch (kind) {
            case 16 -> ((ResultSink) this.target).fail(error);
            case 25 -> {
                CameraProviderHolder holder = (CameraProviderHolder) this.target;
                actions.TaggedAction action = new actions.TaggedAction(25, holder);
                // When MainThread.isCurrent() is true the action runs inline on the current thread. Otherwise it
                // is posted to the main looper, and a rejected post is reported with the given
                // message.
                if (MainThread.isCurrent()) {
                    action.run();
                } else {
                    // The caller blocks for up to 30000 ms on a latch handed to the posted
                    // runnable. If it is not released in that time, the method throws instead of
                    // continuing into shutdown.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    Handler handler = new Handler(Looper.getMainLooper());
                    StateChecks.checkState(
                            "Unable to post to main thread",
                            handler.post(new LatchedRunnable(2, action, countDownLatch)));
                    try {
                        if (!countDownLatch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw new IllegalStateException("Timeout to wait main thread execution");
                        }
                    } catch (InterruptedException interrupted) {
                        // Interruption is rethrown unchecked, so onFailure need not declare
                        // InterruptedException.
                        throw new errors.InterruptedRuntimeException(interrupted);
                    }
                }
                CameraRuntime current = (CameraRuntime) holder.camera;
                listenable.PendingResult shutdownFuture;
                if (current != null) {
                    checks.Checks.notNull(current);
                    ThreadConfig threadConfig = current.threadConfig;
                    // The kind-10 job is queued on the runtime's own executor before the runtime
                    // lock is taken.
                    TaskRunner.submit(threadConfig.executor, new TaggedJob(10, holder));
                    CameraRuntime runtime = (CameraRuntime) holder.camera;
                    checks.Checks.notNull(runtime);
                    synchronized (runtime.lock) {
                        // Pending callbacks and messages posted with this token are dropped, so a
                        // queued retry cannot run once shutdown has begun.
                        runtime.handler.removeCallbacksAndMessages("retry_token");
                        // Maps the state ordinal to a shutdown future. 0 sets state 5 and uses an
                        // already completed future, 1 throws, and 2 or 3 set state 5, cancel the
                        // init task and create a new future. Any other ordinal reuses the stored
                        // future. For example, a second shutdown at ordinal 4 returns the future
                        // made by the first one.
                        int stateIndex = StateOrdinals.ordinal(runtime.state);
                        if (stateIndex != 0) {
                            if (stateIndex == 1) {
                                throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                            }
                            if (stateIndex == 2 || stateIndex == 3) {
                                runtime.state = 5;
                                CameraRuntime.cancel(runtime.initTask);
                                runtime.shutdownFuture = FutureAdapter.create(new TaggedResolver(7, runtime));
                            }
                            shutdownFuture = runtime.shutdownFuture;
                        } else {
                            runtime.state = 5;
                            shutdownFuture = async.CompletedFuture.EMPTY;
                        }
                    }
                } else {
                    // A holder without a runtime counts as already shut down.
                    shutdownFuture = async.CompletedFuture.EMPTY;
                }
                checks.Checks.notNull(shutdownFuture);
                // The new future and the cleared collections change together under holder.lock, so
                // a thread taking that lock never sees one without the other.
                synchronized (holder.lock) {
                    holder.initFuture = null;
                    holder.shutdownFuture = shutdownFuture;
                    holder.useCases.clear();
                    holder.owners.clear();
                }
                // reset runs after holder.lock is released.
                holder.reset(null, null);
            }
            default -> {
                CameraLogger.warn("VideoEncoderSession", "VideoEncoder configuration failed.", error);
                ((EncoderSetup) this.target).onConfigurationFailed();
            }
        }
    }

    /**
     * Returns how many leading bytes to keep. The full length comes back when target is null, or
     * when the device matches neither LargeJpegImageQuirk check and the array holds at most
     * 10,000,000 bytes. Example: FF D8, then FF E0 00 10 at 2 moves offset to 20. FF DA at 20
     * starts a scan from 22, and FF D9 at 100 returns 102.
     */
    public int findJpegEndOffset(byte[] jpeg) {
        if (((LargeJpegImageQuirk) this.target) == null) {
            return jpeg.length;
        }
        boolean isAffectedSamsung = "Samsung".equalsIgnoreCase(Build.BRAND)
                && LargeJpegImageQuirk.SAMSUNG_DEVICE_MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
        if (!isAffectedSamsung && !LargeJpegImageQuirk.isVivoProblematicDevice() && jpeg.length <= 10000000) {
            return jpeg.length;
        }
        // Offset 2 skips the two-byte start-of-image marker.
        int offset = 2;
        int end;
        // Walk the segments; after the start-of-scan marker (FF DA) look for end-of-image (FF D9).
        while (true) {
            search:
            {
                // At least four bytes are needed to read a marker and its two-byte big-endian
                // length.
                if (offset + 4 <= jpeg.length) {
                    byte marker = jpeg[offset];
                    // -1 is 0xFF as a signed byte. A segment boundary that does not start with
                    // 0xFF ends the walk, and the full length is returned.
                    if (marker == -1) {
                        int position = offset + 2;
                        int segmentLength = (jpeg[position] & 255) << 8 | jpeg[offset + 3] & 255;
                        // -38 and -39 are the signed forms of 0xDA and 0xD9. The length read just
                        // above is not used on this path.
                        if (jpeg[offset + 1] == -38) {
                            while (true) {
                                end = position + 2;
                                // end is exclusive, one past the 0xD9 byte, so it can serve
                                // directly as the trimmed length.
                                if (end > jpeg.length) {
                                    break search;
                                }
                                if (jpeg[position] == -1 && jpeg[position + 1] == -39) {
                                    break;
                                }
                                position++;
                            }
                            break;
                        }
                        // The length field counts itself but not the two marker bytes, hence the
                        // extra 2.
                        offset += segmentLength + 2;
                        continue;
                    }
                }
            }
            // Reached when fewer than four bytes remain, a boundary byte is not 0xFF, or no end
            // marker follows the scan start. The -1 then turns into the full length below.
            end = -1;
            break;
        }
        if (end != -1) {
            return end;
        }
        return jpeg.length;
    }

    @Override
    public void complete(boolean granted) {
        ((CallResult) this.target).success(granted);
    }

    /**
     * Always reports the same error code and message, with null details.
     */
    @Override
    public void fail() {
        ((CallResult) this.target)
                .error(
                        "permissionRequestInProgress",
                        "Another permission request is already in progress",
                        null);
    }

    /**
     * Kind 5 returns target itself. Kind 9 reads a Context from target and returns its package
     * name, turning null into NullPointerException. Every other kind needs a BoundProvider set by
     * a constructor or attach, and throws IllegalStateException while none is set.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 5:
                return target;
            case 9:
                String packageName = ((Context) ((inject.ValueSource) this.target).get()).getPackageName();
                if (packageName != null) {
                    return packageName;
                }
                throw new NullPointerException(
                        "Cannot return null from a non-@Nullable @Provides method");
            default:
                inject.ValueSource delegate = (binding.BoundProvider) this.target;
                if (delegate != null) {
                    return delegate.get();
                }
                throw new IllegalStateException();
        }
    }

    /**
     * Replaces the plugin's configuration and editing state in a fixed order. The plugin stops
     * listening to the old editable before it is replaced and listens to the new one only at the
     * end. The new state is seeded from the autofill edit state when autofill is present,
     * otherwise from null.
     */
    public void configureInput(int inputType, textinput.InputConfiguration configuration) {
        TextInputPlugin plugin = (TextInputPlugin) this.target;
        plugin.d();
        plugin.configuration = configuration;
        plugin.inputTarget = new io.flutter.plugin.editing.InputTarget(2, inputType);
        plugin.editable.removeEditingStateListener(plugin);
        plugin.editable =
                new io.flutter.plugin.editing.ListenableEditingState(
                        configuration.autofill != null ? configuration.autofill.editState : null, plugin.view);
        plugin.e(configuration);
        // Makes the next setEditingState call restart the input connection even if the composing
        // spans match.
        plugin.restartInputPending = true;
        // Only an input target id of 3 sets plugin.isInputConnectionLocked to false.
        if (plugin.inputTarget.id == 3) {
            plugin.isInputConnectionLocked = false;
        }
        // Clears the bounds recorded by setTransformedBounds for the previous configuration.
        plugin.lastClientRect = null;
        plugin.editable.addEditingStateListener(plugin);
    }

    @Override
    public boolean onSubMenuOpened(MenuModel menu) {
        Window.Callback callback = ((ActivityDelegate) this.target).window.getCallback();
        if (callback == null) {
            return true;
        }
        // 108 is AppCompat's FEATURE_SUPPORT_ACTION_BAR (100 + Window.FEATURE_ACTION_BAR).
        // Opening the sub-menu is always reported as handled,
        // whether or not a window callback exists.
        callback.onMenuOpened(108, menu);
        return true;
    }

    /**
     * transform is a 16-element 4x4 matrix; entries 12, 13 and 15 supply the translation and its
     * divisor. bounds holds left, right, top, bottom in device-independent units, seeded with the
     * transformed origin. The accumulator is given the other three corners. Lower edges are
     * truncated and upper edges rounded up after scaling by density. For example, bounds {0, 100,
     * 0, 20} at density 2.0 give Rect(0, 0, 200, 40).
     */
    public void setTransformedBounds(double width, double height, double[] transform) {
        TextInputPlugin plugin = (TextInputPlugin) this.target;
        double[] bounds = new double[4];
        // Treated as affine when entries 3 and 7 are zero and entry 15 is one.
        boolean isAffine = transform[3] == 0.0d && transform[7] == 0.0d && transform[15] == 1.0d;
        bounds[0] = transform[12] / transform[15];
        bounds[1] = bounds[0];
        bounds[2] = transform[13] / transform[15];
        bounds[3] = bounds[2];
        geometry.BoundsAccumulator accumulator = new geometry.BoundsAccumulator(isAffine, transform, bounds);
        accumulator.include(width, 0.0d);
        accumulator.include(width, height);
        accumulator.include(0.0d, height);
        float density = plugin.view.getContext().getResources().getDisplayMetrics().density;
        plugin.lastClientRect =
                new Rect(
                        (int) (bounds[0] * density),
                        (int) (bounds[2] * density),
                        (int) Math.ceil(bounds[1] * density),
                        (int) Math.ceil(bounds[3] * density));
    }

    /**
     * Compares the previous framework composing span with the new one to decide whether to
     * restart. Example: previous text "hello" composing 2..5 ("llo") and new text "llo!" composing
     * 0..3 ("llo") have equal length and characters, so restart is false. "lla" would set it to
     * true.
     */
    public void setEditingState(textinput.EditingState state) {
        TextInputPlugin plugin = (TextInputPlugin) this.target;
        View view = plugin.view;
        if (!plugin.restartInputPending) {
            textinput.EditingState previous = plugin.lastKnownFrameworkTextEditingState;
            if (previous != null) {
                int start = previous.composingStart;
                if (start >= 0) {
                    int end = previous.composingEnd;
                    if (end > start) {
                        int length = end - start;
                        int newEnd = state.composingEnd;
                        int newStart = state.composingStart;
                        boolean restart = true;
                        // The input connection is restarted unless the old composing span has the
                        // same length and the same characters as the new one. A span that is empty
                        // or starts below 0 leaves plugin.restartInputPending untouched.
                        if (length == newEnd - newStart) {
                            int index = 0;
                            while (true) {
                                if (index >= length) {
                                    restart = false;
                                    break;
                                } else if (previous.text.charAt(index + start) != state.text.charAt(index + newStart)) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                        plugin.restartInputPending = restart;
                    }
                }
            }
        }
        // Stored before the editable is updated, so the next call compares against this state.
        plugin.lastKnownFrameworkTextEditingState = state;
        plugin.editable.setEditingState(state);
        // plugin.restartInputPending is cleared after the restart so a later update does not restart
        // again unless something sets it anew.
        if (plugin.restartInputPending) {
            plugin.imm.restartInput(view);
            plugin.restartInputPending = false;
        }
    }

    /**
     * The pending value is taken and cleared in one step while holding its monitor, so a value is
     * handled at most once. refresh runs only when it differs from currentValue: pending 3 with
     * current 3 does nothing, and a null pending value does nothing.
     */
    public void commitPendingSession() {
        SessionController controller = (SessionController) this.target;
        synchronized (controller.pendingValue) {
            Integer pending = controller.pendingValue.getAndSet(null);
            if (pending != null) {
                if (pending.intValue() != controller.currentValue()) {
                    controller.refresh();
                }
                return;
            }
        }
    }

    /**
     * Only the method name "check" is answered, with the connection types of the active network's
     * capabilities. Any other name gets notImplemented.
     */
    @Override
    public void onMethodCall(channel.Call call, CallResult result) {
        if ("check".equals(call.method)) {
            ConnectivityManager manager = ((connectivity.Connectivity) this.target).manager;
            ArrayList types = connectivity.Connectivity.connectionTypes(manager.getNetworkCapabilities(manager.getActiveNetwork()));
            ((messaging.ResultWrapper) result).success(types);
            return;
        }
        ((messaging.ResultWrapper) result).notImplemented();
    }

    /**
     * Tries the two named security providers in order, skipping any that are not installed, and
     * returns the first cipher obtained. Failures from those attempts are not rethrown. If none
     * succeeds, or none is installed, the lookup runs once more with a null provider, and
     * exceptions from that call reach the caller.
     */
    @Override
    public Object getCipherWithFallback(String algorithm)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();
        for (int index = 0; index < providerNames.length; index++) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator iterator = providers.iterator();
        Exception firstError = null;
        while (iterator.hasNext()) {
            Provider candidate = (Provider) iterator.next();
            try {
                return ((crypto.CipherEngine) this.target).getInstance(algorithm, candidate);
            } catch (Exception error) {
                if (firstError == null) {
                    firstError = error;
                }
            }
        }
        return ((crypto.CipherEngine) this.target).getInstance(algorithm, null);
    }

    /**
     * Leaves target null; the boolean only selects this overload.
     */
    public TaggedDelegate(int kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * Builds target from kind alone. Kinds 1, 2, 4, 6, 10 and 18 get specific values, and any
     * other kind gets a new empty HashSet. The kind-18 quirk is what findJpegEndOffset checks for
     * null.
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1 -> {
                ExtraCroppingQuirk quirk = camera2quirks.Camera2Quirks.get(ExtraCroppingQuirk.class);
                target = quirk;
            }
            case 2 -> {
                DefaultInstance value = DefaultInstance.INSTANCE;
                target = value;
            }
            case 4 -> target = new AtomicBoolean(false);
            // A preset target class other than CameraRuntime is rejected. The class is then fixed
            // to CameraRuntime, and a name is added only if none is set.
            case 6 -> {
                cameracore.MutableOptions options = cameracore.MutableOptions.create();
                target = options;
                cameracore.ConfigOption classOption = TargetOptions.TARGET_CLASS;
                Class targetClass = (Class) options.retrieve(classOption, null);
                if (targetClass != null && !targetClass.equals(CameraRuntime.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
                }
                options.insert(classOption, CameraRuntime.class);
                cameracore.ConfigOption nameOption = TargetOptions.TARGET_NAME;
                if (options.retrieve(nameOption, null) == null) {
                    // Appending a random UUID to the canonical class name gives each options
                    // object a distinct default name.
                    options.insert(nameOption, CameraRuntime.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
            }
            case 10 -> target = new AtomicInteger(0);
            case 18 -> target = corequirks.CoreQuirks.instance.get(LargeJpegImageQuirk.class);
            default -> target = new HashSet<>();
        }
    }

    /**
     * Kind 17 always wraps a new helper for the given view.
     */
    public TaggedDelegate(TextView view) {
        this.kind = 17;
        this.target = new textview.TextViewHelper(view);
    }
}
