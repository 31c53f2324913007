package logging;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t0_2;

public final class Conditions {
  public static void checkState(boolean condition) {
    t0_2.f(null, condition);
  }
}
