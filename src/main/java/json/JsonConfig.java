/*
 * Mutable JSON settings: two encoder maps, a fallback encoder, and ignoreNullValues, false by
 * default.
 */
package json;

import java.util.HashMap;
import logging.FallbackEncoder;

public class JsonConfig {
  public HashMap objectEncoders = new HashMap<>();
  public HashMap valueEncoders = new HashMap<>();
  public FallbackEncoder fallbackEncoder = new FallbackEncoder();
  public boolean ignoreNullValues;
}
