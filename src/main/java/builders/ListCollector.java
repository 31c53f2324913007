package builders;

import java.util.ArrayList;

/** Collects items into a list; a backend's component factory holds its PipeComponent in items. */
public class ListCollector {
  public Object items;

  public ListCollector(int capacity) {
    items = new ArrayList<>(capacity);
  }

  /**
   * Throws ClassCastException if items was replaced by something other than an ArrayList.
   */
  public void add(Object item) {
    ((ArrayList<Object>) items).add(item);
  }
}
