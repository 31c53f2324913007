// Stands in for androidx.camera's quirk of cameras that need the torch as flash for 3A updates.
package androidx.camera.camera2.compat.quirk;

public class TorchFlashRequiredFor3aUpdateQuirk {}
