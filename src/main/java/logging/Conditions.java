/*
 * checkState passes the condition to StateChecks.checkState, with null as the first argument.
 */
package logging;

import com.google.android.gms.internal.mlkit_vision_face_bundled.StateChecks;

public final class Conditions {
  public static void checkState(boolean condition) {
    StateChecks.checkState(null, condition);
  }
}
