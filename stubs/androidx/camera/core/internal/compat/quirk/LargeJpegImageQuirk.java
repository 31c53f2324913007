// Stands in for androidx.camera's quirk of devices whose JPEGs carry bytes past the end-of-image marker.
package androidx.camera.core.internal.compat.quirk;

import android.os.Build;
import java.util.Locale;
import java.util.Set;

public class LargeJpegImageQuirk {
    public static final Set<String> SAMSUNG_DEVICE_MODELS = Set.of("SM-A520F", "SM-A520L", "SM-A520K", "SM-A520S", "SM-G930F");
    static final Set<String> VIVO_DEVICE_MODELS = Set.of("V2244A");

    public static boolean isVivoProblematicDevice() {
        return "vivo".equalsIgnoreCase(Build.BRAND) && VIVO_DEVICE_MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
    }
}
