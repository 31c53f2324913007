/*
 * An empty class; instances carry no fields, so only identity tells them apart.
 */
package pipe;

public class CameraGraphId {}
