/*
 * Holds the ExposureCompensation object it is constructed with.
 */
package usecase;

import workaround.ExposureCompensation;

public class ExposureControl {
  public final ExposureCompensation compensation;

  public ExposureControl(ExposureCompensation compensation) {
    this.compensation = compensation;
  }
}
