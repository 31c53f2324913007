/*
 * Keeps the application context; checkNotDeleted has an empty body and never throws.
 */
package W3;

import android.content.Context;

/** The app object. */
public class FirebaseApp {
    public final Context applicationContext;

    public FirebaseApp(Context applicationContext) { this.applicationContext = applicationContext; }

    public void checkNotDeleted() {}
}
