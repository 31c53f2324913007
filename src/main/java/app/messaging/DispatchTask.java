/*
 * Runs one of many unrelated actions, chosen by the integer kind, on a background executor,
 * handler or main thread. Its inputs sit in three untyped fields (target, arg, extra) that the
 * constructors fill and that run() casts to whatever the chosen case expects. A kind paired with
 * inputs of the wrong types fails with a ClassCastException when run. The actions include: handing
 * an incoming push message to the foreground or to a background service; attaching surface
 * sources; starting contact and permission activities; scheduling transport events; reporting
 * handler failures; and steps of the camera, encoder and audio sessions. Only kind 5 also reads
 * the mutable callback field.
 */
package app.messaging;

import adapters.SourceWrapper;

import attach.AttachCallback;

import audio.AudioSource;
import audio.AudioStream;
import audio.AudioStreamHolder;
import audio.AudioTask;
import audio.RoutingListener;

import audiocompat.AudioRecordCompat;

import backends.DeliveryBackend;

import calls.ChannelCall;

import capture.CaptureSession;
import capture.CaptureState;

import checks.Checks;

import compat.FutureAdapter;
import compat.PermissionRequests;

import completion.CompleterFuture;
import completion.FutureCompleter;

import configs.ProfileConfigSupplier;

import contacts.ContactsHandler;

import contactsintents.EditContactRequest;
import contactsintents.PickContactRequest;

import contactsui.ContactsActivityHandler;

import delivery.EncodingBackend;

import emoji.FontInitTask;
import emoji.FontLoadCallback;
import emoji.FontLoader;
import emoji.FontProvider;

import encoder.CallbackTask;
import encoder.BufferInput;
import encoder.DataSpace;
import encoder.EncodeError;
import encoder.EncoderConfig;
import encoder.EncoderConfigBuilder;
import encoder.EncoderListener;
import encoder.MediaEncoder;
import encoder.ObservableState;
import encoder.SurfaceInput;

import executors.SerialExecutor;

import futures.PendingFuture;

import futureutils.FailedFuture;
import futureutils.FutureUtils;

import listeners.AttachListener;

import media.ColorRange;
import media.Ordinals;
import media.StreamRequest;

import outcome.Done;
import outcome.Outcomes;

import permissions.PermissionRequest;

import persistence.EventStore;

import pipeline.CameraEntry;
import pipeline.EncoderProfile;
import pipeline.RangeQuery;
import pipeline.SourceDispatcher;
import pipeline.StateObserver;
import pipeline.Timebase;
import pipeline.TrackedUpdateTarget;
import pipeline.UpdateTarget;

import push.EntryProcessor;
import push.PushMessage;

import quirks.DeviceQuirks;

import recording.AudioCallback;
import recording.EncoderSession;
import recording.MediaSettings;
import recording.SessionStep;
import recording.SurfaceRequestHandler;
import recording.SurfaceUpdate;
import recording.VideoRecorder;
import recording.VideoSettings;

import replies.ChannelResult;

import schedule.ScheduleCallback;

import scheduling.EventScheduler;
import scheduling.SharedTask;

import sessioncallbacks.SessionCallback;

import specs.DefaultConfigSupplier;
import specs.ResolvedSpec;
import specs.SpecResolver;

import state.StateValue;

import stream.StreamSession;

import surface.SurfaceSource;

import sync.WorkGuard;

import tasks.CallbackRunnable;

import transport.TransportEvent;
import transport.TransportTarget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Parcel;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.fragment.app.AnimationEffect;
import androidx.fragment.app.Operation;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger;
import com.google.android.gms.internal.mlkit_vision_face_bundled.EmojiFontProviders;
import com.google.android.gms.internal.mlkit_vision_face_bundled.EncoderSessionStates;
import com.google.android.gms.internal.mlkit_vision_face_bundled.FontLoadListener;
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainThread;
import com.google.android.gms.internal.mlkit_vision_face_bundled.MessagingUtils;
import com.google.android.gms.internal.mlkit_vision_face_bundled.StateChecks;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import kotlin.ResultKt;

public final class DispatchTask implements Runnable {

    // Selects which action run() performs.
    public final int kind;
    /**
     * Primary receiver of the action, for example the PushMessage for kind 0, the EventScheduler
     * for kind 5 or the MediaEncoder for kind 26.
     */
    public final Object target;
    /**
     * Second input, for example the Context for kind 0, the RangeQuery for kind 8 or the
     * LifecycleOwner for kind 9.
     */
    public final Object arg;
    /**
     * Third input, often the handle that receives the outcome, such as a PendingResult,
     * ChannelResult or FutureCompleter.
     */
    public final Object extra;
    // Kind 5 tells it whether the event was scheduled.
    public ScheduleCallback callback;

    /**
     * General constructor that leaves callback null, so it suits every kind except 5, which calls
     * callback.onSchedule.
     */
    public DispatchTask(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }


    @Override
    public final void run() {
        // A kind outside 0–27 reaches the default case, which treats target as a BufferInput.
        switch (kind) {
            case 0: {
                PushMessage message = (PushMessage) target;
                Context context = (Context) arg;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) extra;
                // Static map shared with the receiver, keyed by message id.
                HashMap notifications = FlutterFirebaseMessagingReceiver.notifications;

                try {
                    // Only messages with a notification payload are cached and persisted;
                    // data-only messages skip both steps but are still delivered below.
                    if (message.getNotification() != null) {
                        notifications.put(message.getMessageId(), message);
                        // The shared store is built without a Context, so its preferences open
                        // lazily on first use.
                        NotificationStore.getInstance().storeMessage(message);
                    }

                    // In the foreground the message goes straight to the lazily created
                    // MessageLiveData singleton; otherwise it is handed to the background service.
                    if (MessagingUtils.isAppInForeground(context)) {
                        if (MessageLiveData.instance == null) {
                            MessageLiveData.instance = new MessageLiveData();
                        }
                        MessageLiveData.instance.post(message);
                    } else {
                        Intent startIntent = new Intent(context, FlutterFirebaseMessagingBackgroundService.class);
                        Parcel parcel = Parcel.obtain();
                        // The message is flattened into Parcel bytes because the intent carries it
                        // as a raw byte array under the "notification" key.
                        message.writeToParcel(parcel, 0);
                        startIntent.putExtra("notification", parcel.marshall());

                        // Determine priority: check bundle for Google priority keys
                        BaseBundle bundle = message.bundle;
                        boolean highPriority = false;
                        // The original priority wins over the current one. For example, original
                        // "high" with current "normal" gives highPriority true.
                        String priority = bundle.getString("google.original_priority");
                        if (priority == null) {
                            priority = bundle.getString("google.priority");
                        }
                        // Any other value, including null when neither key is present, leaves the
                        // message at normal priority.
                        if ("high".equals(priority)) {
                            highPriority = true;
                        }
                        FlutterFirebaseMessagingBackgroundService.enqueueMessageProcessing(context, startIntent, highPriority);
                    }
                } finally {
                    // Runs in finally so the broadcast's pending result is finished even if
                    // storing or enqueueing throws.
                    pendingResult.finish();
                }
                break;
            }
            case 1: {
                SourceDispatcher dispatcher = (SourceDispatcher) target;
                SurfaceSource source = (SurfaceSource) arg;
                AttachListener listener = (AttachListener) extra;
                // Kinds 1 and 2 differ only in the listener type passed with the wrapped source.
                dispatcher.attach(SourceWrapper.of(source), listener);
                break;
            }
            case 2: {
                final AttachCallback callback = (AttachCallback) extra;
                SourceWrapper subscription = SourceWrapper.of((SurfaceSource) arg);
                final SourceDispatcher stream = (SourceDispatcher) target;
                stream.attachWithCallback(subscription, callback);
                break;
            }
            case 3: {
                ContactsHandler handler = (ContactsActivityHandler) target;
                Intent contactsIntent = (Intent) arg;
                ChannelResult contactsChannel = (ChannelResult) extra;
                // Kinds 3, 4 and 19 reply with a null success as soon as startActivity returns,
                // not when the started activity finishes. If startActivity throws, no reply is
                // sent.
                handler.context.startActivity(contactsIntent);
                handler.reply(contactsChannel, null);
                break;
            }
            case 4: {
                ContactsHandler handler = (ContactsActivityHandler) target;
                Intent contactsIntent = (Intent) arg;
                ChannelResult contactsChannel = (ChannelResult) extra;
                handler.context.startActivity(contactsIntent);
                handler.reply(contactsChannel, null);
                break;
            }
            case 5: {
                EventScheduler runtime = (EventScheduler) target;
                TransportTarget transportContext = (TransportTarget) arg;
                String backendName = transportContext.backendName;
                TransportEvent event = (TransportEvent) extra;

                Logger logger = EventScheduler.logger;
                try {
                    // An unregistered backend name logs a warning, the event is dropped and the
                    // callback gets the error.
                    DeliveryBackend backend = runtime.backendRegistry.get(backendName);
                    if (backend == null) {
                        String msg = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(msg);
                        callback.onSchedule(new IllegalArgumentException(msg));
                    } else {
                        // A registered backend that is not an EncodingBackend throws a
                        // ClassCastException here, which the catch below reports to the callback.
                        TransportEvent transformedEvent = ((EncodingBackend) backend).decorate(event);
                        WorkGuard guard = runtime.workGuard;
                        // The event is persisted inside the work guard's critical section, and
                        // success is reported only after that section returns.
                        SharedTask task = new SharedTask(runtime, transportContext, transformedEvent, 0);
                        ((EventStore) guard).runCriticalSection(task);
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            }
            case 6: {
                final ContactsHandler listener = (ContactsHandler) target;
                ChannelCall call = (ChannelCall) arg;
                ChannelResult result = (ChannelResult) extra;
                Object invokeResult;
                // Any Throwable from handleCall becomes a failure value; Done.VALUE marks success,
                // and Outcomes.failureOf returns the throwable or null.
                try {
                    listener.handleCall(call, result);
                    invokeResult = Done.VALUE;
                } catch (Throwable t) {
                    invokeResult = ResultKt.createFailure(t);
                }
                Throwable exception = Outcomes.failureOf(invokeResult);
                if (exception != null) {
                    // On failure, a kind 7 task is posted to the listener's handler with the
                    // swapped argument order (result, call, exception), so the error reply is sent
                    // on that handler's thread. Nothing is sent here on success.
                    listener.handler.post(new DispatchTask(result, call, exception, 7));
                }
                break;
            }
            case 7: {
                ChannelResult result = (ChannelResult) target;
                ChannelCall call = (ChannelCall) arg;
                Throwable exception = (Throwable) extra;
                // Builds the message from the method name and exception text. For example, method
                // "select" failing with "boom" gives "Failed to handle select: boom".
                result.error("flutter_contacts_error", "Failed to handle " + call.method + ": " + exception.getMessage(), null);
                break;
            }
            case 8: {
                Throwable throwable = (Throwable) target;
                RangeQuery result = (RangeQuery) arg;
                List ranges = (List) extra;
                // A non-null throwable wins, and the ranges are then ignored.
                if (throwable != null) {
                    result.callback.onError(throwable);
                } else {
                    result.callback.onResult(ranges);
                }
                break;
            }
            case 9: {
                ArrayList cameras = (ArrayList) target;
                LifecycleOwner ownerFor = (LifecycleOwner) arg;
                String id = (String) extra;
                try {
                    Object found = null;
                    int size = cameras.size();
                    int i = 0;
                    // Linear search that stops at the first camera whose id matches. If none
                    // matches, found stays null and nothing is removed.
                    while (i < size) {
                        Object candidate = cameras.get(i);
                        i++;
                        if (Checks.areEqual(((CameraEntry) candidate).getId(), id)) {
                            found = candidate;
                            break;
                        }
                    }
                    CameraEntry entry = (CameraEntry) found;
                    if (entry != null) {
                        LiveData stateData = entry.getStateData();
                        if (stateData != null) {
                            // Detaches every observer registered by this owner from that camera's
                            // state data.
                            stateData.removeObservers(ownerFor);
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                break;
            }
            case 10: {
                FontInitTask initTask = (FontInitTask) target;
                FontLoadListener loader = (FontLoadListener) arg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) extra;
                try {
                    // A missing provider throws at once, so the catch below reports the failure
                    // and shuts the executor down.
                    FontProvider provider = EmojiFontProviders.find(initTask.source);
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = provider.loader;
                    // The executor is set under the loader's own lock so other code guarded by the
                    // same lock sees it set before load starts.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    provider.loader.load(new FontLoadCallback(loader, executor));
                } catch (Throwable t) {
                    // Any failure during lookup or load is reported to the listener, and the
                    // executor given to this task is shut down.
                    loader.onFailed(t);
                    executor.shutdown();
                }
                break;
            }
            case 11: {
                ViewGroup root = (ViewGroup) target;
                View view = (View) arg;
                AnimationEffect outerThis = (AnimationEffect) extra;
                // The view transition ends before the operation is told this effect is complete.
                root.endViewTransition(view);
                Operation operation = outerThis.animationInfo.operation;
                operation.completeEffect(outerThis);
                break;
            }
            case 12: {
                CaptureSession callback = (CaptureSession) target;
                ColorRange key = (ColorRange) arg;
                FutureCompleter completer = (FutureCompleter) extra;
                try {
                    // Kinds 12 and 15 complete the completer with null on success. Only a
                    // RuntimeException from apply is routed into the completer.
                    callback.delegate.apply(key);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                break;
            }
            case 13: {
                CaptureSession recorder = (CaptureSession) target;
                Runnable task = (Runnable) arg;
                Runnable readyTask = (Runnable) extra;
                // Kinds 13 and 16 run exactly one of the two runnables: task when ready is set,
                // otherwise readyTask.
                if (recorder.ready) {
                    task.run();
                } else {
                    readyTask.run();
                }
                break;
            }
            case 14:
                ((EntryProcessor) target).process((CaptureState) arg, (Map.Entry) extra);
                break;
            case 15: {
                StreamSession callback = (StreamSession) target;
                ColorRange key = (ColorRange) arg;
                FutureCompleter completer = (FutureCompleter) extra;
                try {
                    callback.delegate.apply(key);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                break;
            }
            case 16: {
                StreamSession recorder = (StreamSession) target;
                Runnable task = (Runnable) arg;
                Runnable readyTask = (Runnable) extra;
                if (recorder.ready) {
                    task.run();
                } else {
                    readyTask.run();
                }
                break;
            }
            case 17:
                ((Activity) target).startActivityForResult((Intent) arg, ((PickContactRequest) extra).requestCode);
                break;
            case 18: {
                Activity act = (Activity) target;
                Uri contactUri = (Uri) arg;
                EditContactRequest callback = (EditContactRequest) extra;
                // Opens the system editor for the given contact URI and waits for a result under
                // the edit request's code.
                Intent editIntent = new Intent("android.intent.action.EDIT", contactUri);
                act.startActivityForResult(editIntent, callback.requestCode);
                break;
            }
            case 19: {
                ContactsHandler handler = (ContactsActivityHandler) target;
                Intent createIntent = (Intent) arg;
                ChannelResult result = (ChannelResult) extra;
                handler.context.startActivity(createIntent);
                handler.reply(result, null);
                break;
            }
            case 20: {
                Activity activity = (Activity) target;
                String[] permissions = (String[]) arg;
                PermissionRequest callback = (PermissionRequest) extra;
                // The permission result arrives later, tagged with the callback's request code.
                PermissionRequests.request(activity, permissions, callback.requestCode);
                break;
            }
            case 21: {
                SurfaceRequestHandler encoderCreator = (SurfaceRequestHandler) target;
                StreamRequest request = (StreamRequest) arg;
                Timebase timebaseUptime = (Timebase) extra;
                // Falls through to the "ignore" log when the request is already serviced
                // or the current session already holds it.
                ignoreRequest: {
                    // A request that is already serviced skips straight to the ignore warning.
                    if (!request.completion.future.isDone()) {
                        EncoderSession current = encoderCreator.recorder.encoderSession;
                        // State ordinals 0, 2 and 4 always lead to a new session. For 1 or 3, the
                        // request is ignored only if the current session already holds this same
                        // request and the recorder does not need a new session. Any other state
                        // throws.
                        int stateIndex = Ordinals.of(current.state);
                        stateCheck: {
                            if (stateIndex != 0) {
                                if (stateIndex != 1) {
                                    if (stateIndex == 2) {
                                        break stateCheck;
                                    }
                                    if (stateIndex != 3) {
                                        if (stateIndex != 4) {
                                            throw new IllegalStateException("State " + EncoderSessionStates.name(current.state)
                                                    + " is not handled");
                                        }
                                        break stateCheck;
                                    }
                                }
                                if (current.request == request && !encoderCreator.recorder.needsNewSession()) {
                                    break ignoreRequest;
                                }
                            }
                        }
                        VideoRecorder recorder = encoderCreator.recorder;
                        // The new session uses the recorder's encoder factory and its sequential
                        // and background executors.
                        EncoderSession session = new EncoderSession(recorder.encoderFactory,
                                recorder.sequentialExecutor, recorder.backgroundExecutor);
                        MediaSettings mediaSettings = (MediaSettings) VideoRecorder.peekValue(encoderCreator.recorder.mediaSpec);
                        ColorRange colorRange = request.colorRange;
                        // Resolves the mime type and an optional encoder profile from the
                        // requested color range, the current media settings and the recorder's
                        // profiles.
                        ResolvedSpec mediaSpecs = SpecResolver.resolve(colorRange, mediaSettings, encoderCreator.recorder.encoderProfiles);
                        VideoSettings videoProfile = mediaSettings.videoSpec;
                        Size surfaceSize = request.resolution;
                        Range frameRateRange = request.frameRateRange;
                        EncoderProfile profile = mediaSpecs.profile;
                        // With a resolved profile the config comes from the profile; without one,
                        // the default supplier builds it from the video settings alone.
                        EncoderConfig vfConfig = (profile != null
                                ? new ProfileConfigSupplier(mediaSpecs.mimeType, timebaseUptime, videoProfile, surfaceSize, profile, colorRange, frameRateRange)
                                : new DefaultConfigSupplier(mediaSpecs.mimeType, timebaseUptime, videoProfile, surfaceSize, colorRange, frameRateRange)).get();
                        boolean applyDataSpaceFix = encoderCreator.recorder.applyDataSpaceFix;
                        // Only an unspecified data space, with the recorder's flag set and the
                        // device quirk present, is rebuilt. The rebuilt config copies every other
                        // field and sets DataSpace.FALLBACK.
                        if (Checks.areEqual(vfConfig.dataSpace, DataSpace.UNSPECIFIED)) {
                            MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) DeviceQuirks.registry.get(MediaCodecDefaultDataSpaceQuirk.class);
                            if (applyDataSpaceFix && quirk != null) {
                                EncoderConfigBuilder builder = new EncoderConfigBuilder();
                                builder.mimeType = vfConfig.mimeType;
                                builder.profile = vfConfig.profile;
                                builder.inputTimebase = vfConfig.inputTimebase;
                                builder.resolution = vfConfig.resolution;
                                builder.colorFormat = vfConfig.colorFormat;
                                builder.frameRate = vfConfig.frameRate;
                                builder.captureFrameRate = vfConfig.captureFrameRate;
                                builder.iFrameInterval = vfConfig.iFrameInterval;
                                builder.bitrate = vfConfig.bitrate;
                                builder.dataSpace = DataSpace.FALLBACK;
                                vfConfig = builder.build();
                            }
                        }
                        // Stored on the recorder before configuration starts, so it reflects this
                        // request even if configuration later fails.
                        encoderCreator.recorder.encoderConfig = vfConfig;
                        PendingFuture configCompleter;
                        // A session not in its initial state yields an already-failed future
                        // instead of throwing, so the callback below still runs.
                        if (Ordinals.of(session.state) != 0) {
                            IllegalStateException e = new IllegalStateException("configure() shouldn't be called in "
                                    .concat(EncoderSessionStates.name(session.state)));
                            configCompleter = new FailedFuture(1, e);
                        } else {
                            // Marks the session as configuring and records its request before the
                            // release, ready and configure futures are created.
                            session.state = 2;
                            session.request = request;
                            CameraLogger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + session);
                            session.releaseFuture = FutureAdapter.getFuture(new SessionStep(session, 0));
                            session.readyFuture = FutureAdapter.getFuture(new SessionStep(session, 1));
                            CompleterFuture configured = FutureAdapter.getFuture(new SharedTask(session, request, vfConfig, 4));
                            FutureUtils.addCallback(configured, new SessionCallback(27, session), session.executor);
                            // Callers receive a non-cancellable view, so they cannot cancel the
                            // configuration step itself.
                            configCompleter = FutureUtils.nonCancellable(configured);
                        }
                        // The new session becomes current at once; the sequential-executor
                        // callback runs after configuration settles, whether it succeeded or
                        // failed.
                        recorder.encoderSession = session;
                        FutureUtils.addCallback(configCompleter, new CallbackRunnable(18, encoderCreator, session), recorder.sequentialExecutor);
                        return;
                    }
                }
                CameraLogger.warn("Recorder",
                        "Ignore the SurfaceRequest " + request + " isServiced: " + request.completion.future.isDone()
                        + " VideoEncoderSession: " + encoderCreator.recorder.encoderSession
                        + " has been configured with a persistent in-progress recording.");
                return;
            }
            case 22: {
                AtomicBoolean isUpdating = (AtomicBoolean) target;
                UpdateTarget request = (TrackedUpdateTarget) arg;
                SurfaceUpdate update = (SurfaceUpdate) extra;
                // Must run on the main thread; the flag is set before the update leaves both the
                // owner's pending list and the request's list.
                StateChecks.checkState("Surface update cancellation should only occur on main thread.", MainThread.isCurrent());
                isUpdating.set(true);
                request.owner.pendingUpdates.remove(update);
                request.updates.remove(update);
                break;
            }
            case 23: {
                AudioSource recorder = (AudioSource) target;
                Executor executor = (Executor) arg;
                CallbackRunnable callback = (CallbackRunnable) extra;
                // Ordinal 0 stores the callback and its executor, 1 and 2 raise an AssertionError,
                // and any later state ignores the call.
                int stateIndex = Ordinals.of(recorder.state);
                switch (stateIndex) {
                    case 0:
                        recorder.callbackExecutor = executor;
                        recorder.callback = callback;
                        break;
                    case 1:
                    case 2:
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    default:
                        break;
                }
                break;
            }
            case 24: {
                AudioStreamHolder streamHolder = (AudioStreamHolder) target;
                AudioCallback callback = (AudioCallback) arg;
                SerialExecutor executor = (SerialExecutor) extra;
                AudioStream audioStream = streamHolder.stream;
                // The callback may change only while the stream is stopped and not released.
                StateChecks.checkState("AudioStream can not be started when setCallback.", !audioStream.started.get());
                audioStream.checkNotReleased();
                audioStream.callback = callback;
                audioStream.callbackExecutor = executor;
                // Routing listeners need API 29 or higher. The existing listener is removed and
                // then the same object is registered again with the new executor; a listener is
                // created only the first time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RoutingListener oldRoutingListener = audioStream.routingListener;
                    if (oldRoutingListener != null) {
                        AudioRecordCompat.removeRoutingListener(audioStream.audioRecord, oldRoutingListener);
                    }
                    if (audioStream.routingListener == null) {
                        audioStream.routingListener = new RoutingListener(audioStream);
                    }
                    AudioRecordCompat.addRoutingListener(audioStream.audioRecord, executor, audioStream.routingListener);
                }
                break;
            }
            case 25:
                ((EncoderListener) target).reportError(new EncodeError((String) arg, (Throwable) extra));
                break;
            case 26: {
                MediaEncoder encoder = (MediaEncoder) target;
                ArrayList emptyList = (ArrayList) arg;
                Runnable stopTask = (Runnable) extra;
                // State 8 skips touching the codec and goes straight to stopTask and the follow-up
                // below.
                if (encoder.state != 8) {
                    if (!emptyList.isEmpty()) {
                        CameraLogger.debug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    // With a surface input whose surface is still attached, and no crash quirk on
                    // the device, the codec is stopped or flushed according to preferStop and
                    // marked stoppedWithoutReset, so the reset below is skipped.
                    if (encoder.input instanceof SurfaceInput && !encoder.surfaceRemoved
                            && DeviceQuirks.registry.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (encoder.preferStop) {
                            CameraLogger.debug(encoder.tag, "mMediaCodec.stop()");
                            encoder.mediaCodec.stop();
                        } else {
                            CameraLogger.debug(encoder.tag, "mMediaCodec.flush()");
                            encoder.mediaCodec.flush();
                        }
                        encoder.stoppedWithoutReset = true;
                    } else {
                        CameraLogger.debug(encoder.tag, "mMediaCodec.stop()");
                        encoder.mediaCodec.stop();
                    }
                }
                stopTask.run();

                // Read after stopTask, so any state change stopTask makes decides the branch.
                int prev = encoder.state;
                // State 7 releases the encoder. Otherwise the encoder returns to state 1 and is
                // restarted if it was in 5 or 6. For example, 6 gives reset (unless
                // stoppedWithoutReset), setState(1), start, then pause.
                if (prev == 7) {
                    encoder.release();
                } else {
                    if (!encoder.stoppedWithoutReset) {
                        encoder.reset();
                    }
                    encoder.setState(1);
                    if (prev == 5 || prev == 6) {
                        encoder.start();
                        if (prev == 6) {
                            encoder.pause();
                        }
                    }
                }
                break;
            }
            case 27: {
                ObservableState holder = (ObservableState) target;
                StateObserver key = (StateObserver) arg;
                Executor executor = (Executor) extra;
                Map registry = holder.observers;
                // Registering the same observer again replaces its executor. The current value is
                // then delivered at once on that executor, so a new observer never waits for the
                // next change.
                registry.put(key, executor);
                StateValue consumer = holder.currentValue;
                executor.execute(new AudioTask(7, key, consumer));
                break;
            }
            default: {
                BufferInput stream = (BufferInput) target;
                Executor executor = (Executor) arg;
                EncoderListener listener = (EncoderListener) extra;
                MediaEncoder encoder = stream.encoder;
                // Unless the encoder is in state 8, the listener callback is posted to the given
                // executor; a rejected post is logged instead of thrown.
                if (encoder.state != 8) {
                    try {
                        executor.execute(new CallbackTask(listener, 1));
                    } catch (RejectedExecutionException e) {
                        CameraLogger.error(encoder.tag, "Unable to post to the supplied executor.", e);
                    }
                }
                break;
            }
        }
    }

    /**
     * Always builds a kind 5 task; the policy is the callback told the outcome.
     */
    public DispatchTask(EventScheduler runtime, TransportTarget context, ScheduleCallback policy, TransportEvent event) {
        this.kind = 5;
        this.target = runtime;
        this.arg = context;
        this.extra = event;
        this.callback = policy;
    }

    /**
     * Builds kind 1 or 2, which wrap source with SourceWrapper.of when run.
     */
    public DispatchTask(SourceDispatcher dispatcher, SourceWrapper wrapper, SurfaceSource source, Object extra, int kind) {
        this.kind = kind;
        this.target = dispatcher;
        this.arg = source;
        this.extra = extra;
    }

    /**
     * Fixed to kind 12, which applies the range through the capture session's delegate.
     */
    public DispatchTask(CaptureSession session, ColorRange range, FutureCompleter completer) {
        this.kind = 12;
        this.target = session;
        this.arg = range;
        this.extra = completer;
    }

    /**
     * Fixed to kind 15, the stream-session counterpart of kind 12.
     */
    public DispatchTask(StreamSession session, ColorRange range, FutureCompleter completer) {
        this.kind = 15;
        this.target = session;
        this.arg = range;
        this.extra = completer;
    }

    /**
     * Fixed to kind 25, which reports message and cause to listener as an EncodeError.
     */
    public DispatchTask(EncoderListener listener, int variant, String message, Throwable cause) {
        this.kind = 25;
        this.target = listener;
        this.arg = message;
        this.extra = cause;
    }

}
