package camera2quirks;

import cameracore.Quirks;
import java.util.ArrayList;

/** The camera2 layer's quirks: empty, as the code holds no device facts for these quirks. */
public final class Camera2Quirks {
    public static final Quirks registry = new Quirks(new ArrayList<>());

    /**
     * The list is empty, so this returns whatever Quirks.get gives for an absent type.
     */
    public static <T> T get(Class<T> type) { return registry.get(type); }
}
