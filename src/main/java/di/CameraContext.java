/*
 * An empty class; PipeComponent's contextProvider constructs it.
 */
package di;

public class CameraContext {}
