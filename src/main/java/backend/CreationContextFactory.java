/*
 * Bundles an Android context with a wall clock and an uptime clock, each fixed at construction.
 */
package backend;

import android.content.Context;
import time.Clock;
import timing.UptimeClock;

public class CreationContextFactory {
    public final Context context;
    public final Clock wallClock;
    public final UptimeClock uptimeClock;

    public CreationContextFactory(Context context, Clock wallClock, UptimeClock uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
