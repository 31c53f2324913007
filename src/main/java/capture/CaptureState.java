/*
 * Holds one public, mutable HashMap from untyped keys to untyped values.
 */
package capture;

import java.util.HashMap;

public class CaptureState {
    public final HashMap<Object, Object> values = new HashMap<>();
}
