// Stands in for CameraX's quirk: the codec needs an explicit data space when none is set.
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {}
