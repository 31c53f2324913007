/*
 * Empty class with no members; InputSpec stores a reference to one.
 */
package S;

public class CameraHandle {
}
