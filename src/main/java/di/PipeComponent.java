/*
 * Builds the collaborators that all of the pipe's graphs share, each by passing a factory to
 * SingletonProvider.of. GraphComponent passes this object to every PipelineComponent it creates,
 * which is how graph-level providers reach these shared ones. Only the camera manager and backend
 * providers need the Context, so they are set in the constructor; the rest are field initialisers.
 * The backends provider also hands this very instance back down to the backend.
 */
package di;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import builders.ListCollector;
import compat.CameraBackend;
import compat.CameraErrorTracker;
import compat.CameraExtensionSupport;
import compat.CameraOpener;
import compat.CameraStatusMonitor;
import compat.GraphStateMonitor;
import coroutines.Scopes;
import inject.Provider;
import inject.SingletonProvider;
import internal.CameraBackends;
import internal.CameraDevices;
import java.util.concurrent.Executors;
import pipe.CameraSurfaceManager;
import pipe.ErrorReporter;
import threading.Threads;
import threading.TimestampSource;

/** The camera pipe's shared objects, one each, for all of its graphs. */
public class PipeComponent {
  /**
   * The executor given to Threads is a new single-thread executor, so tasks submitted to it run
   * one at a time, in the order they were submitted.
   */
  public final Provider threadsProvider = SingletonProvider.of(() -> new Threads(Executors.newSingleThreadExecutor()));
  public final Provider errorReporterProvider = SingletonProvider.of(ErrorReporter::new);
  public final Provider cameraOpenerProvider = SingletonProvider.of(CameraOpener::new);
  public final Provider statusMonitorProvider = SingletonProvider.of(CameraStatusMonitor::new);
  public final Provider surfaceManagerProvider = SingletonProvider.of(CameraSurfaceManager::new);
  public final Provider timestampSourceProvider = SingletonProvider.of(TimestampSource::new);
  public final Provider errorTrackerProvider = SingletonProvider.of(CameraErrorTracker::new);
  /**
   * supervisorJob passes a null parent, so this job has no parent job. Because it is a supervisor,
   * a failing child does not cancel its siblings.
   */
  public final Provider jobProvider = SingletonProvider.of(Scopes::supervisorJob);
  public final Provider extensionSupportProvider = SingletonProvider.of(CameraExtensionSupport::new);
  public final Provider graphStateMonitorProvider = SingletonProvider.of(GraphStateMonitor::new);
  public final Provider contextProvider = SingletonProvider.of(CameraContext::new);
  public final Provider cameraManagerProvider;
  public final Provider backendsProvider;

  public PipeComponent(Context context) {
    // The lambda captures context, so the Context stays referenced for as long as this provider
    // is.
    cameraManagerProvider = SingletonProvider.of(() -> context.getSystemService(CameraManager.class));
    backendsProvider = SingletonProvider.of(() -> {
      // The backend finds this pipe through its component factory.
      ListCollector factory = new ListCollector(0);
      // Inside a lambda, this means the enclosing PipeComponent rather than the supplier, so the
      // collector receives the pipe itself.
      factory.items = this;
      // The backend's metadata source is a CameraDevices over the same Context, and the backend is
      // wrapped in CameraBackends before it is returned.
      return new CameraBackends(new CameraBackend(new CameraDevices(context), factory));
    });
  }
}
