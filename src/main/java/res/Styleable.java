package res;

public final class Styleable {
  // Read by index: 1 the source drawable, 2 the tint list, 3 the tint mode (0 is not read).
  public static final int[] IMAGE_VIEW = {android.R.attr.id, android.R.attr.src, android.R.attr.tint, android.R.attr.tintMode};
}
