/*
 * Empty class; OutputConfig refers to it for main and shared surfaces.
 */
package S;

public class OutputSurface {
}
