package feature;

// The order matters: validateFeatures keys its requirements by ordinal.
public enum FeatureKind { DYNAMIC_RANGE, FPS_RANGE, MODE, IMAGE_FORMAT, RECORDING_QUALITY }
