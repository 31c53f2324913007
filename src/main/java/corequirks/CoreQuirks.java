package corequirks;

import cameracore.Quirks;
import java.util.ArrayList;

/** The core layer's quirks; the host adds the ones that apply. */
public final class CoreQuirks {
    public static final Quirks instance = new Quirks(new ArrayList<>());
}
