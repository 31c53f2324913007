/*
 * Holds the six camera collaborators a caller needs together: configuration, use-case manager,
 * state observable, state monitor, use-case threads and callback registry. The constructor only
 * stores each argument in a public final field, with no null checks, so every holder shares the
 * same instances.
 */
package integration;

import cameracore.CameraStateMonitor;
import cameracore.StateObservable;
import config.CameraConfig;
import usecase.UseCaseManager;
import usecase.UseCaseThreads;

public class CameraInternalAdapter {
  public final CameraConfig config;
  public final UseCaseManager useCaseManager;
  public final StateObservable stateObservable;
  public final CameraStateMonitor stateMonitor;
  public final UseCaseThreads threads;
  public final CallbackRegistry callbacks;

  public CameraInternalAdapter(CameraConfig config, UseCaseManager useCaseManager, StateObservable stateObservable, CameraStateMonitor stateMonitor, UseCaseThreads threads, CallbackRegistry callbacks) {
    this.config = config;
    this.useCaseManager = useCaseManager;
    this.stateObservable = stateObservable;
    this.stateMonitor = stateMonitor;
    this.threads = threads;
    this.callbacks = callbacks;
  }
}
