package app.camera.pipeline;

/** Six untyped slots: the app module, a graph's controller module, or an event builder. */
public class ObjectSlots {
  /**
   * Nothing here checks what each slot holds; readers must know which role filled it.
   */
  public Object first;
  public Object second;
  public Object third;
  public Object fourth;
  public Object fifth;
  public Object sixth;
}
