// Stands in for androidx.camera's quirk of devices that crop some output sizes.
package androidx.camera.camera2.compat.quirk;

public class ExtraCroppingQuirk {}
