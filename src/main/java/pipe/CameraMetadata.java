package pipe;

/** Camera metadata; compat.Camera2Metadata reads it from CameraCharacteristics. */
public interface CameraMetadata {}
