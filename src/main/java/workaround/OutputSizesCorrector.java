/*
 * Pairs the platform StreamConfigurationMap with its compat wrapper, keeping both exactly as
 * given.
 */
package workaround;

import adapter.StreamMapCompat;
import android.hardware.camera2.params.StreamConfigurationMap;

public class OutputSizesCorrector {
  public final StreamConfigurationMap map;
  public final StreamMapCompat mapCompat;

  public OutputSizesCorrector(StreamConfigurationMap map, StreamMapCompat mapCompat) {
    this.map = map;
    this.mapCompat = mapCompat;
  }
}
