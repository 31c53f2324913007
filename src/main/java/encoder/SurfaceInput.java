package encoder;

/** Input through the codec's surface. */
public class SurfaceInput {}
