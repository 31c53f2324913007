/*
 * A marker interface declaring no methods.
 */
package camera;

public interface CaptureListener {}
