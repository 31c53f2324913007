/*
 * An empty type that a capture session config refers to.
 */
package app.tasks;

public class CameraSession {
}
