/*
 * Runs one of twenty-nine small deferred actions chosen by an integer opcode, mostly callback
 * delivery, release and unregistration steps handed to an executor or thread. Each opcode casts
 * the two stored arguments to the types that branch expects. A wrong pairing fails with a
 * ClassCastException when the task runs, not when it is built. Some branches chain further work by
 * scheduling new DispatchTask instances. For example, the capture-result branches 18 and 19 queue
 * opcodes 22 and 21 on the callback target's executor. Every throwable escaping run is rethrown
 * unchanged, checked ones included.
 */
package app.dispatch;

import compat.MarkedExecutor;
import compat.TypefaceReceiver;

import session.CloseableTracker;
import session.GraphHandle;
import session.TrackedReference;

import app.tasks.ConfigRegistry;

import capture.CameraRuntime;
import capture.CaptureResult;
import capture.CaptureStage;
import capture.ConfigKey;
import capture.ImageFrame;
import capture.ProcessingFailure;
import capture.ResultSink;
import capture.SerialExecutor;
import capture.StateSnapshot;

import imaging.CallbackDispatch;
import imaging.CallbackTarget;
import imaging.CaptureRequest;
import imaging.RequestCallbacks;
import imaging.RequestQueue;

import camera.LifecycleHandle;
import camera.ManagedSurface;
import camera.RegistryOwner;
import camera.ResultListener;
import camera.SharedResource;
import camera.StateListener;
import camera.StateSource;
import camera.StateValue;
import camera.ValueHolder;
import camera.ValueObserver;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;
import android.view.Surface;

import androidx.fragment.app.I_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger;
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainThread;
import com.google.android.gms.internal.mlkit_vision_face_bundled.StateChecks;

import jobs.Cancellable;
import jobs.CancellableTask;
import jobs.ScopeSupport;
import jobs.TaskScope;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import apps.AppInstance;
import channel.PendingReply;
import completion.ResultSource;
import config.CameraState;
import events.ResultEmitter;
import flows.CameraIdCollector;
import futures.Completer;
import graph.CameraGraph;
import interop.AvailabilityTracker;
import interop.CaptureCallbackAdapter;
import lazily.LazyValue;
import output.FileResult;
import presence.PresenceSource;
import scopes.ScopeHolder;
import state.LiveStateHolder;
import views.ViewState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import plugin.FileResults;
import plugin.SaveCallback;

/**
 * Runs one of several small deferred tasks; the opcode selects which one and
 * how the two arguments are interpreted.
 */
public final class DispatchTask implements Runnable {

  /**
   * Selects the branch in run; values outside 0 to 28, negative ones included, fall to the default
   * branch.
   */
  public final int opcode;
  /**
   * Meaning depends on the opcode; most branches treat it as the receiver or source, but opcode 14
   * reads it as the error message string.
   */
  public final Object firstArg;
  /**
   * Usually the value, listener or completion handle handed to the first argument; opcode 11
   * allows it to be null.
   */
  public final Object secondArg;

  public DispatchTask(int opcode, Object firstArg, Object secondArg) {
      this.opcode = opcode;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
  }

  /**
   * Stores the arguments crosswise: methodName becomes firstArg and target becomes secondArg,
   * while receiverId is used directly as the opcode.
   */
  public DispatchTask(Object target, String methodName, int receiverId) {
      this.opcode = receiverId;
      this.secondArg = target;
      this.firstArg = methodName;
  }

  @Override
  public final void run() {
      // The outer try lets checked exceptions thrown by callbacks or close() leave run, which
      // cannot declare them, through rethrow.
      try {
          switch (opcode) {
              case 0: {
                  String instanceName = (String) this.firstArg;
                  ResultSource resultFuture = (ResultSource) this.secondArg;
                  // Completes the future with null whether removal succeeds or fails with
                  // IllegalStateException. Only other exceptions are passed to it as failures.
                  try {
                      AppInstance.named(instanceName).remove();
                      resultFuture.setResult(null);
                  }
                  catch (IllegalStateException e2) {
                      resultFuture.setResult(null);
                  }
                  catch (Exception e3) {
                      resultFuture.setException(e3);
                  }
                  return;
              }
              case 1: {
                  TypefaceReceiver lockedCallback = (TypefaceReceiver) this.firstArg;
                  Typeface typeface = (Typeface) this.secondArg;
                  lockedCallback.onTypeface(typeface);
                  return;
              }
              case 2: {
                  Intent intent = (Intent) this.firstArg;
                  CountDownLatch countDownLatch = (CountDownLatch) this.secondArg;
                  // The latch is handed on with the intent, so any thread waiting on it depends on
                  // the background executor counting it down.
                  FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate(intent, countDownLatch);
                  return;
              }
              case 3: {
                  CameraCaptureSession session = (CameraCaptureSession) this.secondArg;
                  CaptureCallbackAdapter adapter = (CaptureCallbackAdapter) this.firstArg;
                  // Reports the aborted sequence with id -1 because no real sequence id is
                  // available on this path.
                  adapter.callback.onCaptureSequenceAborted(session, -1);
                  return;
              }
              case 4: {
                  CloseableTracker javaCloseable = (CloseableTracker) this.firstArg;
                  TrackedReference weakRef = (TrackedReference) this.secondArg;
                  javaCloseable.untrack(weakRef);
                  return;
              }
              case 5: {
                  Surface newSurface = (Surface) this.firstArg;
                  SurfaceTexture surfaceTexture = (SurfaceTexture) this.secondArg;
                  // The Surface is released before the SurfaceTexture that backs it.
                  newSurface.release();
                  surfaceTexture.release();
                  return;
              }
              case 6: {
                  MarkedExecutor handler = (MarkedExecutor) this.firstArg;
                  Runnable task = (Runnable) this.secondArg;
                  // Marks the current thread as running inside this executor's task for the task's
                  // whole duration.
                  ThreadLocal threadLocal = handler.insideTask;
                  threadLocal.set(Boolean.TRUE);
                  try {
                      task.run();
                      return;
                  }
                  finally {
                      // Removing the flag in finally clears it even when the task throws, so later
                      // work on a pooled thread does not inherit it.
                      threadLocal.remove();
                  }
              }
              case 7: {
                  ViewState mgr = (ViewState) this.firstArg;
                  I_2 evt = (I_2) this.secondArg;
                  evt.a(mgr.payload);
                  return;
              }
              case 8: {
                  ScopeHolder self = (ScopeHolder) this.firstArg;
                  ScopeHolder expected = (ScopeHolder) this.secondArg;
                  // Cancels the scopes of both holders, the receiver's first and then the second
                  // argument's.
                  ScopeSupport.cancel((TaskScope) self.scope);
                  ScopeSupport.cancel((TaskScope) expected.scope);
                  return;
              }
              case 9: {
                  CameraState provider = (CameraState) this.firstArg;
                  ValueObserver observer = (ValueObserver) this.secondArg;
                  observer.onValue(provider);
                  return;
              }
              case 10: {
                  CameraRuntime runtime = (CameraRuntime) this.firstArg;
                  Completer completer = (Completer) this.secondArg;
                  PresenceSource presence = runtime.presence;
                  // getAndSet makes the stop sequence run only for the first caller. A second call
                  // skips straight to the thread shutdown and completion below.
                  if (!((AtomicBoolean) presence.stopped).getAndSet(true)) {
                      AvailabilityTracker refreshable = (AvailabilityTracker) presence.tracker;
                      // Marks the tracker inactive before its state is cleared, and clears that
                      // state under its lock so concurrent readers see either the old or the empty
                      // state.
                      refreshable.active = false;
                      synchronized (refreshable.lock) {
                          refreshable.lastState = null;
                          refreshable.pendingCount = 0;
                          refreshable.listeners.clear();
                      }
                      CameraIdCollector scheduler = (CameraIdCollector) presence.idCollector;
                      Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                      // compareAndSet lets only one caller cancel the collection job. It also
                      // clears the job reference so it is not cancelled twice.
                      if (((AtomicBoolean) scheduler.collecting).compareAndSet(true, false)) {
                          Cancellable weakRef = (CancellableTask) scheduler.collectJob;
                          if (weakRef != null) {
                              weakRef.cancel(null);
                          }
                          scheduler.collectJob = null;
                      }
                      // Touches the graph handle only if the lazy value was already created, so
                      // stopping never builds a graph just to stop it.
                      if (((LazyValue) presence.graphHandle).isInitialized()) {
                          GraphHandle graphHandle = (GraphHandle) ((LazyValue) presence.graphHandle).getValue();
                          synchronized (graphHandle.lock) {
                              // A handle already marked closed fails the check here, inside the
                              // lock. The stop runs at most once per handle.
                              if (graphHandle.closed) {
                                  throw new IllegalStateException("Check failed.");
                              }
                              ((CameraGraph) graphHandle.config.current.get()).stop();
                              graphHandle.closed = true;
                          }
                      }
                  }
                  if (runtime.handlerThread != null) {
                      Executor executor = runtime.executor;
                      // Only a SerialExecutor is shut down here; other executor types are left
                      // running and only the handler thread is quit.
                      if (executor instanceof SerialExecutor) {
                          SerialExecutor serialExecutor = (SerialExecutor) executor;
                          synchronized (serialExecutor.lock) {
                              // The isShutdown test under the lock keeps repeated stops from
                              // calling shutdown again on the delegate.
                              if (!serialExecutor.delegate.isShutdown()) {
                                  serialExecutor.delegate.shutdown();
                              }
                          }
                      }
                      runtime.handlerThread.quit();
                  }
                  // Completion is signalled on every path through this branch, including repeat
                  // calls where the stop sequence was skipped.
                  completer.set(null);
                  return;
              }
              case 11: {
                  CaptureStage ret = (CaptureStage) this.firstArg;
                  CaptureStage cfg = (CaptureStage) this.secondArg;
                  ret.release();
                  // Only the first stage is required; the second is released only when present.
                  if (cfg != null) {
                      cfg.release();
                  }
                  return;
              }
              case 12: {
                  StateSnapshot snapshot = (StateSnapshot) this.firstArg;
                  ValueObserver observer = (ValueObserver) this.secondArg;
                  observer.onValue(snapshot);
                  return;
              }
              case 13: {
                  ResultSink write = (ResultSink) this.firstArg;
                  CaptureResult read = (CaptureResult) this.secondArg;
                  write.accept(read);
                  return;
              }
              case 14: {
                  PendingReply promise = (PendingReply) this.secondArg;
                  // Fails the pending reply with a fixed error code, the message from firstArg and
                  // no details.
                  promise.error("flutter_contacts_error", (String) this.firstArg, null);
                  return;
              }
              case 15: {
                  JobService self = (JobInfoSchedulerService) this.firstArg;
                  JobParameters params = (JobParameters) this.secondArg;
                  // Passing false reports the job as finished without asking the scheduler to
                  // reschedule it.
                  self.jobFinished(params, false);
                  return;
              }
              case 16: {
                  RequestCallbacks request = (RequestCallbacks) this.firstArg;
                  Bitmap bitmap = (Bitmap) this.secondArg;
                  CameraLogger.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + request.requestId);
                  CaptureRequest captureRequest = request.captureRequest;
                  // The request callbacks are handled on the main thread; the check guards the
                  // reads of the abort flag and completion state below.
                  MainThread.check();
                  // An aborted request drops the postview bitmap silently; otherwise it is
                  // forwarded to the target's executor with mode 0.
                  if (captureRequest.aborted) {
                      return;
                  }
                  CallbackTarget target = captureRequest.target;
                  target.executor.execute(new CallbackDispatch(target, bitmap, 0));
                  return;
              }
              case 17: {
                  RequestCallbacks request = (RequestCallbacks) this.firstArg;
                  AutoCloseable imageProxy = (ImageFrame) this.secondArg;
                  CameraLogger.debug("ProcessingRequest", "onFinalResult(ImageProxy): request ID = " + request.requestId);
                  CaptureRequest captureRequest = request.captureRequest;
                  MainThread.check();
                  if (captureRequest.aborted) {
                      // An aborted request still owns the frame, so it is closed here to release
                      // its buffer instead of being delivered.
                      imageProxy.close();
                      return;
                  }
                  // The final result is valid only after the capture future has completed, so this
                  // ordering between the two callbacks is enforced.
                  StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", captureRequest.captureFuture.isDone());
                  // Marks the request complete before handing the frame on, so the final result is
                  // delivered once per request.
                  captureRequest.markComplete();
                  CallbackTarget target = captureRequest.target;
                  target.executor.execute(new CallbackDispatch(target, imageProxy, 2));
                  return;
              }
              case 18: {
                  RequestCallbacks request = (RequestCallbacks) this.firstArg;
                  FileResult fileResult = (FileResult) this.secondArg;
                  CameraLogger.debug("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = " + request.requestId);
                  CaptureRequest captureRequest = request.captureRequest;
                  MainThread.check();
                  // An aborted request discards the file result without notifying the callback
                  // target.
                  if (captureRequest.aborted) return;
                  StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", captureRequest.captureFuture.isDone());
                  captureRequest.markComplete();
                  CallbackTarget target = captureRequest.target;
                  // Delivery runs as opcode 22 on the target's own executor, not on the main
                  // thread that checked the request.
                  target.executor.execute(new DispatchTask(22, target, fileResult));
                  return;
              }
              case 19: {
                  RequestCallbacks request = (RequestCallbacks) this.firstArg;
                  ProcessingFailure processingException = (ProcessingFailure) this.secondArg;
                  // Logged as a warning with the exception attached before the abort check, so
                  // failures of aborted requests are still logged.
                  CameraLogger.warn("ProcessingRequest", "onProcessFailure: request ID = " + request.requestId, processingException);
                  CaptureRequest captureRequest = request.captureRequest;
                  MainThread.check();
                  if (captureRequest.aborted) return;
                  StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", captureRequest.captureFuture.isDone());
                  captureRequest.markComplete();
                  MainThread.check();
                  CallbackTarget target = captureRequest.target;
                  // The failure is delivered as opcode 21 on the target's executor after the
                  // request is marked complete.
                  target.executor.execute(new DispatchTask(21, target, processingException));
                  return;
              }
              case 20: {
                  RequestQueue provider = (RequestQueue) this.firstArg;
                  CaptureRequest captureRequest = (CaptureRequest) this.secondArg;
                  // Drops the request from the queue's pending collection. A request that is not
                  // present leaves it unchanged.
                  provider.pending.remove(captureRequest);
                  return;
              }
              case 21: {
                  CallbackTarget target = (CallbackTarget) this.firstArg;
                  ProcessingFailure processingException = (ProcessingFailure) this.secondArg;
                  SaveCallback callback = target.callback;
                  // A null callback target is treated as a broken state and throws instead of
                  // dropping the failure.
                  if (callback == null) {
                      throw new IllegalStateException("One and only one callback is allowed.");
                  }
                  callback.onFailure(processingException);
                  return;
              }
              case 22: {
                  CallbackTarget target = (CallbackTarget) this.firstArg;
                  FileResult fileResult = (FileResult) this.secondArg;
                  SaveCallback callback = target.callback;
                  Objects.requireNonNull(callback);
                  Objects.requireNonNull(fileResult);
                  // Reports the callback's file path through its emitter. The file result is only
                  // null-checked and not otherwise read.
                  FileResults.deliver(((File) callback.file).getAbsolutePath(), (ResultEmitter) callback.emitter);
                  return;
              }
              case 23: {
                  RegistryOwner owner = (RegistryOwner) this.firstArg;
                  Set set = (Set) this.secondArg;
                  ConfigRegistry registry = owner.registry;
                  MainThread.check();
                  synchronized (registry.lock) {
                      // Removes every registry entry whose key id matches a removed key's id, so
                      // several entries sharing an id all go in one pass.
                      for (ConfigKey removedKey : (Set<ConfigKey>) set) {
                          // Matches are collected first and removed afterwards, because removing
                          // from the HashMap while iterating its key set would throw
                          // ConcurrentModificationException.
                          ArrayList arrayList = new ArrayList();
                          for (Object object : ((HashMap) registry.entries).keySet()) {
                              if (!((ConfigKey) object).id.equals(removedKey.id)) continue;
                              arrayList.add(object);
                          }
                          for (Object object : arrayList) {
                              ((HashMap) registry.entries).remove((ConfigKey) object);
                          }
                      }
                  }
                  return;
              }
              case 24: {
                  LifecycleHandle handle = (LifecycleHandle) this.firstArg;
                  androidx.lifecycle.LifecycleObserver observer = (androidx.lifecycle.LifecycleObserver) this.secondArg;
                  // Detaches the observer from the lifecycle registry of the handle's owner.
                  handle.owner().registry().removeObserver(observer);
                  return;
              }
              case 25: {
                  StateSource source = (StateSource) this.firstArg;
                  StateListener listener = (StateListener) this.secondArg;
                  // Detaches the listener from the source's registry.
                  source.registry().removeListener(listener);
                  return;
              }
              case 26: {
                  unregisterAndRelease();
                  return;
              }
              case 27: {
                  ValueHolder holder = (ValueHolder) this.firstArg;
                  ResultListener listener = (ResultListener) this.secondArg;
                  Exception failure;
                  try {
                      // Never taken; keeps the checked-exception handlers below valid.
                      if (false) {
                          throw (ExecutionException) null;
                      }
                      if (false) {
                          throw (InterruptedException) null;
                      }
                      // Delivers the holder's current state. The catch blocks route
                      // ExecutionException or InterruptedException to onError instead of onResult.
                      listener.onResult(holder.state.current);
                      return;
                  }
                  catch (ExecutionException executionException) {
                      failure = executionException;
                  }
                  catch (InterruptedException interruptedException) {
                      failure = interruptedException;
                  }
                  listener.onError(failure);
                  return;
              }
              case 28: {
                  checkSurfaceTermination();
                  return;
              }
              default: {
                  LiveStateHolder holder = (LiveStateHolder) this.firstArg;
                  ResultListener listener = (ResultListener) this.secondArg;
                  // A null live value delivers nothing; the listener is called only once a value
                  // has been set.
                  StateValue stateValue = (StateValue) holder.liveState.getValue();
                  if (stateValue == null) return;
                  listener.onResult(stateValue.value);
                  return;
              }
          }
      }
      catch (Throwable throwable) {
          // Rethrows without wrapping, so callers see the original exception type.
          throw rethrow(throwable);
      }
  }

  /**
   * Removes one user from the shared resource under its lock. When the last user leaves, the
   * release is signalled and the completer and future are cleared. For example, with two users the
   * first removal only shrinks the set and the second triggers the release.
   */
  private final void unregisterAndRelease() {
      SharedResource resource = (SharedResource) this.firstArg;
      LifecycleHandle handle = (LifecycleHandle) this.secondArg;
      synchronized (resource.lock) {
          resource.users.remove(handle);
          if (resource.users.isEmpty()) {
              resource.releaseCompleter.set(null);
              resource.releaseCompleter = null;
              resource.releaseFuture = null;
          }
      }
  }

  /**
   * Blocks until the surface's termination future completes. On success it decrements the global
   * used-surface count and logs the used and total counts. On failure it logs the stack trace
   * captured in firstArg and throws with the surface's state.
   */
  private final void checkSurfaceTermination() {
      ManagedSurface surface = (ManagedSurface) this.secondArg;
      String stackTrace = (String) this.firstArg;
      try {
          surface.terminationFuture.get();
          surface.log("Surface terminated", ManagedSurface.usedCount.decrementAndGet(), ManagedSurface.totalCount.get());
      }
      catch (Exception exception) {
          CameraLogger.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
          // Reads closed and useCount under the surface's lock so the message reflects one
          // consistent state.
          synchronized (surface.lock) {
              throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), exception);
          }
      }
  }

  // Rethrows any throwable without wrapping it or declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Type erasure turns this cast into a plain throw, so any throwable, checked or not, leaves
      // unchanged. The declared RuntimeException return lets callers write "throw rethrow(t)".
      throw (T) thrown;
  }
}
