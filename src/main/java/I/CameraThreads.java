/*
 * Empty class with no members; its instances carry no state at all.
 */
package I;

public class CameraThreads {
}
