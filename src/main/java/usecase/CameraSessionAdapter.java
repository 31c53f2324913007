/*
 * Groups nine camera-session collaborators into one holder. Its final fields are assigned straight
 * from the constructor with no checks, so a null argument is stored as null. UseCaseManager
 * receives it alongside CameraProperties, which holds the same config and metadata types.
 */
package usecase;

import adapter.CameraAdapterInfo;
import availability.CameraAvailability;
import config.CameraConfig;
import holders.TaggedPair;
import integration.CameraAdapterState;
import pipe.CameraMetadata;
import quirks.CameraQuirks;

public class CameraSessionAdapter {
  public final SurfaceRegistry surfaceRegistry;
  public final RequestListener requestListener;
  public final CameraConfig config;
  public final CameraQuirks cameraQuirks;
  public final CameraAdapterState adapterState;
  public final CameraAdapterInfo adapterInfo;
  public final CameraMetadata metadata;
  public final CameraAvailability availability;
  public final TaggedPair pair;

  /**
   * Stores references only, so the instances passed here are the same ones other holders such as
   * UseCaseManager may also keep.
   */
  public CameraSessionAdapter(SurfaceRegistry surfaceRegistry, RequestListener requestListener, CameraConfig config, CameraQuirks cameraQuirks, CameraAdapterState adapterState, CameraAdapterInfo adapterInfo, CameraMetadata metadata, CameraAvailability availability, TaggedPair pair) {
    this.surfaceRegistry = surfaceRegistry;
    this.requestListener = requestListener;
    this.config = config;
    this.cameraQuirks = cameraQuirks;
    this.adapterState = adapterState;
    this.adapterInfo = adapterInfo;
    this.metadata = metadata;
    this.availability = availability;
    this.pair = pair;
  }
}
