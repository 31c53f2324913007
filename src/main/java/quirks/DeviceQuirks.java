package quirks;

import cameracore.Quirks;
import java.util.ArrayList;

/** The quirks of this device; the host adds the ones that apply. */
public final class DeviceQuirks {
    public static final Quirks registry = new Quirks(new ArrayList<>());

    private DeviceQuirks() {}

    public static <T> T get(Class<T> type) { return registry.get(type); }
}
