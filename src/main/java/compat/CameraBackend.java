/*
 * Holds what a camera backend needs: a CameraDevices metadata source, a component factory, and a
 * controller list with its own lock object. PipeComponent builds it inside its backends provider
 * and wraps it in CameraBackends.
 */
package compat;

import builders.ListCollector;
import internal.CameraDevices;
import java.util.ArrayList;
import java.util.List;

/** componentFactory.items holds the PipeComponent; controllers is guarded by lock. */
public class CameraBackend {
  public final CameraDevices metadataSource;
  public final ListCollector componentFactory;
  public final Object lock = new Object();
  public final List<Object> controllers = new ArrayList<>();

  public CameraBackend(CameraDevices metadataSource, ListCollector componentFactory) {
    this.metadataSource = metadataSource;
    this.componentFactory = componentFactory;
  }
}
