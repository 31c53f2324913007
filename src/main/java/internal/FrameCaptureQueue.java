/*
 * An empty class with no state or behavior; FrameDistributor holds one.
 */
package internal;

public class FrameCaptureQueue {}
