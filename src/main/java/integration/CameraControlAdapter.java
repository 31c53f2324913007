/*
 * Gathers the camera control pieces into one object. These are the properties, exposure, still
 * capture, focus metering, image capture, torch, zoom and session controls, plus the adapter
 * state, callback map, use case manager, threads and a default control. Each is passed in and kept
 * in a final field, so the set is fixed for the adapter's life.
 */
package integration;

import callbacks.CameraCallbackMap;
import usecase.CameraProperties;
import usecase.DefaultControl;
import usecase.ExposureControl;
import usecase.FocusMeteringControl;
import usecase.ImageCaptureControl;
import usecase.SessionControl;
import usecase.StillCaptureControl;
import usecase.TorchControl;
import usecase.UseCaseManager;
import usecase.UseCaseThreads;
import usecase.ZoomControl;

public class CameraControlAdapter {
  public final CameraProperties properties;
  public final ExposureControl exposureControl;
  public final StillCaptureControl stillCaptureControl;
  public final FocusMeteringControl focusMeteringControl;
  public final ImageCaptureControl imageCaptureControl;
  public final TorchControl torchControl;
  public final ZoomControl zoomControl;
  public final SessionControl sessionControl;
  /**
   * CameraAdapterState declares no members, so this field carries only the identity of the object.
   */
  public final CameraAdapterState adapterState;
  public final CameraCallbackMap callbackMap;
  public final UseCaseManager useCaseManager;
  public final UseCaseThreads threads;
  public final DefaultControl defaultControl;

  /**
   * Takes thirteen arguments in the same order as the fields and stores each one without checks,
   * so a null argument stays null.
   */
  public CameraControlAdapter(CameraProperties properties, ExposureControl exposureControl, StillCaptureControl stillCaptureControl, FocusMeteringControl focusMeteringControl, ImageCaptureControl imageCaptureControl, TorchControl torchControl, ZoomControl zoomControl, SessionControl sessionControl, CameraAdapterState adapterState, CameraCallbackMap callbackMap, UseCaseManager useCaseManager, UseCaseThreads threads, DefaultControl defaultControl) {
    this.properties = properties;
    this.exposureControl = exposureControl;
    this.stillCaptureControl = stillCaptureControl;
    this.focusMeteringControl = focusMeteringControl;
    this.imageCaptureControl = imageCaptureControl;
    this.torchControl = torchControl;
    this.zoomControl = zoomControl;
    this.sessionControl = sessionControl;
    this.adapterState = adapterState;
    this.callbackMap = callbackMap;
    this.useCaseManager = useCaseManager;
    this.threads = threads;
    this.defaultControl = defaultControl;
  }
}
