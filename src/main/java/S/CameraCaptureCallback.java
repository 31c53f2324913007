package S;

import java.util.ArrayList;
import java.util.List;

/** A capture callback; a combined one holds its parts. */
public class CameraCaptureCallback {
    public final List<CameraCaptureCallback> callbacks = new ArrayList<>();
}
