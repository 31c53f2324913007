package quirks;

import cameracore.Quirks;
import java.util.ArrayList;

/** The quirks of this device: empty, as the code holds no device facts for these quirks. */
public final class DeviceQuirks {
    public static final Quirks registry = new Quirks(new ArrayList<>());

    private DeviceQuirks() {}

    /**
     * Every lookup goes to the one shared registry.
     */
    public static <T> T get(Class<T> type) { return registry.get(type); }
}
