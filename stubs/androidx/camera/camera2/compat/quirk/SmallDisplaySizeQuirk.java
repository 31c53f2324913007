// Stands in for the androidx.camera quirk of devices with a small display.
package androidx.camera.camera2.compat.quirk;

public class SmallDisplaySizeQuirk {}
