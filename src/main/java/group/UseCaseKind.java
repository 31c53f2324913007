/*
 * Lists the four use case kinds: preview, video capture, image analysis and image capture.
 */
package group;

public enum UseCaseKind { PREVIEW, VIDEO_CAPTURE, IMAGE_ANALYSIS, IMAGE_CAPTURE }
