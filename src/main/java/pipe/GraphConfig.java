/*
 * Camera id, session mode code and frame listeners for one graph; the listener list is kept as
 * given, not copied.
 */
package pipe;

import java.util.List;

/** sessionMode: 2 extension, 1 high speed, else normal. */
public class GraphConfig {
  public final String cameraId;
  public final int sessionMode;
  public final List<FrameListener> listeners;

  public GraphConfig(String cameraId, int sessionMode, List<FrameListener> listeners) {
    this.cameraId = cameraId;
    this.sessionMode = sessionMode;
    this.listeners = listeners;
  }
}
