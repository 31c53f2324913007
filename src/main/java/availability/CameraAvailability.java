/*
 * An empty class with no fields or methods.
 */
package availability;

public class CameraAvailability {}
