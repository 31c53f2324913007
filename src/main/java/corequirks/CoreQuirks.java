package corequirks;

import android.os.Build;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import cameracore.Quirks;
import java.util.ArrayList;
import java.util.Locale;

/** The core layer's quirks: a LargeJpegImageQuirk on the devices its lists name, decided from Build at each lookup. */
public final class CoreQuirks {
    public static final Quirks instance = new Quirks(new ArrayList<>()) {
        // A quirk held in the list always wins. A new LargeJpegImageQuirk is made only when none
        // is held.
        @Override public <T> T get(Class<T> type) {
            T q = super.get(type);
            // && binds before ||: the brand and the model list together, or the second check
            // alone. Locale.US keeps the upper-casing the same in every locale.
            boolean jpeg = "samsung".equalsIgnoreCase(Build.BRAND) && LargeJpegImageQuirk.SAMSUNG_DEVICE_MODELS.contains(Build.MODEL.toUpperCase(Locale.US))
                    || LargeJpegImageQuirk.isVivoProblematicDevice();
            // Any type but LargeJpegImageQuirk gets only what the list holds, which may be null.
            return q == null && type == LargeJpegImageQuirk.class && jpeg ? type.cast(new LargeJpegImageQuirk()) : q;
        }
    };
}
