/*
 * Switches by its type field between unrelated roles: an injection provider that builds camera
 * use-case, capture-controller and camera-graph objects by table index; a HandlerThread worker; a
 * muxer wrapper over MediaMuxer or FrameMuxer with a configured, started, stopped and released
 * state machine; ImageView and view content-sensitivity helpers; a growable key/value array; and
 * event encoders that produce bytes. The owner, state and count fields hold different objects in
 * each role, so a method works only on an instance built for its role. Muxing needs setCaptureFps
 * and addMuxerTrack while configured, then start, writeSampleData, stop, and finally
 * releaseResources.
 */
package app.camera.pipeline;

import adapter.CameraAdapterInfo;
import adapter.QuirkBehavior;
import adapter.StreamMapCompat;

import usecase.CameraProperties;
import usecase.CameraSessionAdapter;
import usecase.DefaultControl;
import usecase.DisplayInfoManager;
import usecase.ExposureControl;
import usecase.FlashControl;
import usecase.FocusMeteringControl;
import usecase.ImageCaptureControl;
import usecase.RequestListener;
import usecase.SessionControl;
import usecase.StillCaptureControl;
import usecase.SurfaceRegistry;
import usecase.TorchControl;
import usecase.UseCaseManager;
import usecase.UseCaseThreads;
import usecase.ZoomControl;

import pipe.CameraDeviceProvider;
import pipe.CameraGraphId;
import pipe.CameraMetadata;
import pipe.CameraSurfaceManager;
import pipe.DoNotDisturbException;
import pipe.ErrorReporter;
import pipe.FrameListener;
import pipe.GraphConfig;
import pipe.StreamGraph;

import compat.Camera2Controller;
import compat.Camera2Metadata;
import compat.CameraBackend;
import compat.CameraErrorTracker;
import compat.CameraExtensionSupport;
import compat.CameraOpener;
import compat.CameraStatusMonitor;
import compat.CaptureSessionFactory;
import compat.ExtensionSessionFactory;
import compat.GraphStateMonitor;
import compat.HighSpeedSessionFactory;
import compat.MuxerOperation;
import compat.OutputConfigFactory;
import compat.OutputConfigSessionFactory;
import compat.StandardSessionFactory;
import compat.VirtualCameraManager;

import threading.SystemClockOffsets;
import threading.Threads;
import threading.TimestampSource;

import graph.CameraGraphImpl;
import graph.Controller3A;
import graph.GraphProcessor;
import graph.Listener3A;
import graph.State3A;
import graph.StreamGraphImpl;
import graph.SurfaceTracker;

import internal.CameraBackends;
import internal.CameraDevices;
import internal.CaptureLoop;
import internal.CaptureTracker;
import internal.FrameCaptureQueue;
import internal.FrameDistributor;
import internal.SessionLock;

import viewcompat.ViewAttributes;

import lists.ListUtils;

import availability.CameraAvailability;

import cameracore.CameraConfigState;
import cameracore.CameraStateMonitor;
import cameracore.CameraThreadConfig;
import cameracore.Quirks;
import cameracore.StateObservable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger;
import com.google.android.gms.internal.mlkit_vision_face_bundled.Event;
import com.google.android.gms.internal.mlkit_vision_face_bundled.EventEncoders;
import com.google.android.gms.internal.mlkit_vision_face_bundled.EventFallbackEncoder;
import com.google.android.gms.internal.mlkit_vision_face_bundled.EventSlots;
import com.google.android.gms.internal.mlkit_vision_face_bundled.EventSource;
import com.google.android.gms.internal.mlkit_vision_face_bundled.EventStreamEncoder;

import coroutines.ExecutorDispatcher;
import coroutines.Job;
import coroutines.JobContext;
import coroutines.Scope;
import coroutines.ScopeName;
import coroutines.Scopes;

import video.QualitySelector;
import video.RecorderSpec;
import video.RecorderSpecBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import plugin.SensitivityPlugin;

import logging.Conditions;
import logging.EncoderRegistry;
import logging.FallbackEncoder;
import logging.LogEvent;
import logging.LogEventSource;
import logging.LoggingEncoders;
import logging.ProtoStreamEncoder;

import drawable.DrawableFixes;
import drawable.TintHelper;

import format.Messages;

import telemetry.TelemetryEncoders;
import telemetry.TelemetryEvent;
import telemetry.TelemetryFallbackEncoder;
import telemetry.TelemetrySource;
import telemetry.TelemetryStreamEncoder;

import integration.CallbackRegistry;
import integration.CameraAdapterState;
import integration.CameraControlAdapter;
import integration.CameraFactoryConfig;
import integration.CameraInfoAdapter;
import integration.CameraInternalAdapter;
import integration.CameraQuirkInfo;
import integration.ControlBundle;
import integration.PropertiesWrapper;

import workaround.CameraModeInfo;
import workaround.CaptureCompat;
import workaround.ExposureCompensation;
import workaround.OutputSizesCorrector;

import quirks.CameraQuirks;
import quirks.DeviceQuirks;

import device.DeviceInfoProvider;
import callbacks.CameraCallbackMap;
import holders.TaggedPair;
import builders.ListCollector;
import lazy.LazyProvider;
import contexts.ExecutionContext;
import scopes.ContextScope;

import di.CameraContext;
import di.ControllerComponent;
import di.GraphComponent;
import di.PipeComponent;

import streams.StreamIdGenerator;
import surfaces.SurfaceMap;
import consumers.SpecConsumer;
import res.Styleable;
import attrs.AttributeReader;
import registry.EntryValue;

import encoding.Encoder;
import encoding.EncodingException;
import encoding.ObjectEncoder;

import json.JsonConfig;
import json.JsonObjectWriter;

import metadata.OrientationMetadata;

import worker.WorkerPool;
import worker.WorkerTask;

import inject.Provider;
import inject.SingletonProvider;

import muxer.ExternalMuxerState;
import muxer.MediaMuxerState;
import muxer.MuxerException;
import muxer.SampleWriteCall;

import text.Strings;
import checks.Checks;

import muxing.FrameMuxer;

import config.CameraConfig;

import dagger.internal.Preconditions;

import kotlin.ResultKt;

/**
 * The role is fixed at construction through type, while owner, state and count stay public and
 * mutable. Later methods cast them to the type their role expects, so calling a method built for
 * another role fails with a ClassCastException or a NullPointerException.
 */
public final class PipelineComponent implements Provider, WorkerPool {
  /**
   * The constructors set 7 for the key/value array, 8 for log encoding, 10 for telemetry, 5 for
   * event encoding, 13 for content sensitivity, 9 for the ImageView helper and 4 for the worker.
   * get() treats 0 and 1 as their own tables and every other value as the graph table. The muxer
   * methods treat 11 as the FrameMuxer path and every other value as the MediaMuxer path.
   */
  public final int type;
  /**
   * Holds the parent component in get(), the HandlerThread for the worker, the FrameMuxer or
   * MediaMuxer for muxing, the ImageView, the FragmentActivity, the Object[] key/value store, or
   * the builder slots that the encoders fill before each encode.
   */
  public Object owner;
  /**
   * Holds the subcomponent in get(), the Handler for the worker, the muxer state enum, the
   * RecorderSpec, the tint value for the ImageView, the plugin, or the ControllerComponent whose
   * two flag fields the encoders overwrite.
   */
  public Object state;
  /**
   * Holds the table index in get(), the thread priority for the worker, the capture frame rate for
   * muxing (0 means unset), the number of stored key/value pairs, or the view id for content
   * sensitivity.
   */
  public int count;

  /**
   * Starts an empty key/value store for putEntry. Eight slots hold four key/value pairs before the
   * first growth.
   */
  public PipelineComponent() {
    type = 7;
    owner = new Object[8];
    count = 0;
  }

  /**
   * Sets only the role. owner and state stay null and count stays 0. A muxer built this way fails
   * every CONFIGURED or STARTED check with IllegalStateException until state is assigned from
   * outside, because null matches no state constant.
   */
  public PipelineComponent(int type, byte marker) {
    this.type = type;
  }

  /**
   * This is the general form used for provider entries, where count carries the case index inside
   * the table that type selects. For example, new PipelineComponent(3, 1, pipe, controller) makes
   * get() run the capture-session factory selection of the type-1 table.
   */
  public PipelineComponent(int index, int type, Object owner, Object state) {
    this.type = type;
    this.owner = owner;
    this.state = state;
    this.count = index;
  }

  /**
   * Sets up the log-event role for encodeWithFlags. owner is the builder whose first slot is
   * replaced on every encode, and a fresh ControllerComponent in state carries the format flags.
   * The log encoders are initialized before any encode call.
   */
  public PipelineComponent(ObjectSlots owner, int count) {
    type = 8;
    state = new ControllerComponent();
    this.owner = owner;
    LoggingEncoders.ensureInitialized();
    this.count = count;
  }

  /**
   * Sets up the telemetry role used by the non-5 branch of encodeToBytes. The marker byte only
   * separates this overload from the log-event constructor and is not stored.
   */
  public PipelineComponent(ObjectSlots owner, int count, byte marker) {
    type = 10;
    state = new ControllerComponent();
    this.owner = owner;
    TelemetryEncoders.ensureInitialized();
    this.count = count;
  }

  /**
   * Sets up the event role used by case 5 of encodeToBytes, with the event encoders initialized up
   * front.
   */
  public PipelineComponent(EventSlots owner, int count) {
    type = 5;
    state = new ControllerComponent();
    this.owner = owner;
    EventEncoders.ensureInitialized();
    this.count = count;
  }

  /**
   * Also writes this object into the plugin's controller field. count keeps the view id that
   * getContentSensitivity and setContentSensitivity look up in the activity.
   */
  public PipelineComponent(int viewId, FragmentActivity activity, SensitivityPlugin plugin) {
    type = 13;
    this.owner = activity;
    this.count = viewId;
    this.state = plugin;
    plugin.controller = this;
  }

  /**
   * Sets up the ImageView helper role. state starts null, so applyImageTint skips tinting until a
   * tint value is stored there.
   */
  public PipelineComponent(ImageView imageView) {
    type = 9;
    count = 0;
    this.owner = imageView;
  }

  /**
   * Sets up the worker role. The priority is handed to the HandlerThread in start(), and owner and
   * state stay null until then, so execute needs start() to have run.
   */
  public PipelineComponent(int priority) {
    type = 4;
    this.count = priority;
  }

  /**
   * Builds one object from the table that type selects, at the entry given by count. Dependencies
   * are pulled from the parent components' providers, which are often other instances of this
   * class, so one get() can recurse through several entries. Sharing depends on whether the caller
   * wrapped the provider in SingletonProvider, as graph entry 8 does. An entry that breaks without
   * a result returns null, and an unknown index raises AssertionError.
   */
  @Override
  public Object get() {
    // Stays 0 everywhere except graph entry 11, which uses it as its second loop counter. Graph
    // entry 6 reads it as the false value of the realtime flag, which holds because that entry
    // never runs the loop.
    int counter = 0;
    switch (type) {
      // This is the camera-level table. owner is the app component whose module slots hold, in
      // order, the Context, the thread config, the device provider, the adapter pair, the factory
      // config and the availability. state is the per-camera component that owns the providers
      // used below.
      case 0: {
        AppComponent app = (AppComponent) this.owner;
        CameraComponent component = (CameraComponent) this.state;
        int index = this.count;
        switch (index) {
          case 0: {
            // Every entry that reads component.config throws a NullPointerException from
            // requireNonNull when the component has no config, before any other dependency is
            // resolved.
            CameraConfig config = component.config;
            Objects.requireNonNull(config);
            UseCaseManager useCaseManager = (UseCaseManager) component.useCaseManagerProvider.get();
            StateObservable stateObservable = (StateObservable) component.stateObservableProvider.get();
            CameraStateMonitor stateMonitor = (CameraStateMonitor) component.stateMonitorProvider.get();
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            CallbackRegistry callbacks = (CallbackRegistry) component.callbackRegistryProvider.get();
            return new CameraInternalAdapter(config, useCaseManager, stateObservable, stateMonitor, threads, callbacks);
          }
          case 1: {
            ObjectSlots module = app.module;
            CameraDeviceProvider deviceProvider = (CameraDeviceProvider) module.third;
            Preconditions.checkNotNullFromProvides(deviceProvider);
            CameraFactoryConfig factoryConfig = (CameraFactoryConfig) module.fifth;
            Preconditions.checkNotNullFromProvides(factoryConfig);
            TaggedPair pair = new TaggedPair(1, app, component);
            CameraAdapterState adapterState = (CameraAdapterState) component.adapterStateProvider.get();
            ZoomControl zoomControl = (ZoomControl) component.zoomControlProvider.get();
            // The nine controls are gathered in a fixed order: exposure, still capture, focus
            // metering, flash, image capture, torch, zoom, default and session. The zoom control
            // is also passed to the UseCaseManager on its own.
            ListCollector collector = new ListCollector(23);
            collector.add(component.exposureControlProvider.get());
            collector.add(component.stillCaptureControlProvider.get());
            collector.add(component.focusMeteringControlProvider.get());
            collector.add(component.flashControlProvider.get());
            collector.add(component.imageCaptureControlProvider.get());
            collector.add(component.torchControlProvider.get());
            collector.add(component.zoomControlProvider.get());
            collector.add(component.defaultControlProvider.get());
            collector.add(component.sessionControlProvider.get());
            ArrayList items = (ArrayList) collector.items;
            // The shape of the set depends on how many items there are. None gives the shared
            // empty set, one gives a singleton, and more give an unmodifiable HashSet. In the last
            // case a control that two providers return as the same object appears only once.
            Set set = items.isEmpty() ? Collections.EMPTY_SET
                : items.size() == 1 ? Collections.singleton(items.get(0))
                : Collections.unmodifiableSet(new HashSet<>(items));
            CameraCallbackMap callbackMap = (CameraCallbackMap) component.callbackMapProvider.get();
            CallbackRegistry callbacks = (CallbackRegistry) component.callbackRegistryProvider.get();
            LazyProvider deferred = component.deferredProvider;
            Provider threadsProvider = component.threadsProvider;
            Provider stateObservableProvider = component.stateObservableProvider;
            CameraConfigState configState = (CameraConfigState) component.configStateProvider.get();
            CameraProperties properties = (CameraProperties) component.propertiesProvider.get();
            CameraAvailability availability = (CameraAvailability) module.sixth;
            CameraSessionAdapter sessionAdapter = (CameraSessionAdapter) component.sessionAdapterProvider.get();
            Context context = (Context) module.first;
            // The display manager is taken from a holder keyed by the module's Context, not from a
            // component provider.
            DisplayInfoManager displayInfoManager = DisplayInfoManager.HOLDER.getInstance(context);
            return new UseCaseManager(deviceProvider, factoryConfig, pair, adapterState, zoomControl, set, callbackMap, callbacks, deferred, threadsProvider, stateObservableProvider, configState, properties, availability, sessionAdapter, context, displayInfoManager);
          }
          case 2: {
            CameraProperties properties = (CameraProperties) component.propertiesProvider.get();
            Checks.notNullParameter(properties, "cameraProperties");
            return new PropertiesWrapper(properties);
          }
          case 3: {
            CameraConfig config = component.config;
            Objects.requireNonNull(config);
            CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
            return new CameraProperties(config, metadata);
          }
          case 4: {
            CameraDeviceProvider deviceProvider = (CameraDeviceProvider) app.module.third;
            Preconditions.checkNotNullFromProvides(deviceProvider);
            CameraConfig config = component.config;
            Objects.requireNonNull(config);
            // Waits in awaitMetadata until the device list yields metadata for this camera id. On
            // DoNotDisturbException the error is logged when error logging is enabled, and the
            // break leads to the return null after the inner switch. The metadata provider
            // therefore yields null, and entry 9 then returns null as well.
            try {
              return CameraDevices.awaitMetadata(deviceProvider.devices(), config.cameraId);
            }
            catch (DoNotDisturbException e) {
              if (CameraLogger.isErrorLoggable()) {
                Log.e("CXCP", "Failed to inject camera metadata: Do Not Disturb mode is on.");
              }
              break;
            }
          }
          case 5: {
            CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
            FlashControl flashControl = (FlashControl) component.flashControlProvider.get();
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            RequestListener requestListener = (RequestListener) component.requestListenerProvider.get();
            return new ZoomControl(metadata, flashControl, threads, requestListener);
          }
          case 6: {
            CameraProperties properties = (CameraProperties) component.propertiesProvider.get();
            CameraQuirks cameraQuirks = (CameraQuirks) component.quirksProvider.get();
            Checks.notNullParameter(cameraQuirks, "cameraQuirks");
            boolean captureFails = cameraQuirks.getQuirks().contains(ImageCaptureFailWithAutoFlashQuirk.class);
            // FLASH_WORKAROUND is chosen when either the device-wide crash quirk is registered or
            // this camera's quirk list holds the capture-failure quirk. For example, a camera with
            // only the capture-failure quirk still gets the workaround, and a camera with neither
            // gets FLASH_DEFAULT.
            QuirkBehavior behavior = DeviceQuirks.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null || captureFails
                ? QuirkBehavior.FLASH_WORKAROUND : QuirkBehavior.FLASH_DEFAULT;
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            return new FlashControl(properties, behavior, threads);
          }
          case 7: {
            CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
            OutputSizesCorrector sizesCorrector = (OutputSizesCorrector) component.sizesCorrectorProvider.get();
            return new CameraQuirks(metadata, sizesCorrector);
          }
          case 8: {
            StreamConfigurationMap map = (StreamConfigurationMap) component.streamConfigMapProvider.get();
            StreamMapCompat mapCompat = (StreamMapCompat) component.streamMapCompatProvider.get();
            return new OutputSizesCorrector(map, mapCompat);
          }
          case 9: {
            CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
            // With null metadata, as after entry 4's Do Not Disturb path, this breaks to the
            // return null. Otherwise the stream configuration map is read through a
            // Camera2Metadata cast, so metadata of any other class throws ClassCastException here.
            if (metadata != null) {
              CameraCharacteristics.Key<StreamConfigurationMap> key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
              Checks.notNullValue(key, "SCALER_STREAM_CONFIGURATION_MAP");
              return ((Camera2Metadata) metadata).get(key);
            }
            break;
          }
          case 10: {
            CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
            StreamConfigurationMap map = (StreamConfigurationMap) component.streamConfigMapProvider.get();
            return new StreamMapCompat(metadata);
          }
          case 11: {
            CameraConfig config = component.config;
            Objects.requireNonNull(config);
            // Use-case work runs on the camera executor from the module's thread config.
            // checkNotNull rejects a missing executor before the dispatcher wraps it.
            Executor executor = ((CameraThreadConfig) app.module.second).cameraExecutor;
            Checks.notNullValue(executor, "getCameraExecutor(...)");
            ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor);
            ExecutionContext context = Scopes.supervisorJob().plus(dispatcher);
            // The scope combines a supervisor job, the executor dispatcher and a name built from
            // the camera id. For example, camera id "1" gives the scope name "CXCP-UseCase-1".
            String name = "CXCP-UseCase-" + config.cameraId;
            ContextScope scope = Scopes.scopeOf(context.plus(new ScopeName(name)));
            return new UseCaseThreads(scope, executor, dispatcher);
          }
          case 12:
            return new RequestListener();
          case 13: {
            ExposureCompensation compensation = (ExposureCompensation) component.exposureCompensationProvider.get();
            return new ExposureControl(compensation);
          }
          case 14: {
            CameraProperties properties = (CameraProperties) component.propertiesProvider.get();
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            RequestListener requestListener = (RequestListener) component.requestListenerProvider.get();
            return new ExposureCompensation(properties, threads, requestListener);
          }
          case 15: {
            CameraProperties properties = (CameraProperties) component.propertiesProvider.get();
            FlashControl flashControl = (FlashControl) component.flashControlProvider.get();
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            TorchControl torchControl = (TorchControl) component.torchControlProvider.get();
            CameraQuirks cameraQuirks = (CameraQuirks) component.quirksProvider.get();
            Checks.notNullParameter(cameraQuirks, "cameraQuirks");
            // TORCH_FOR_3A is chosen when this camera's quirk list contains the torch-for-3A
            // quirk, otherwise TORCH_DEFAULT. The choice is made once per build of the
            // still-capture control.
            QuirkBehavior behavior = cameraQuirks.getQuirks().contains(TorchFlashRequiredFor3aUpdateQuirk.class) ? QuirkBehavior.TORCH_FOR_3A : QuirkBehavior.TORCH_DEFAULT;
            return new StillCaptureControl(properties, flashControl, threads, torchControl, behavior);
          }
          case 16: {
            CameraProperties properties = (CameraProperties) component.propertiesProvider.get();
            FlashControl flashControl = (FlashControl) component.flashControlProvider.get();
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            return new TorchControl(properties, flashControl, threads);
          }
          case 17: {
            CameraProperties properties = (CameraProperties) component.propertiesProvider.get();
            CameraQuirks cameraQuirks = (CameraQuirks) component.quirksProvider.get();
            Checks.notNullParameter(cameraQuirks, "cameraQuirks");
            // AF_FLIPPED is chosen when the quirk list contains the horizontal AF-region flip
            // quirk, otherwise AF_DEFAULT. The mode info from the component is passed alongside
            // the flash control and the threads.
            QuirkBehavior behavior = cameraQuirks.getQuirks().contains(AfRegionFlipHorizontallyQuirk.class) ? QuirkBehavior.AF_FLIPPED : QuirkBehavior.AF_DEFAULT;
            FlashControl flashControl = (FlashControl) component.flashControlProvider.get();
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            CameraModeInfo modeInfo = component.modeInfo();
            return new FocusMeteringControl(properties, behavior, flashControl, threads, modeInfo);
          }
          case 18: {
            StillCaptureControl stillCaptureControl = (StillCaptureControl) component.stillCaptureControlProvider.get();
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            return new ImageCaptureControl(stillCaptureControl, threads);
          }
          case 19:
            return new DefaultControl();
          case 20: {
            CameraModeInfo modeInfo = component.modeInfo();
            return new SessionControl(modeInfo);
          }
          case 21: {
            CaptureCompat compat = (CaptureCompat) component.compatProvider.get();
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            RequestListener requestListener = (RequestListener) component.requestListenerProvider.get();
            Checks.notNullParameter(compat, "compat");
            Checks.notNullParameter(threads, "threads");
            Checks.notNullParameter(requestListener, "requestListener");
            return new CameraCallbackMap(compat, threads, requestListener);
          }
          case 22:
            return new CaptureCompat();
          case 23:
            return new CallbackRegistry();
          case 24: {
            CameraProperties properties = (CameraProperties) component.propertiesProvider.get();
            CameraConfig config = component.config;
            Objects.requireNonNull(config);
            CallbackRegistry callbacks = (CallbackRegistry) component.callbackRegistryProvider.get();
            ControlBundle controls = (ControlBundle) component.controlBundleProvider.get();
            SurfaceRegistry surfaceRegistry = (SurfaceRegistry) component.surfaceRegistryProvider.get();
            FocusMeteringControl focusMeteringControl = (FocusMeteringControl) component.focusMeteringControlProvider.get();
            CameraQuirks cameraQuirks = (CameraQuirks) component.quirksProvider.get();
            CameraConfigState configState = (CameraConfigState) component.configStateProvider.get();
            OutputSizesCorrector sizesCorrector = (OutputSizesCorrector) component.sizesCorrectorProvider.get();
            DeviceInfoProvider deviceInfo = (DeviceInfoProvider) component.deviceInfoProvider.get();
            TaggedPair extras = component.extras;
            return new CameraInfoAdapter(properties, config, callbacks, controls, surfaceRegistry, focusMeteringControl, cameraQuirks, configState, sizesCorrector, deviceInfo, extras);
          }
          case 25: {
            SessionControl sessionControl = (SessionControl) component.sessionControlProvider.get();
            ExposureControl exposureControl = (ExposureControl) component.exposureControlProvider.get();
            TorchControl torchControl = (TorchControl) component.torchControlProvider.get();
            ZoomControl zoomControl = (ZoomControl) component.zoomControlProvider.get();
            return new ControlBundle(sessionControl, exposureControl, torchControl, zoomControl);
          }
          case 26:
            return new SurfaceRegistry();
          case 27: {
            String cameraId = (String) component.cameraIdProvider.get();
            CameraQuirks cameraQuirks = (CameraQuirks) component.quirksProvider.get();
            Checks.notNullParameter(cameraId, "cameraIdString");
            Checks.notNullParameter(cameraQuirks, "cameraQuirks");
            Quirks quirks = cameraQuirks.getQuirks();
            return new CameraQuirkInfo(cameraId, quirks);
          }
          case 28: {
            CameraConfig config = component.config;
            Objects.requireNonNull(config);
            // The camera id from the config is returned as-is. checkNotNullFromProvides runs on it before the return.
            String cameraId = config.cameraId;
            // checkNotNullFromProvides fails when the config holds no camera id, so entry 27 and
            // every other consumer of this provider get a non-null string.
            Preconditions.checkNotNullFromProvides(cameraId);
            return cameraId;
          }
          case 29: {
            CameraDevices devices = app.cameraDevices();
            return new DeviceInfoProvider(devices);
          }
          case 30: {
            SurfaceRegistry surfaceRegistry = (SurfaceRegistry) component.surfaceRegistryProvider.get();
            RequestListener requestListener = (RequestListener) component.requestListenerProvider.get();
            CameraConfig config = component.config;
            Objects.requireNonNull(config);
            CameraQuirks cameraQuirks = (CameraQuirks) component.quirksProvider.get();
            CameraAdapterState adapterState = (CameraAdapterState) component.adapterStateProvider.get();
            CameraAdapterInfo adapterInfo = component.adapterInfo();
            CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
            ObjectSlots module = app.module;
            CameraAvailability availability = (CameraAvailability) module.sixth;
            TaggedPair pair = (TaggedPair) module.fourth;
            // The adapter pair in module slot four must be present. A null fails here, before the
            // session adapter is constructed.
            Preconditions.checkNotNullFromProvides(pair);
            return new CameraSessionAdapter(surfaceRegistry, requestListener, config, cameraQuirks, adapterState, adapterInfo, metadata, availability, pair);
          }
          case 31: {
            CameraProperties properties = (CameraProperties) component.propertiesProvider.get();
            ExposureControl exposureControl = (ExposureControl) component.exposureControlProvider.get();
            StillCaptureControl stillCaptureControl = (StillCaptureControl) component.stillCaptureControlProvider.get();
            FocusMeteringControl focusMeteringControl = (FocusMeteringControl) component.focusMeteringControlProvider.get();
            ImageCaptureControl imageCaptureControl = (ImageCaptureControl) component.imageCaptureControlProvider.get();
            TorchControl torchControl = (TorchControl) component.torchControlProvider.get();
            ZoomControl zoomControl = (ZoomControl) component.zoomControlProvider.get();
            SessionControl sessionControl = (SessionControl) component.sessionControlProvider.get();
            CameraAdapterState adapterState = (CameraAdapterState) component.adapterStateProvider.get();
            CameraCallbackMap callbackMap = (CameraCallbackMap) component.callbackMapProvider.get();
            UseCaseManager useCaseManager = (UseCaseManager) component.useCaseManagerProvider.get();
            UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
            DefaultControl defaultControl = (DefaultControl) component.defaultControlProvider.get();
            return new CameraControlAdapter(properties, exposureControl, stillCaptureControl, focusMeteringControl, imageCaptureControl, torchControl, zoomControl, sessionControl, adapterState, callbackMap, useCaseManager, threads, defaultControl);
          }
          // Any index outside 0 to 31 is a wiring error and raises AssertionError carrying that
          // index.
          default:
            throw new AssertionError(index);
        }
        return null;
      }
      case 1: {
        // This is the controller table. owner is the pipe component with the shared providers.
        // state is the controller subcomponent, whose module slots are filled by graph entry 8
        // with graph id, graph config, graph processor, stream graph, surface tracker and backend,
        // in that order.
        PipeComponent pipe = (PipeComponent) this.owner;
        ControllerComponent controller = (ControllerComponent) this.state;
        ObjectSlots module = (ObjectSlots) controller.module;
        int index = this.count;
        Object result;
        switch (index) {
          case 0: {
            // The scope, device manager and session factory come from the controller's own
            // providers. Graph entry 8 wraps each of these in SingletonProvider, so repeated
            // builds share one instance of each.
            Scope scope = (Scope) ((Provider) controller.scopeProvider).get();
            Threads threads = (Threads) pipe.threadsProvider.get();
            ErrorReporter errorReporter = (ErrorReporter) pipe.errorReporterProvider.get();
            GraphConfig graphConfig = (GraphConfig) module.second;
            Preconditions.checkNotNullFromProvides(graphConfig);
            GraphProcessor graphProcessor = (GraphProcessor) module.third;
            SurfaceTracker surfaceTracker = (SurfaceTracker) module.fifth;
            VirtualCameraManager deviceManager = (VirtualCameraManager) ((Provider) controller.deviceManagerProvider).get();
            CaptureSessionFactory sessionFactory = (CaptureSessionFactory) ((Provider) controller.sessionFactoryProvider).get();
            PipeComponent pipe2 = (PipeComponent) controller.pipeComponent;
            Threads threads2 = (Threads) pipe2.threadsProvider.get();
            GraphConfig graphConfig2 = (GraphConfig) module.second;
            Preconditions.checkNotNullFromProvides(graphConfig2);
            StreamGraphImpl streamGraph = (StreamGraphImpl) module.fourth;
            CameraOpener opener = (CameraOpener) pipe2.cameraOpenerProvider.get();
            ErrorReporter errorReporter2 = (ErrorReporter) pipe2.errorReporterProvider.get();
            // A new OutputConfigFactory is built on every call, using the pipe component stored in
            // the controller rather than a provider.
            OutputConfigFactory outputConfigFactory = new OutputConfigFactory(threads2, graphConfig2, streamGraph, opener, errorReporter2);
            CameraStatusMonitor statusMonitor = (CameraStatusMonitor) pipe.statusMonitorProvider.get();
            CameraSurfaceManager surfaceManager = (CameraSurfaceManager) pipe.surfaceManagerProvider.get();
            CameraOpener opener2 = (CameraOpener) pipe.cameraOpenerProvider.get();
            TimestampSource timestampSource = (TimestampSource) pipe.timestampSourceProvider.get();
            CameraGraphId graphId = (CameraGraphId) module.first;
            CameraBackend backend = (CameraBackend) module.sixth;
            StreamGraphImpl streamGraph2 = (StreamGraphImpl) module.fourth;
            CameraErrorTracker errorTracker = (CameraErrorTracker) pipe.errorTrackerProvider.get();
            result = new Camera2Controller(scope, threads, errorReporter, graphConfig, graphProcessor, surfaceTracker, deviceManager, sessionFactory, outputConfigFactory, statusMonitor, surfaceManager, opener2, timestampSource, graphId, backend, streamGraph2, errorTracker);
            break;
          }
          case 1: {
            Threads threads = (Threads) pipe.threadsProvider.get();
            Job job = (Job) pipe.jobProvider.get();
            Checks.notNullParameter(threads, "threads");
            Checks.notNullParameter(job, "cameraPipeJob");
            // The controller scope is built on the pipe-wide job and the pipe dispatcher and gets
            // a fixed name, so every controller scope carries the same name.
            result = Scopes.scopeOf(new JobContext(job).plus(threads.dispatcher.plus(new ScopeName("CXCP-Camera2Controller"))));
            break;
          }
          case 2: {
            Provider cameraManager = pipe.cameraManagerProvider;
            Threads threads = (Threads) pipe.threadsProvider.get();
            GraphConfig graphConfig = (GraphConfig) module.second;
            Preconditions.checkNotNullFromProvides(graphConfig);
            Job job = (Job) pipe.jobProvider.get();
            Checks.notNullParameter(cameraManager, "cameraManager");
            Checks.notNullParameter(threads, "threads");
            Checks.notNullParameter(job, "cameraPipeJob");
            String cameraId = graphConfig.cameraId;
            // The camera manager provider is passed itself, without calling get(), together with
            // the camera id taken from the graph config.
            result = new VirtualCameraManager(cameraManager, threads, cameraId, job);
            break;
          }
          case 3: {
            PipelineComponent androidM = (PipelineComponent) controller.androidMProvider;
            PipelineComponent androidMHighSpeed = (PipelineComponent) controller.androidMHighSpeedProvider;
            PipelineComponent androidN = (PipelineComponent) controller.androidNProvider;
            PipelineComponent androidP = (PipelineComponent) controller.androidPProvider;
            PipelineComponent androidExtension = (PipelineComponent) controller.androidExtensionProvider;
            GraphConfig graphConfig = (GraphConfig) module.second;
            Preconditions.checkNotNullFromProvides(graphConfig);
            Checks.notNullParameter(androidM, "androidMProvider");
            Checks.notNullParameter(androidMHighSpeed, "androidMHighSpeedProvider");
            Checks.notNullParameter(androidN, "androidNProvider");
            Checks.notNullParameter(androidP, "androidPProvider");
            Checks.notNullParameter(androidExtension, "androidExtensionProvider");
            int sessionMode = graphConfig.sessionMode;
            // Session mode 2 always selects the extension factory and needs Android S or newer. On
            // an older release it throws IllegalStateException before any factory is built.
            if (sessionMode == 2) {
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                throw new IllegalStateException("Cannot use Extension sessions below Android S");
              }
              result = (CaptureSessionFactory) androidExtension.get();
              break;
            }
            // Otherwise the release is checked first and the mode second. For example, mode 1 on
            // Android 30 gets the androidP factory, while mode 1 on Android 26 gets the high-speed
            // factory. Any other mode below P gets androidN.
            result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (CaptureSessionFactory) androidP.get()
                : sessionMode == 1 ? (CaptureSessionFactory) androidMHighSpeed.get() : (CaptureSessionFactory) androidN.get();
            break;
          }
          case 4: {
            Threads threads = (Threads) pipe.threadsProvider.get();
            StreamGraphImpl streamGraph = (StreamGraphImpl) module.fourth;
            GraphConfig graphConfig = (GraphConfig) module.second;
            Preconditions.checkNotNullFromProvides(graphConfig);
            // Entries 4 and 6 build the same StandardSessionFactory type and differ only in their
            // last argument: 0 here and 1 in entry 6.
            result = new StandardSessionFactory(threads, streamGraph, graphConfig, 0);
            break;
          }
          case 5: {
            StreamGraphImpl streamGraph = (StreamGraphImpl) module.fourth;
            Threads threads = (Threads) pipe.threadsProvider.get();
            result = new HighSpeedSessionFactory(streamGraph, threads);
            break;
          }
          case 6: {
            Threads threads = (Threads) pipe.threadsProvider.get();
            StreamGraphImpl streamGraph = (StreamGraphImpl) module.fourth;
            GraphConfig graphConfig = (GraphConfig) module.second;
            Preconditions.checkNotNullFromProvides(graphConfig);
            result = new StandardSessionFactory(threads, streamGraph, graphConfig, 1);
            break;
          }
          case 7: {
            Threads threads = (Threads) pipe.threadsProvider.get();
            GraphConfig graphConfig = (GraphConfig) module.second;
            Preconditions.checkNotNullFromProvides(graphConfig);
            StreamGraphImpl streamGraph = (StreamGraphImpl) module.fourth;
            result = new OutputConfigSessionFactory(threads, graphConfig, streamGraph);
            break;
          }
          case 8: {
            Threads threads = (Threads) pipe.threadsProvider.get();
            GraphConfig graphConfig = (GraphConfig) module.second;
            Preconditions.checkNotNullFromProvides(graphConfig);
            StreamGraphImpl streamGraph = (StreamGraphImpl) module.fourth;
            CameraExtensionSupport extensionSupport = (CameraExtensionSupport) pipe.extensionSupportProvider.get();
            ErrorReporter errorReporter = (ErrorReporter) pipe.errorReporterProvider.get();
            result = new ExtensionSessionFactory(threads, graphConfig, streamGraph, extensionSupport, errorReporter);
            break;
          }
          default:
            throw new AssertionError(index);
        }
        return result;
      }
      // This is the graph table, used for every type other than 0 and 1. owner is the pipe
      // component and state is the graph component, whose pair holds the GraphConfig first and the
      // CameraGraphId second.
      default: {
        Object result;
        switch (this.count) {
          case 0: {
            GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.state).pair.first;
            Preconditions.checkNotNullFromProvides(graphConfig);
            CameraMetadata metadata = (CameraMetadata) ((GraphComponent) this.state).metadataProvider.get();
            GraphProcessor graphProcessor = (GraphProcessor) ((GraphComponent) this.state).graphProcessorProvider.get();
            // graphProcessorProvider is queried twice, and both results are passed to the
            // CameraGraphImpl constructor.
            GraphProcessor graphProcessor2 = (GraphProcessor) ((GraphComponent) this.state).graphProcessorProvider.get();
            StreamGraphImpl streamGraph = (StreamGraphImpl) ((GraphComponent) this.state).streamGraphProvider.get();
            SurfaceTracker surfaceTracker = (SurfaceTracker) ((GraphComponent) this.state).surfaceTrackerProvider.get();
            Camera2Controller cameraController = (Camera2Controller) ((GraphComponent) this.state).cameraController.get();
            FrameDistributor frameDistributor = (FrameDistributor) ((GraphComponent) this.state).frameDistributorProvider.get();
            FrameCaptureQueue frameCaptureQueue = (FrameCaptureQueue) ((GraphComponent) this.state).frameCaptureQueueProvider.get();
            GraphStateMonitor stateMonitor = (GraphStateMonitor) ((PipeComponent) this.owner).graphStateMonitorProvider.get();
            GraphComponent graph = (GraphComponent) this.state;
            CameraGraphId graphId = (CameraGraphId) graph.pair.second;
            CaptureLoop captureLoop = (CaptureLoop) graph.captureLoopProvider.get();
            CaptureTracker captureTracker = (CaptureTracker) ((GraphComponent) this.state).captureTrackerProvider.get();
            SessionLock sessionLock = (SessionLock) ((GraphComponent) this.state).sessionLockProvider.get();
            Scope scope = (Scope) ((GraphComponent) this.state).scopeProvider.get();
            Controller3A controller3A = (Controller3A) ((GraphComponent) this.state).controller3AProvider.get();
            result = new CameraGraphImpl(graphConfig, metadata, graphProcessor, graphProcessor2, streamGraph, surfaceTracker, cameraController, frameDistributor, frameCaptureQueue, stateMonitor, graphId, captureLoop, captureTracker, sessionLock, scope, controller3A);
            break;
          }
          case 1: {
            GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.state).pair.first;
            Preconditions.checkNotNullFromProvides(graphConfig);
            CameraBackend backend = (CameraBackend) ((GraphComponent) this.state).backendProvider.get();
            Checks.notNullParameter(backend, "cameraBackend");
            String cameraId = graphConfig.cameraId;
            Checks.notNullParameter(cameraId, "cameraId");
            // The metadata comes from the backend's metadata source, keyed by the camera id in the
            // graph config. notNullParameter rejects a missing backend or id first.
            result = backend.metadataSource.getMetadata(cameraId);
            break;
          }
          case 2: {
            CameraBackends backends = (CameraBackends) ((PipeComponent) this.owner).backendsProvider.get();
            Preconditions.checkNotNullFromProvides((GraphConfig) ((GraphComponent) this.state).pair.first);
            CameraContext cameraContext = (CameraContext) ((PipeComponent) this.owner).contextProvider.get();
            Checks.notNullParameter(backends, "cameraBackends");
            Checks.notNullParameter(cameraContext, "cameraContext");
            // The graph config and the context are checked but not otherwise used. The result is
            // the backends' default backend, and checkNotNullFromProvides rejects a null.
            result = backends.defaultBackend;
            Preconditions.checkNotNullFromProvides(result);
            break;
          }
          case 3: {
            Threads threads = (Threads) ((PipeComponent) this.owner).threadsProvider.get();
            TaggedPair pair = ((GraphComponent) this.state).pair;
            CameraGraphId graphId = (CameraGraphId) pair.second;
            GraphConfig graphConfig = (GraphConfig) pair.first;
            Preconditions.checkNotNullFromProvides(graphConfig);
            Listener3A listener3A = (Listener3A) ((GraphComponent) this.state).listener3AProvider.get();
            List listeners = (List) ((GraphComponent) this.state).listenersProvider.get();
            CameraOpener opener = (CameraOpener) ((PipeComponent) this.owner).cameraOpenerProvider.get();
            result = new GraphProcessor(threads, graphId, graphConfig, listener3A, listeners, opener);
            break;
          }
          case 4:
            result = new Listener3A();
            break;
          case 5: {
            GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.state).pair.first;
            Preconditions.checkNotNullFromProvides(graphConfig);
            Listener3A listener3A = (Listener3A) ((GraphComponent) this.state).listener3AProvider.get();
            FrameDistributor frameDistributor = (FrameDistributor) ((GraphComponent) this.state).frameDistributorProvider.get();
            Checks.notNullParameter(listener3A, "listener3A");
            Checks.notNullParameter(frameDistributor, "frameDistributor");
            // The listener order is fixed: the 3A listener first, then the frame distributor, then
            // the listeners from the graph config in their own order. The GraphProcessor in entry
            // 3 receives this list.
            ArrayList listeners = ListUtils.arrayListOf(new FrameListener[]{});
            listeners.add(listener3A);
            listeners.add(frameDistributor);
            listeners.addAll(graphConfig.listeners);
            result = listeners;
            break;
          }
          case 6: {
            StreamGraphImpl streamGraph = (StreamGraphImpl) ((GraphComponent) this.state).streamGraphProvider.get();
            FrameCaptureQueue frameCaptureQueue = (FrameCaptureQueue) ((GraphComponent) this.state).frameCaptureQueueProvider.get();
            CameraMetadata metadata = (CameraMetadata) ((GraphComponent) this.state).metadataProvider.get();
            SystemClockOffsets clockOffsets = (SystemClockOffsets) ((GraphComponent) this.state).clockOffsetsProvider.get();
            Checks.notNullParameter(streamGraph, "streamGraphImpl");
            Checks.notNullParameter(frameCaptureQueue, "frameCaptureQueue");
            Checks.notNullParameter(metadata, "cameraMetadata");
            Checks.notNullParameter(clockOffsets, "systemClockOffsets");
            CameraCharacteristics.Key<Integer> key = CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE;
            Checks.notNullValue(key, "SENSOR_INFO_TIMESTAMP_SOURCE");
            Integer timestampSource = ((Camera2Metadata) metadata).get(key);
            // The distributor uses realtime timestamps only when the sensor reports timestamp
            // source 1, which is the camera2 REALTIME value. A missing key or the value 0 gives
            // counter, which is still 0 here, so the flag becomes false.
            int realtime = timestampSource != null && timestampSource.intValue() == 1 ? 1 : counter;
            result = new FrameDistributor(streamGraph, frameCaptureQueue, realtime != 0);
            break;
          }
          case 7: {
            CameraMetadata metadata = (CameraMetadata) ((GraphComponent) this.state).metadataProvider.get();
            GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.state).pair.first;
            Preconditions.checkNotNullFromProvides(graphConfig);
            Checks.notNullParameter((Threads) ((PipeComponent) this.owner).threadsProvider.get(), "threads");
            // Each stream graph gets a fresh StreamIdGenerator. The camera controller is passed as
            // a lazy provider, which lets the stream graph be built before the controller that
            // graph entry 8 creates from it.
            StreamIdGenerator idGenerator = new StreamIdGenerator();
            LazyProvider cameraController = ((GraphComponent) this.state).cameraController;
            result = new StreamGraphImpl(metadata, graphConfig, idGenerator, cameraController);
            break;
          }
          case 8: {
            TaggedPair pair = ((GraphComponent) this.state).pair;
            CameraGraphId graphId = (CameraGraphId) pair.second;
            GraphConfig graphConfig = (GraphConfig) pair.first;
            Preconditions.checkNotNullFromProvides(graphConfig);
            CameraBackend backend = (CameraBackend) ((GraphComponent) this.state).backendProvider.get();
            CameraContext cameraContext = (CameraContext) ((PipeComponent) this.owner).contextProvider.get();
            GraphProcessor graphProcessor = (GraphProcessor) ((GraphComponent) this.state).graphProcessorProvider.get();
            StreamGraph streamGraph = (StreamGraph) ((GraphComponent) this.state).streamGraphProvider.get();
            SurfaceTracker surfaceTracker = (SurfaceTracker) ((GraphComponent) this.state).surfaceTrackerProvider.get();
            Checks.notNullParameter(backend, "cameraBackend");
            Checks.notNullParameter(cameraContext, "cameraContext");
            Checks.notNullParameter(graphProcessor, "graphProcessor");
            Checks.notNullParameter(streamGraph, "streamGraph");
            Checks.notNullParameter(surfaceTracker, "surfaceTracker");
            // The pipe component for the controller subcomponent is read from the items of the
            // backend's component factory.
            ListCollector componentFactory = backend.componentFactory;
            StreamGraphImpl streamGraphImpl = (StreamGraphImpl) streamGraph;
            Checks.notNullParameter(graphConfig, "graphConfig");
            // These six slots are the ones the type-1 table reads as module.first to module.sixth.
            // Changing the order here changes which object every controller entry casts.
            ObjectSlots module = new ObjectSlots();
            module.first = graphId;
            module.second = graphConfig;
            module.third = graphProcessor;
            module.fourth = streamGraphImpl;
            module.fifth = surfaceTracker;
            module.sixth = backend;
            PipeComponent pipe = (PipeComponent) componentFactory.items;
            ControllerComponent controller = new ControllerComponent();
            controller.pipeComponent = pipe;
            controller.module = module;
            // The scope, device manager, session factory and controller are wrapped in
            // SingletonProvider, so all of them are built once per controller subcomponent.
            controller.scopeProvider = SingletonProvider.of(new PipelineComponent(1, 1, pipe, controller));
            controller.deviceManagerProvider = SingletonProvider.of(new PipelineComponent(2, 1, pipe, controller));
            // The per-release factory entries are not wrapped. Each get() on them builds a new
            // factory, but entry 3 reaches them through the singleton session-factory provider, so
            // in practice they are called once.
            controller.androidMProvider = new PipelineComponent(4, 1, pipe, controller);
            controller.androidMHighSpeedProvider = new PipelineComponent(5, 1, pipe, controller);
            controller.androidNProvider = new PipelineComponent(6, 1, pipe, controller);
            controller.androidPProvider = new PipelineComponent(7, 1, pipe, controller);
            controller.androidExtensionProvider = new PipelineComponent(8, 1, pipe, controller);
            controller.sessionFactoryProvider = SingletonProvider.of(new PipelineComponent(3, 1, pipe, controller));
            controller.controllerProvider = SingletonProvider.of(new PipelineComponent(0, 1, pipe, controller));
            // Resolving the controller runs type-1 entry 0, which in turn resolves the scope, the
            // device manager and the session factory through the providers just installed. That is
            // why every provider must be set before this call.
            result = (Camera2Controller) ((Provider) controller.controllerProvider).get();
            // The controller is registered in the backend's list while holding the backend's lock.
            synchronized (backend.lock) {
              backend.controllers.add(result);
            }
            Preconditions.checkNotNullFromProvides(result);
            break;
          }
          case 9: {
            StreamGraphImpl streamGraph = (StreamGraphImpl) ((GraphComponent) this.state).streamGraphProvider.get();
            LazyProvider cameraController = ((GraphComponent) this.state).cameraController;
            CameraSurfaceManager surfaceManager = (CameraSurfaceManager) ((PipeComponent) this.owner).surfaceManagerProvider.get();
            Checks.notNullParameter(streamGraph, "streamGraphImpl");
            Checks.notNullParameter(cameraController, "cameraController");
            Checks.notNullParameter(surfaceManager, "cameraSurfaceManager");
            SurfaceMap surfaceMap = streamGraph.surfaceMap;
            result = new SurfaceTracker(streamGraph, cameraController, surfaceManager, surfaceMap);
            break;
          }
          case 10:
            result = new FrameCaptureQueue();
            break;
          case 11: {
            // Samples the clocks a few times; the measured values are not kept.
            long bestNanoGap = Long.MAX_VALUE;
            long bestRealtimeGap = Long.MAX_VALUE;
            for (int attempt = 0; attempt < 3; attempt++) {
              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
              System.currentTimeMillis();
              long gap = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos;
              if (gap < bestRealtimeGap) {
                bestRealtimeGap = gap;
              }
            }
            for (; counter < 3; counter++) {
              long nanoTime = System.nanoTime();
              SystemClock.elapsedRealtimeNanos();
              long nanoTimeAfter = System.nanoTime();
              long gap = nanoTimeAfter - nanoTime;
              if (gap < bestNanoGap) {
                long midpoint = (nanoTime + nanoTimeAfter) / 2;
                bestNanoGap = gap;
              }
            }
            result = new SystemClockOffsets();
            break;
          }
          case 12: {
            SessionLock sessionLock = (SessionLock) ((GraphComponent) this.state).sessionLockProvider.get();
            GraphProcessor graphProcessor = (GraphProcessor) ((GraphComponent) this.state).graphProcessorProvider.get();
            Scope scope = (Scope) ((GraphComponent) this.state).scopeProvider.get();
            result = new CaptureLoop(sessionLock, graphProcessor, scope);
            break;
          }
          case 13:
            result = new SessionLock();
            break;
          case 14: {
            Threads threads = (Threads) ((PipeComponent) this.owner).threadsProvider.get();
            Job job = (Job) ((PipeComponent) this.owner).jobProvider.get();
            Checks.notNullParameter(threads, "threads");
            Checks.notNullParameter(job, "cameraPipeJob");
            result = Scopes.scopeOf(new JobContext(job).plus(threads.dispatcher.plus(new ScopeName("CXCP-Graph"))));
            break;
          }
          case 15: {
            SessionLock sessionLock = (SessionLock) ((GraphComponent) this.state).sessionLockProvider.get();
            GraphProcessor graphProcessor = (GraphProcessor) ((GraphComponent) this.state).graphProcessorProvider.get();
            Scope scope = (Scope) ((GraphComponent) this.state).scopeProvider.get();
            result = new CaptureTracker(sessionLock, graphProcessor, scope);
            break;
          }
          case 16: {
            GraphProcessor graphProcessor = (GraphProcessor) ((GraphComponent) this.state).graphProcessorProvider.get();
            CameraMetadata metadata = (CameraMetadata) ((GraphComponent) this.state).metadataProvider.get();
            State3A state3A = (State3A) ((GraphComponent) this.state).state3AProvider.get();
            Listener3A listener3A = (Listener3A) ((GraphComponent) this.state).listener3AProvider.get();
            result = new Controller3A(graphProcessor, metadata, state3A, listener3A);
            break;
          }
          case 17:
            result = new State3A();
            break;
          // Any index outside 0 to 17 raises AssertionError carrying that index.
          default: {
            int index = this.count;
            throw new AssertionError(index);
          }
        }
        return result;
      }
    }
  }

  /**
   * Posts the task's runnable to the Handler created in start(). Before start() or after
   * shutdown(), state is null and the call throws NullPointerException.
   */
  @Override
  public void execute(WorkerTask task) {
    ((Handler) state).post(task.runnable);
  }

  /**
   * Quits the worker thread's looper and clears both the thread and the handler. A second call
   * finds owner null and does nothing.
   */
  @Override
  public void shutdown() {
    HandlerThread thread = (HandlerThread) this.owner;
    if (thread != null) {
      thread.quit();
      this.owner = null;
      state = null;
    }
  }

  /**
   * Rebuilds the immutable RecorderSpec in state. The builder starts from defaults and is then
   * overwritten with every field of the current spec, so the consumer sees the current values and
   * changes only what it sets. The new spec is assembled from the builder after the consumer
   * returns.
   */
  public void updateRecorderSpec(SpecConsumer consumer) {
    RecorderSpec spec = (RecorderSpec) this.state;
    Objects.requireNonNull(spec);
    RecorderSpecBuilder builder = new RecorderSpecBuilder();
    builder.qualitySelector = RecorderSpec.DEFAULT_QUALITY_SELECTOR;
    builder.aspectRatio = -1;
    builder.mimeType = "video/*";
    QualitySelector qualitySelector = spec.qualitySelector;
    // A null quality selector or MIME type in the current spec fails here, before the consumer is
    // called, and state keeps the old spec.
    Checks.notNullParameter(qualitySelector, "qualitySelector");
    builder.qualitySelector = qualitySelector;
    builder.bitrate = spec.bitrate;
    builder.aspectRatio = spec.aspectRatio;
    String mimeType = spec.mimeType;
    Checks.notNullParameter(mimeType, "mimeType");
    builder.mimeType = mimeType;
    consumer.accept(builder);
    this.state = new RecorderSpec(builder.qualitySelector, builder.bitrate, builder.aspectRatio, builder.mimeType);
  }

  /**
   * Applies DrawableFixes to the current drawable and then, when state holds a tint value, hands
   * the drawable, that value and the view's current drawable state to TintHelper. A view without a
   * drawable is left unchanged.
   */
  public void applyImageTint() {
    ImageView imageView = (ImageView) this.owner;
    Drawable drawable = imageView.getDrawable();
    if (drawable != null) {
      DrawableFixes.fix(drawable);
    }
    if (drawable != null) {
      FrameMuxer tint = (FrameMuxer) this.state;
      if (tint != null) {
        TintHelper.apply(drawable, tint, imageView.getDrawableState());
      }
    }
  }

  /**
   * Reads the image-view styleable attributes for the view and records them with ViewAttributes
   * before applying them.
   */
  public void loadImageAttributes(AttributeSet source, int defStyleAttr) {
    ImageView imageView = (ImageView) this.owner;
    Context context = imageView.getContext();
    int[] attrs = Styleable.IMAGE_VIEW;
    AttributeReader reader = AttributeReader.obtain(context, source, attrs, defStyleAttr);
    TypedArray properties = (TypedArray) reader.values;
    ViewAttributes.save(imageView, imageView.getContext(), attrs, source, properties, defStyleAttr);
    try {
      Drawable drawable = imageView.getDrawable();
      // The resource at attribute index 1 is loaded only when the view has no drawable yet, with
      // -1 as the absent marker. For example, a view already showing an image keeps it even if the
      // attribute names another resource.
      if (drawable == null) {
        int resourceId = properties.getResourceId(1, -1);
        if (resourceId != -1) {
          drawable = imageView.getContext().getDrawable(resourceId);
          if (drawable != null) {
            imageView.setImageDrawable(drawable);
          }
        }
      }
      if (drawable != null) {
        DrawableFixes.fix(drawable);
      }
      // A tint list at index 2 and a tint mode at index 3 are applied only when present. A mode
      // that cannot be parsed is handed on as the null default.
      if (properties.hasValue(2)) {
        imageView.setImageTintList(reader.getColorStateList(2));
      }
      if (properties.hasValue(3)) {
        imageView.setImageTintMode(DrawableFixes.parseTintMode(properties.getInt(3, -1), null));
      }
    }
    finally {
      // The reader is recycled in finally, so the styled attributes are released even when loading
      // a drawable or parsing the tint throws.
      reader.recycle();
    }
  }

  public int getContentSensitivity() {
    int viewId = this.count;
    // Content sensitivity exists only from API 35. Earlier devices get
    // CONTENT_SENSITIVITY_NOT_SENSITIVE without any view lookup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      // Looks the view up by the id stored in count. A missing view raises
      // IllegalArgumentException with the id in the message, not a default value.
      View view = ((FragmentActivity) owner).findViewById(viewId);
      if (view == null) {
        throw new IllegalArgumentException(Messages.format(viewId, "FlutterView with ID ", "not found"));
      }
      return view.getContentSensitivity();
    }
    return View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
  }

  /**
   * Requires API 35 and throws IllegalStateException otherwise, so callers check support before
   * calling this. The view is looked up by the stored id in the same way as in
   * getContentSensitivity.
   */
  public void setContentSensitivity(int value) {
    int viewId = this.count;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      throw new IllegalStateException("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
    }
    View view = ((FragmentActivity) owner).findViewById(viewId);
    if (view == null) {
      throw new IllegalArgumentException(Messages.format(viewId, "FlutterView with ID ", "not found"));
    }
    // An unchanged value returns early, skipping the invalidate. A changed value is set and the
    // view is invalidated so it redraws under the new sensitivity.
    if (view.getContentSensitivity() == value) {
      return;
    }
    view.setContentSensitivity(value);
    view.invalidate();
  }

  /**
   * Only allowed while the muxer is CONFIGURED, and non-positive rates throw. The stored rate is
   * read by addMuxerTrack, so it must be set before video tracks are added to take effect.
   */
  public void setCaptureFps(int fps) {
    switch (type) {
      case 11:
        if ((ExternalMuxerState) state != ExternalMuxerState.CONFIGURED) {
          String message = "Muxer is not configured. Current state: " + (ExternalMuxerState) state;
          throw new IllegalStateException(message.toString());
        }
        if (fps <= 0) {
          throw new IllegalArgumentException("captureFps must be positive");
        }
        this.count = fps;
        return;
      default:
        if ((MediaMuxerState) state != MediaMuxerState.CONFIGURED) {
          String message = "Muxer is not configured. Current state: " + (MediaMuxerState) state;
          throw new IllegalStateException(message.toString());
        }
        if (fps <= 0) {
          throw new IllegalStateException("captureFps must be positive");
        }
        this.count = fps;
        return;
    }
  }

  /**
   * Appends one pair to a flat array holding key, value, key, value and so on, with count as the
   * number of pairs. Duplicate keys are appended again, not replaced.
   */
  public void putEntry(String key, EntryValue value) {
    int newSize = this.count + 1;
    Object[] entries = (Object[]) this.owner;
    int length = entries.length;
    // Two slots are needed per pair. For example, a count of 4 means the fifth pair needs 10
    // slots.
    int required = newSize + newSize;
    if (required > length) {
      // A negative need means the doubling overflowed int, which happens once count passes about
      // 1.07 billion pairs.
      if (required < 0) {
        throw new AssertionError("cannot store more than MAX_VALUE elements");
      }
      // The array grows by half plus one. For example, length 8 with 10 needed becomes 13. When
      // that is still short, the capacity becomes twice the highest power of two at or below need
      // minus one: length 4 with 8 needed gives 7, then 2 × 4 = 8.
      int newCapacity = length + (length >> 1) + 1;
      if (newCapacity < required) {
        required--;
        int highestOneBit = Integer.highestOneBit(required);
        newCapacity = highestOneBit + highestOneBit;
      }
      // A negative capacity from overflow is clamped to Integer.MAX_VALUE before copying, so the
      // copy keeps every stored pair.
      this.owner = Arrays.copyOf(entries, newCapacity < 0 ? Integer.MAX_VALUE : newCapacity);
    }
    Object[] array = (Object[]) this.owner;
    int size = this.count;
    // The new pair goes at slots 2 × count and 2 × count + 1, and count is raised only after both
    // slots are written.
    int index = size + size;
    array[index] = key;
    array[index + 1] = value;
    this.count = size + 1;
  }

  /**
   * For the worker role this starts the thread; for the muxer roles it moves CONFIGURED to
   * STARTED. A muxer that is already STARTED returns without doing anything. When the underlying
   * start fails, the error is wrapped in MuxerException and the state stays CONFIGURED.
   */
  @Override
  public void start() throws MuxerException {
    switch (type) {
      case 4: {
        // The thread is named and given the stored priority. It must be started before getLooper,
        // which needs a running thread to return the looper the Handler is bound to.
        HandlerThread thread = new HandlerThread("Sqflite", count);
        this.owner = thread;
        thread.start();
        this.state = new Handler(thread.getLooper());
        return;
      }
      case 11: {
        ExternalMuxerState current = (ExternalMuxerState) this.state;
        ExternalMuxerState started = ExternalMuxerState.STARTED;
        if (current != started) {
          if (current != ExternalMuxerState.CONFIGURED) {
            String message = "Muxer is not configured. Current state: " + (ExternalMuxerState) this.state;
            throw new IllegalStateException(message.toString());
          }
          try {
            FrameMuxer muxer = (FrameMuxer) this.owner;
            Checks.notNull(muxer);
            // FrameMuxer is marked started only when it is neither started nor closed. A failed
            // check is wrapped as MuxerException and leaves the state unchanged.
            Conditions.checkState(!muxer.started);
            Conditions.checkState(!muxer.closed);
            muxer.started = true;
          }
          catch (Exception e) {
            throw new MuxerException("MediaMuxer operation failed", e);
          }
          this.state = started;
        }
        return;
      }
      default: {
        MediaMuxerState current = (MediaMuxerState) this.state;
        MediaMuxerState started = MediaMuxerState.STARTED;
        if (current != started) {
          if (current != MediaMuxerState.CONFIGURED) {
            String message = "Muxer is not configured. Current state: " + (MediaMuxerState) this.state;
            throw new IllegalStateException(message.toString());
          }
          try {
            MediaMuxer muxer = (MediaMuxer) this.owner;
            Checks.notNull(muxer);
            muxer.start();
          }
          catch (Exception e) {
            throw new MuxerException("MediaMuxer operation failed", e);
          }
          this.state = started;
        }
        return;
      }
    }
  }

  /**
   * Moves any state to RELEASED and drops the muxer reference. The MediaMuxer path calls release
   * on a non-null muxer, and any throwable is handed to ResultKt.createFailure and not rethrown.
   */
  public void releaseResources() {
    switch (type) {
      case 11: {
        ExternalMuxerState current = (ExternalMuxerState) this.state;
        ExternalMuxerState released = ExternalMuxerState.RELEASED;
        // Release does nothing when already released. Errors while closing are passed to ResultKt.createFailure
        // and never propagate. The muxer reference is always dropped and the state always ends
        // RELEASED.
        if (current != released) {
          try {
            FrameMuxer muxer = (FrameMuxer) this.owner;
            // The closed check skips a second close when stop() already closed the FrameMuxer.
            if (muxer != null && !muxer.closed) {
              muxer.close();
            }
          }
          catch (Throwable e) {
            ResultKt.createFailure(e);
          }
          this.owner = null;
          this.state = released;
        }
        return;
      }
      default: {
        MediaMuxerState current = (MediaMuxerState) this.state;
        MediaMuxerState released = MediaMuxerState.RELEASED;
        if (current != released) {
          try {
            MediaMuxer muxer = (MediaMuxer) this.owner;
            if (muxer != null) {
              muxer.release();
            }
          }
          catch (Throwable e) {
            ResultKt.createFailure(e);
          }
          this.owner = null;
          this.state = released;
        }
        return;
      }
    }
  }

  /**
   * Moves STARTED to STOPPED. A muxer that is already STOPPED returns without doing anything, and
   * any other state throws IllegalStateException without changing it.
   */
  public void stop() throws MuxerException {
    switch (type) {
      case 11: {
        ExternalMuxerState current = (ExternalMuxerState) this.state;
        ExternalMuxerState stopped = ExternalMuxerState.STOPPED;
        if (current != stopped) {
          if (current != ExternalMuxerState.STARTED) {
            String message = "Muxer is not started. Current state: " + (ExternalMuxerState) this.state;
            throw new IllegalStateException(message.toString());
          }
          try {
            FrameMuxer muxer = (FrameMuxer) this.owner;
            Checks.notNull(muxer);
            Conditions.checkState(muxer.started);
            muxer.close();
          }
          catch (Exception e) {
            throw new MuxerException("MediaMuxer operation failed", e);
          }
          finally {
            // STOPPED is set in finally, so a failed close still leaves the muxer STOPPED while
            // the MuxerException propagates. A later start() then fails because STOPPED is not
            // CONFIGURED.
            this.state = stopped;
          }
        }
        return;
      }
      default: {
        MediaMuxerState current = (MediaMuxerState) this.state;
        MediaMuxerState stopped = MediaMuxerState.STOPPED;
        if (current != stopped) {
          if (current != MediaMuxerState.STARTED) {
            String message = "Muxer is not started. Current state: " + (MediaMuxerState) this.state;
            throw new IllegalStateException(message.toString());
          }
          try {
            try {
              MediaMuxer muxer = (MediaMuxer) this.owner;
              Checks.notNull(muxer);
              muxer.stop();
            }
            catch (Exception e) {
              throw new MuxerException("MediaMuxer operation failed", e);
            }
          }
          catch (Throwable e) {
            this.state = MediaMuxerState.STOPPED;
            throw e;
          }
          this.state = stopped;
        }
        return;
      }
    }
  }

  /**
   * Adds a track while CONFIGURED and returns its index. For video formats, the capture rate
   * stored by setCaptureFps is written into the format first. For example, fps 10 with mime
   * "video/avc" adds the rate, while an audio mime or a rate of 0 leaves the format untouched.
   */
  public int addMuxerTrack(MediaFormat format) throws MuxerException {
    switch (type) {
      case 11: {
        if ((ExternalMuxerState) this.state != ExternalMuxerState.CONFIGURED) {
          String message = "Muxer is not configured. Current state: " + (ExternalMuxerState) this.state;
          throw new IllegalStateException(message.toString());
        }
        String mime = format.getString("mime");
        if (mime != null && Strings.startsWith(mime, "video/", false)) {
          int captureFps = this.count;
          if (captureFps > 0) {
            format.setInteger("capture-rate", captureFps);
          }
        }
        // The track is added through a MuxerOperation over this object and the format. Its result
        // is treated as a Number and converted to the int track index, and any failure becomes a
        // MuxerException.
        MuxerOperation operation = new MuxerOperation(5, this, format);
        Object result;
        try {
          result = operation.run();
        }
        catch (Exception e) {
          throw new MuxerException("MediaMuxer operation failed", e);
        }
        return ((Number) result).intValue();
      }
      default: {
        if ((MediaMuxerState) this.state != MediaMuxerState.CONFIGURED) {
          String message = "Muxer is not configured. Current state: " + (MediaMuxerState) this.state;
          throw new IllegalStateException(message.toString());
        }
        String mime = format.getString("mime");
        // The MediaMuxer path sets time-lapse enable to 1 and time-lapse fps to the stored rate.
        // These are different format keys from the capture-rate key used on the FrameMuxer path.
        if (mime != null && Strings.startsWith(mime, "video/", false) && this.count > 0) {
          format.setInteger("time-lapse-enable", 1);
          format.setInteger("time-lapse-fps", this.count);
        }
        try {
          MediaMuxer muxer = (MediaMuxer) this.owner;
          Checks.notNull(muxer);
          return muxer.addTrack(format);
        }
        catch (Exception e) {
          throw new MuxerException("MediaMuxer operation failed", e);
        }
      }
    }
  }

  public void setOrientationHint(int degrees) {
    switch (type) {
      case 11: {
        if ((ExternalMuxerState) state != ExternalMuxerState.CONFIGURED) {
          String message = "Muxer is not configured. Current state: " + (ExternalMuxerState) state;
          throw new IllegalStateException(message.toString());
        }
        // The FrameMuxer must not have started. The orientation is queued into its sink as
        // metadata, not applied directly.
        FrameMuxer muxer = (FrameMuxer) this.owner;
        Checks.notNull(muxer);
        Conditions.checkState(!muxer.started);
        muxer.sink.add(new OrientationMetadata(degrees));
        return;
      }
      default: {
        if ((MediaMuxerState) state != MediaMuxerState.CONFIGURED) {
          String message = "Muxer is not configured. Current state: " + (MediaMuxerState) state;
          throw new IllegalStateException(message.toString());
        }
        MediaMuxer muxer = (MediaMuxer) this.owner;
        Checks.notNull(muxer);
        muxer.setOrientationHint(degrees);
        return;
      }
    }
  }

  /**
   * Writes one encoded sample while STARTED. Muxer exceptions are wrapped as MuxerException, while
   * a wrong state throws IllegalStateException unwrapped.
   */
  public void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) throws MuxerException {
    switch (type) {
      case 11: {
        // The buffer and buffer info are checked before the state, so a null argument fails the
        // same way whether the muxer is started or not.
        Checks.notNullParameter(buffer, "byteBuffer");
        Checks.notNullParameter(bufferInfo, "bufferInfo");
        if ((ExternalMuxerState) this.state != ExternalMuxerState.STARTED) {
          String message = "Muxer is not started. Current state: " + (ExternalMuxerState) this.state;
          throw new IllegalStateException(message.toString());
        }
        // On the FrameMuxer path the write runs through a SampleWriteCall that holds this object,
        // the track index, the buffer and the info.
        SampleWriteCall call = new SampleWriteCall(this, trackIndex, buffer, bufferInfo);
        try {
          call.run();
          return;
        }
        catch (Exception e) {
          throw new MuxerException("MediaMuxer operation failed", e);
        }
      }
      default:
        Checks.notNullParameter(buffer, "byteBuffer");
        Checks.notNullParameter(bufferInfo, "bufferInfo");
        if ((MediaMuxerState) this.state != MediaMuxerState.STARTED) {
          String message = "Muxer is not started. Current state: " + (MediaMuxerState) this.state;
          throw new IllegalStateException(message.toString());
        }
        try {
          MediaMuxer muxer = (MediaMuxer) this.owner;
          Checks.notNull(muxer);
          muxer.writeSampleData(trackIndex, buffer, bufferInfo);
          return;
        }
        catch (Exception e) {
          throw new MuxerException("MediaMuxer operation failed", e);
        }
    }
  }

  /**
   * Serializes one event into a byte array. Case 5 uses the event encoders and every other type
   * uses the telemetry encoders. The builder's first slot is replaced by a source wrapping the
   * context, and encoders are looked up by the event class.
   */
  public byte[] encodeToBytes() {
    switch (type) {
      case 5: {
        EventEncoders encoders = EventEncoders.INSTANCE;
        EventSlots builder = (EventSlots) this.owner;
        ControllerComponent context = (ControllerComponent) this.state;
        // The context's two flag fields are set to false before each encode, so earlier encodes on
        // the same instance cannot change this one.
        context.androidNProvider = false;
        context.androidMProvider = Boolean.FALSE;
        builder.first = new EventSource(context);
        EventEncoders.ensureInitialized();
        Event event = new Event(builder);
        EventSlots registry = new EventSlots();
        registry.first = new HashMap<>();
        registry.second = new HashMap<>();
        registry.third = EventSlots.DEFAULT_FALLBACK;
        // The encoders fill a new registry on each call, and its maps are copied before being
        // handed to the writer.
        encoders.configure(registry);
        HashMap objectEncoders = new HashMap<>((HashMap) registry.first);
        HashMap valueEncoders = new HashMap<>((HashMap) registry.second);
        EventFallbackEncoder fallback = (EventFallbackEncoder) registry.third;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
          EventStreamEncoder writer = new EventStreamEncoder(stream, objectEncoders, valueEncoders, fallback);
          // When no encoder is registered for the event class, an EncodingException is thrown
          // rather than an empty result being returned.
          Encoder encoder = (ObjectEncoder) objectEncoders.get(Event.class);
          if (encoder == null) {
            throw new EncodingException("No encoder for ".concat(String.valueOf(Event.class)));
          }
          encoder.encode(event, writer);
        }
        catch (IOException ignored) {
        }
        // IOExceptions are ignored, so the bytes written before a failure are returned, which can
        // be an empty array.
        return stream.toByteArray();
      }
      default: {
        TelemetryEncoders encoders = TelemetryEncoders.INSTANCE;
        ObjectSlots builder = (ObjectSlots) this.owner;
        ControllerComponent context = (ControllerComponent) this.state;
        context.androidNProvider = false;
        context.androidMProvider = Boolean.FALSE;
        builder.first = new TelemetrySource(context);
        TelemetryEncoders.ensureInitialized();
        TelemetryEvent event = new TelemetryEvent(builder);
        AttributeReader registry = new AttributeReader(16);
        encoders.configure(registry);
        HashMap objectEncoders = new HashMap<>((HashMap) registry.values);
        HashMap valueEncoders = new HashMap<>((HashMap) registry.extras);
        TelemetryFallbackEncoder fallback = (TelemetryFallbackEncoder) registry.fallback;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
          TelemetryStreamEncoder writer = new TelemetryStreamEncoder(stream, objectEncoders, valueEncoders, fallback);
          Encoder encoder = (ObjectEncoder) objectEncoders.get(TelemetryEvent.class);
          if (encoder == null) {
            throw new EncodingException("No encoder for ".concat(String.valueOf(TelemetryEvent.class)));
          }
          encoder.encode(event, writer);
        }
        catch (IOException ignored) {
        }
        return stream.toByteArray();
      }
    }
  }

  /**
   * Encodes a log event as JSON when format is 0 and with the stream encoder for any other value.
   * The context's first flag records whether JSON was chosen, and the second flag is reset to
   * false.
   */
  public byte[] encodeWithFlags(int format) {
    ObjectSlots builder = (ObjectSlots) this.owner;
    ControllerComponent context = (ControllerComponent) this.state;
    context.androidNProvider = format == 0;
    context.androidMProvider = Boolean.FALSE;
    builder.first = new LogEventSource(context);
    LoggingEncoders.ensureInitialized();
    LoggingEncoders encoders = LoggingEncoders.INSTANCE;
    if (format == 0) {
      // JSON output
      LogEvent event = new LogEvent(builder);
      JsonConfig config = new JsonConfig();
      encoders.configure(config);
      // Null values are left out of the JSON. This is set after configure, so it overrides
      // whatever the encoders configured.
      config.ignoreNullValues = true;
      StringWriter writer = new StringWriter();
      try {
        JsonObjectWriter jsonWriter = new JsonObjectWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        jsonWriter.add(event);
        jsonWriter.close();
        jsonWriter.writer.flush();
      }
      catch (IOException ignored) {
      }
      // The JSON text is converted to UTF-8 bytes, and a missing charset is rethrown as
      // UnsupportedOperationException. A failure while writing JSON still yields the text written
      // so far.
      try {
        return writer.toString().getBytes("utf-8");
      }
      catch (UnsupportedEncodingException e) {
        throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
      }
    }
    // Any non-zero format takes this path, for example 1 or -1, using a registry that starts from
    // empty maps and the default fallback before configure fills it.
    LogEvent event = new LogEvent(builder);
    EncoderRegistry registry = new EncoderRegistry();
    registry.objectEncoders = new HashMap<>();
    registry.valueEncoders = new HashMap<>();
    registry.fallbackEncoder = EncoderRegistry.DEFAULT_FALLBACK;
    encoders.configure(registry);
    HashMap objectEncoders = new HashMap<>((HashMap) registry.objectEncoders);
    HashMap valueEncoders = new HashMap<>((HashMap) registry.valueEncoders);
    FallbackEncoder fallback = (FallbackEncoder) registry.fallbackEncoder;
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    try {
      ProtoStreamEncoder writer = new ProtoStreamEncoder(stream, objectEncoders, valueEncoders, fallback);
      Encoder encoder = (ObjectEncoder) objectEncoders.get(LogEvent.class);
      if (encoder == null) {
        throw new EncodingException("No encoder for ".concat(String.valueOf(LogEvent.class)));
      }
      encoder.encode(event, writer);
    }
    catch (IOException ignored) {
    }
    // As in encodeToBytes, an IOException during encoding is ignored and the partial bytes are
    // returned.
    return stream.toByteArray();
  }
}
