// Stands in for androidx.camera's quirk of devices that crash taking a photo with auto-flash AE mode.
package androidx.camera.camera2.compat.quirk;

public class CrashWhenTakingPhotoWithAutoFlashAEModeQuirk {}
