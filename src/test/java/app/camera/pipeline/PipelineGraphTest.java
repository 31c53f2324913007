/*
 * Checks how the dependency components wire up a camera. Each test starts from an AppComponent
 * built from a slots object holding the context, an inline thread config and the device providers.
 * CameraComponent and GraphComponent instances are then created against it for a given camera id.
 * Tests read providers repeatedly to confirm single instances, compare object identities across
 * adapters and controls, and change quirk registries, Do Not Disturb or SDK_INT to see which
 * behaviour or factory is chosen. Static registries and SDK_INT are restored in finally blocks
 * because they outlive a single test.
 */
package app.camera.pipeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adapter.QuirkBehavior;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import availability.CameraAvailability;
import cameracore.CameraThreadConfig;
import compat.*;
import config.CameraConfig;
import di.GraphComponent;
import di.PipeComponent;
import graph.CameraGraphImpl;
import holders.TaggedPair;
import integration.*;
import internal.CameraDevices;
import java.util.List;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;
import pipe.*;
import quirks.CameraQuirks;
import quirks.DeviceQuirks;
import scopes.ContextScope;
import usecase.*;

@RunWith(RobolectricTestRunner.class)
public class PipelineGraphTest {
  Context ctx = RuntimeEnvironment.getApplication();
  /**
   * Camera "0" is registered with the shadow CameraManager using these characteristics. Camera
   * "9", used later, is never registered, so its metadata cannot be read.
   */
  CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
  AppComponent app;

  @Before
  public void setUp() {
    shadowOf(chars).set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, 1);
    shadowOf(ctx.getSystemService(CameraManager.class)).addCamera("0", chars);
    ObjectSlots m = new ObjectSlots();
    m.first = ctx;
    // Runnable::run as the executor runs posted work inline on the calling thread.
    m.second = new CameraThreadConfig(Runnable::run);
    m.third = new CameraDeviceProvider(new CameraDevices(ctx));
    m.fourth = new TaggedPair(0, null, null);
    m.fifth = new CameraFactoryConfig();
    m.sixth = new CameraAvailability();
    app = new AppComponent(m);
  }

  /**
   * Returns the CoroutineName stored in a ContextScope's context, which the tests use to check the
   * name each scope was created with.
   */
  static String name(Object scope) {
    CoroutineContext c = ((ContextScope) scope).context;
    return c.get(CoroutineName.Key).getName();
  }

  @Test
  public void cameraAdaptersShareOneSetOfControlsMetadataQuirksAndThreads() {
    CameraComponent cc = new CameraComponent(app, new CameraConfig("0"));
    // Each adapter provider is read twice, and identical results show it hands out one instance
    // per camera component.
    CameraControlAdapter control = (CameraControlAdapter) cc.controlAdapterProvider.get();
    CameraInfoAdapter info = (CameraInfoAdapter) cc.infoAdapterProvider.get();
    assertSame(control, cc.controlAdapterProvider.get());
    assertSame(info, cc.infoAdapterProvider.get());
    CameraSessionAdapter session = (CameraSessionAdapter) cc.sessionAdapterProvider.get();
    UseCaseManager manager = control.useCaseManager;
    // The identity checks below show that one metadata, properties, zoom, focus, flash, quirks and
    // threads instance is shared between the control, info and session adapters and the use case
    // manager.
    assertSame(chars, ((Camera2Metadata) session.metadata).characteristics);
    assertSame(session.metadata, control.properties.metadata);
    assertSame(control.properties, info.properties);
    assertSame(control.zoomControl, info.controls.zoomControl);
    assertSame(control.focusMeteringControl, info.focusMeteringControl);
    assertSame(control.stillCaptureControl.flashControl, control.torchControl.flashControl);
    assertSame(info.cameraQuirks, session.cameraQuirks);
    assertSame(session, manager.sessionAdapter);
    assertSame(control.threads, manager.threadsProvider.get());
    assertSame(control.threads, control.zoomControl.threads);
    assertSame(manager, ((CameraInternalAdapter) cc.deferredProvider.get()).useCaseManager);
    // Nine controls are registered with the manager, and the default control is one of them.
    assertEquals(9, manager.controls.size());
    assertTrue(manager.controls.contains(control.defaultControl));
    // The use-case scope name ends with the camera id, 0.
    assertEquals("CXCP-UseCase-0", name(control.threads.scope));
    // With no quirks registered, each control takes its default behaviour.
    assertEquals(QuirkBehavior.FLASH_DEFAULT, control.torchControl.flashControl.behavior);
    assertEquals(QuirkBehavior.TORCH_DEFAULT, control.stillCaptureControl.behavior);
    assertEquals(QuirkBehavior.AF_DEFAULT, control.focusMeteringControl.behavior);
  }

  @Test
  public void quirksChooseControlBehaviour() {
    // This registry is static and keyed by camera id. It is therefore cleared in finally, together
    // with removing the device-level quirk, so no other test is affected.
    CameraQuirks.registry.put("0", List.of(new ImageCaptureFailWithAutoFlashQuirk(),
        new TorchFlashRequiredFor3aUpdateQuirk(), new AfRegionFlipHorizontallyQuirk()));
    CrashWhenTakingPhotoWithAutoFlashAEModeQuirk crash = new CrashWhenTakingPhotoWithAutoFlashAEModeQuirk();
    try {
      CameraComponent cc = new CameraComponent(app, new CameraConfig("0"));
      assertEquals(QuirkBehavior.FLASH_WORKAROUND, ((FlashControl) cc.flashControlProvider.get()).behavior);
      assertEquals(QuirkBehavior.TORCH_FOR_3A, ((StillCaptureControl) cc.stillCaptureControlProvider.get()).behavior);
      assertEquals(QuirkBehavior.AF_FLIPPED, ((FocusMeteringControl) cc.focusMeteringControlProvider.get()).behavior);
      CameraQuirks.registry.clear();
      // With only the device-wide crash quirk present, flash still takes the workaround while
      // still capture falls back to its default. This shows the two behaviours depend on different
      // quirks.
      DeviceQuirks.registry.quirks.add(crash);
      cc = new CameraComponent(app, new CameraConfig("0"));
      assertEquals(QuirkBehavior.FLASH_WORKAROUND, ((FlashControl) cc.flashControlProvider.get()).behavior);
      assertEquals(QuirkBehavior.TORCH_DEFAULT, ((StillCaptureControl) cc.stillCaptureControlProvider.get()).behavior);
    } finally {
      CameraQuirks.registry.clear();
      DeviceQuirks.registry.quirks.remove(crash);
    }
  }

  @Test
  public void unreadableMetadataIsNullOnlyWhenDoNotDisturbIsOn() {
    CameraComponent cc = new CameraComponent(app, new CameraConfig("9"));
    // While Do Not Disturb is off, reading metadata for the unregistered camera throws
    // IllegalStateException.
    assertThrows(IllegalStateException.class, () -> new PipelineComponent(4, 0, app, cc).get());
    // With the interruption filter set to NONE, metadata and the stream map come back null and the
    // quirk list is empty, instead of an exception being thrown.
    ctx.getSystemService(NotificationManager.class).setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
    assertNull(cc.metadataProvider.get());
    assertNull(cc.streamConfigMapProvider.get());
    assertNull(((CameraProperties) cc.propertiesProvider.get()).metadata);
    assertTrue(((CameraQuirks) cc.quirksProvider.get()).getQuirks().quirks.isEmpty());
  }

  @Test
  public void graphBuildsItsControllerOnceWithListenersInOrder() {
    PipeComponent pipe = new PipeComponent(ctx);
    FrameListener user = new FrameListener() {};
    GraphComponent g = new GraphComponent(pipe, new GraphConfig("0", 0, List.of(user)), new CameraGraphId());
    // The graph provider yields one instance. Its controller is the same object held by the
    // component's cameraController provider and is the backend's only controller.
    CameraGraphImpl graph = (CameraGraphImpl) g.graphProvider.get();
    assertSame(graph, g.graphProvider.get());
    Camera2Controller c = graph.cameraController;
    assertSame(c, g.cameraController.get());
    assertEquals(List.of(c), ((CameraBackend) g.backendProvider.get()).controllers);
    assertSame(graph.graphProcessor, graph.graphProcessor2);
    assertSame(graph.graphProcessor, c.graphProcessor);
    assertSame(graph.streamGraph, c.streamGraph);
    assertSame(graph.surfaceTracker, c.surfaceTracker);
    assertSame(g.cameraController, graph.streamGraph.cameraController);
    assertSame(chars, ((Camera2Metadata) graph.metadata).characteristics);
    // Listener order is fixed: the 3A listener first, then the frame distributor, then the user
    // listeners from the config.
    assertEquals(List.of(graph.controller3A.listener3A, graph.frameDistributor, user), graph.graphProcessor.listeners);
    assertTrue(graph.frameDistributor.realtime);
    assertTrue(c.sessionFactory instanceof OutputConfigSessionFactory);
    assertEquals("CXCP-Graph", name(graph.scope));
    assertEquals("CXCP-Camera2Controller", name(c.scope));
  }

  /**
   * Builds a fresh pipe and graph for camera 0 with the given session mode and returns its
   * controller. The factory is chosen during this build, so each call sees whatever SDK_INT is set
   * at that moment.
   */
  Camera2Controller controller(int sessionMode) {
    PipeComponent pipe = new PipeComponent(ctx);
    GraphConfig config = new GraphConfig("0", sessionMode, List.of());
    return (Camera2Controller) new GraphComponent(pipe, config, new CameraGraphId()).cameraController.get();
  }

  @Test
  public void sessionFactoryFollowsApiLevelAndSessionMode() {
    // Session mode 2 at the runner's default SDK yields the extension factory. At SDK 27, mode 1
    // gives the high-speed factory and mode 0 a standard factory with flags 1. At SDK 30, mode 2
    // throws during the build.
    assertTrue(controller(2).sessionFactory instanceof ExtensionSessionFactory);
    int sdk = Build.VERSION.SDK_INT;
    try {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
      assertTrue(controller(1).sessionFactory instanceof HighSpeedSessionFactory);
      assertEquals(1, ((StandardSessionFactory) controller(0).sessionFactory).flags);
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
      assertThrows(IllegalStateException.class, () -> controller(2));
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
  }
}
