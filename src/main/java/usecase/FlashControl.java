/*
 * Holds camera properties, quirk behavior and use-case threads. The torch, still-capture,
 * focus-metering and zoom controls each take one.
 */
package usecase;

import adapter.QuirkBehavior;

public class FlashControl {
  public final CameraProperties properties;
  public final QuirkBehavior behavior;
  public final UseCaseThreads threads;

  public FlashControl(CameraProperties properties, QuirkBehavior behavior, UseCaseThreads threads) {
    this.properties = properties;
    this.behavior = behavior;
    this.threads = threads;
  }
}
