/*
 * Holds an orientation in degrees as one final int, with no range check.
 */
package metadata;

public class OrientationMetadata {
  public final int degrees;

  public OrientationMetadata(int degrees) {
    this.degrees = degrees;
  }
}
