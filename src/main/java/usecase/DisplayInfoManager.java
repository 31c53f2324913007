/*
 * Creates one shared manager lazily through HOLDER, keeping the application context.
 */
package usecase;

import android.content.Context;

public class DisplayInfoManager {
  public static final Holder HOLDER = new Holder();
  public final Context context;

  DisplayInfoManager(Context context) {
    this.context = context;
  }

  /** Keeps the one shared instance. */
  public static final class Holder {
    private DisplayInfoManager instance;

    public synchronized DisplayInfoManager getInstance(Context context) {
      // Stores the application context instead of the one passed in. Because the method is
      // synchronized, later callers get the first instance whatever context they pass.
      if (instance == null) instance = new DisplayInfoManager(context.getApplicationContext());
      return instance;
    }
  }
}
