package di;

/**
 * A graph's controller wiring, filled by PipelineComponent: the provider fields hold providers.
 * As the encoder context, androidNProvider and androidMProvider hold Booleans instead.
 */
public class ControllerComponent {
  /**
   * The fields are typed Object because they hold either providers or Booleans.
   */
  public Object module;
  public Object pipeComponent;
  public Object scopeProvider;
  public Object deviceManagerProvider;
  public Object sessionFactoryProvider;
  public Object controllerProvider;
  public Object androidMProvider;
  public Object androidMHighSpeedProvider;
  public Object androidNProvider;
  public Object androidPProvider;
  public Object androidExtensionProvider;
}
