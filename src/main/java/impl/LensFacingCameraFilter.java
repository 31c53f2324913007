/*
 * Holds one int lens facing value, fixed at construction.
 */
package impl;

public class LensFacingCameraFilter {
    public final int lensFacing;

    public LensFacingCameraFilter(int lensFacing) { this.lensFacing = lensFacing; }
}
