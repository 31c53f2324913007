/*
 * Wraps one CameraProperties instance in a final field, stored as given.
 */
package integration;

import usecase.CameraProperties;

public class PropertiesWrapper {
  public final CameraProperties properties;

  public PropertiesWrapper(CameraProperties properties) {
    this.properties = properties;
  }
}
