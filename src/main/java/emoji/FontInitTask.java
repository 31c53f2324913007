/*
 * Stores the Context it was given as its source.
 */
package emoji;

import android.content.Context;

public class FontInitTask {
    public final Context source;

    public FontInitTask(Context source) { this.source = source; }
}
