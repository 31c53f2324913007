/*
 * Holds the camera metadata passed in, fixed at construction; nothing more.
 */
package adapter;

import pipe.CameraMetadata;

public class StreamMapCompat {
  public final CameraMetadata metadata;

  public StreamMapCompat(CameraMetadata metadata) {
    this.metadata = metadata;
  }
}
