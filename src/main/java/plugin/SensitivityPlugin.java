/*
 * Holds one public, mutable pipeline component reference and nothing else.
 */
package plugin;

public class SensitivityPlugin {
  public app.camera.pipeline.PipelineComponent controller;
}
