/*
 * An empty class with no fields and no methods.
 */
package config;

public class CameraState {}
