package quirks;

import cameracore.Quirks;
import compat.Camera2Metadata;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import pipe.CameraMetadata;
import workaround.OutputSizesCorrector;

/** The quirks of one camera, under its id: empty, as the code holds no camera facts for these quirks. */
public class CameraQuirks {
  /**
   * Shared by all instances and keyed by camera id; a plain, unsynchronized HashMap.
   */
  public static final HashMap<String, List<Object>> registry = new HashMap<>();
  public final CameraMetadata metadata;
  public final OutputSizesCorrector sizesCorrector;

  public CameraQuirks(CameraMetadata metadata, OutputSizesCorrector sizesCorrector) {
    this.metadata = metadata;
    this.sizesCorrector = sizesCorrector;
  }

  /** Empty when the metadata could not be read. */
  public Quirks getQuirks() {
    // Non-null metadata must be a Camera2Metadata, or the cast throws.
    List<Object> quirks = metadata == null ? null : registry.get(((Camera2Metadata) metadata).cameraId);
    // An unregistered id gives an empty list; a registered one is passed on as is.
    return new Quirks(quirks == null ? new ArrayList<>() : quirks);
  }
}
