/*
 * Top-level holder that receives the whole camera use-case graph in one constructor call. That
 * graph spans device access, factory configuration, the controls, the callbacks, thread and state
 * providers, the session adapter and display information. Nothing is built here; references are
 * only stored. Every collaborator must therefore already exist, which fixes the order:
 * FlashControl comes before ZoomControl, and the nine session parts come before
 * CameraSessionAdapter.
 */
package usecase;

import android.content.Context;
import availability.CameraAvailability;
import callbacks.CameraCallbackMap;
import cameracore.CameraConfigState;
import holders.TaggedPair;
import inject.Provider;
import integration.CallbackRegistry;
import integration.CameraAdapterState;
import integration.CameraFactoryConfig;
import java.util.Set;
import lazy.LazyProvider;
import pipe.CameraDeviceProvider;

public class UseCaseManager {
  public final CameraDeviceProvider deviceProvider;
  public final CameraFactoryConfig factoryConfig;
  public final TaggedPair pair;
  public final CameraAdapterState adapterState;
  public final ZoomControl zoomControl;
  /**
   * A raw Set, so the types of its elements are not checked when it is filled or read.
   */
  public final Set controls;
  public final CameraCallbackMap callbackMap;
  public final CallbackRegistry callbacks;
  public final LazyProvider deferred;
  public final Provider threadsProvider;
  public final Provider stateObservableProvider;
  public final CameraConfigState configState;
  public final CameraProperties properties;
  public final CameraAvailability availability;
  public final CameraSessionAdapter sessionAdapter;
  /**
   * Stored as passed. Unlike DisplayInfoManager, no switch to the application context happens
   * here.
   */
  public final Context context;
  /**
   * DisplayInfoManager's constructor is package-private, so code outside usecase can only obtain
   * one through DisplayInfoManager.HOLDER.
   */
  public final DisplayInfoManager displayInfoManager;

  /**
   * Seventeen arguments are assigned in order. Swapping two of the same type, such as the two raw
   * Providers, would still compile.
   */
  public UseCaseManager(CameraDeviceProvider deviceProvider, CameraFactoryConfig factoryConfig, TaggedPair pair, CameraAdapterState adapterState, ZoomControl zoomControl, Set controls, CameraCallbackMap callbackMap, CallbackRegistry callbacks, LazyProvider deferred, Provider threadsProvider, Provider stateObservableProvider, CameraConfigState configState, CameraProperties properties, CameraAvailability availability, CameraSessionAdapter sessionAdapter, Context context, DisplayInfoManager displayInfoManager) {
    this.deviceProvider = deviceProvider;
    this.factoryConfig = factoryConfig;
    this.pair = pair;
    this.adapterState = adapterState;
    this.zoomControl = zoomControl;
    this.controls = controls;
    this.callbackMap = callbackMap;
    this.callbacks = callbacks;
    this.deferred = deferred;
    this.threadsProvider = threadsProvider;
    this.stateObservableProvider = stateObservableProvider;
    this.configState = configState;
    this.properties = properties;
    this.availability = availability;
    this.sessionAdapter = sessionAdapter;
    this.context = context;
    this.displayInfoManager = displayInfoManager;
  }
}
