/*
 * Assembles one camera's object graph. Every index-based provider field holds a type-0
 * PipelineComponent that receives the shared AppComponent and this instance, through which
 * providers reach each other. Most of these are wrapped by SingletonProvider through of, and four
 * more providers come straight from constructors. modeInfo and adapterInfo are plain per-component
 * objects created eagerly.
 */
package app.camera.pipeline;

import adapter.CameraAdapterInfo;
import cameracore.CameraConfigState;
import cameracore.CameraStateMonitor;
import cameracore.StateObservable;
import config.CameraConfig;
import holders.TaggedPair;
import inject.Provider;
import inject.SingletonProvider;
import integration.CameraAdapterState;
import lazy.LazyProvider;
import workaround.CameraModeInfo;

/** One camera's object graph: each provider builds through PipelineComponent type 0, once per camera. */
public class CameraComponent {
  public final CameraConfig config;
  public final TaggedPair extras;
  /**
   * This is passed to every PipelineComponent; its module also supplies extras.
   */
  final AppComponent app;
  /**
   * Both objects are built with the component; modeInfo() and adapterInfo() return these same
   * instances on every call.
   */
  final CameraModeInfo modeInfo = new CameraModeInfo();
  final CameraAdapterInfo adapterInfo = new CameraAdapterInfo();
  /** The camera's internal adapter (index 0), deferred: it needs the use-case manager, which holds this. */
  public final LazyProvider deferredProvider;
  public final Provider useCaseManagerProvider, propertiesProvider, metadataProvider, zoomControlProvider,
      flashControlProvider, quirksProvider, sizesCorrectorProvider, streamConfigMapProvider, streamMapCompatProvider,
      threadsProvider, requestListenerProvider, exposureControlProvider, exposureCompensationProvider,
      stillCaptureControlProvider, torchControlProvider, focusMeteringControlProvider, imageCaptureControlProvider,
      defaultControlProvider, sessionControlProvider, callbackMapProvider, compatProvider, callbackRegistryProvider,
      controlBundleProvider, surfaceRegistryProvider, cameraIdProvider, deviceInfoProvider, sessionAdapterProvider,
      propertiesWrapperProvider, infoAdapterProvider, quirkInfoProvider, controlAdapterProvider;
  /**
   * Field initializers run before the constructor body, so these four providers exist before any
   * index-based provider is made.
   */
  public final Provider stateObservableProvider = SingletonProvider.of(StateObservable::new);
  public final Provider stateMonitorProvider = SingletonProvider.of(CameraStateMonitor::new);
  public final Provider adapterStateProvider = SingletonProvider.of(CameraAdapterState::new);
  public final Provider configStateProvider = SingletonProvider.of(CameraConfigState::new);

  /**
   * Assigns each of the 32 provider fields a distinct index from 0 to 31; indexes 2, 24, 27 and 31
   * are created last, after 30.
   */
  public CameraComponent(AppComponent app, CameraConfig config) {
    this.app = app;
    this.config = config;
    // The cast relies on the module's fourth slot holding a holders.TaggedPair; any other type
    // throws ClassCastException here.
    extras = (TaggedPair) app.module.fourth;
    deferredProvider = of(0);
    useCaseManagerProvider = of(1);
    propertiesProvider = of(3);
    metadataProvider = of(4);
    zoomControlProvider = of(5);
    flashControlProvider = of(6);
    quirksProvider = of(7);
    sizesCorrectorProvider = of(8);
    streamConfigMapProvider = of(9);
    streamMapCompatProvider = of(10);
    threadsProvider = of(11);
    requestListenerProvider = of(12);
    exposureControlProvider = of(13);
    exposureCompensationProvider = of(14);
    stillCaptureControlProvider = of(15);
    torchControlProvider = of(16);
    focusMeteringControlProvider = of(17);
    imageCaptureControlProvider = of(18);
    defaultControlProvider = of(19);
    sessionControlProvider = of(20);
    callbackMapProvider = of(21);
    compatProvider = of(22);
    callbackRegistryProvider = of(23);
    controlBundleProvider = of(25);
    surfaceRegistryProvider = of(26);
    // Index 28 is built directly rather than through of, so it lacks the SingletonProvider
    // wrapping that the others get.
    cameraIdProvider = new PipelineComponent(28, 0, app, this);
    deviceInfoProvider = of(29);
    sessionAdapterProvider = of(30);
    propertiesWrapperProvider = of(2);
    infoAdapterProvider = of(24);
    quirkInfoProvider = of(27);
    controlAdapterProvider = of(31);
  }

  /**
   * Every call creates a fresh PipelineComponent and a fresh wrapper for the given index.
   */
  private SingletonProvider of(int index) {
    return SingletonProvider.of(new PipelineComponent(index, 0, app, this));
  }

  public CameraModeInfo modeInfo() {
    return modeInfo;
  }

  public CameraAdapterInfo adapterInfo() {
    return adapterInfo;
  }
}
