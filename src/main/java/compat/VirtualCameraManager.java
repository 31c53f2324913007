/*
 * Holds a provider for the camera manager, threads, a single camera id and a coroutine Job. The
 * fields are public and fixed at construction, and the class has no logic of its own.
 */
package compat;

import coroutines.Job;
import inject.Provider;
import threading.Threads;

public class VirtualCameraManager {
  public final Provider cameraManager;
  public final Threads threads;
  public final String cameraId;
  public final Job job;

  public VirtualCameraManager(Provider cameraManager, Threads threads, String cameraId, Job job) {
    this.cameraManager = cameraManager;
    this.threads = threads;
    this.cameraId = cameraId;
    this.job = job;
  }
}
