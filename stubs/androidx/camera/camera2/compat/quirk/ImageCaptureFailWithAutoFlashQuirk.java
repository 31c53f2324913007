// Stands in for androidx.camera's quirk of cameras whose capture fails with auto flash.
package androidx.camera.camera2.compat.quirk;

public class ImageCaptureFailWithAutoFlashQuirk {}
