/*
 * Empty class whose instances fill the update owner and target lists.
 */
package recording;

public class SurfaceUpdate {}
