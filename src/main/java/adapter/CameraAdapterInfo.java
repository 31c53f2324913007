/*
 * Empty class; CameraComponent creates one per camera and returns it.
 */
package adapter;

public class CameraAdapterInfo {}
