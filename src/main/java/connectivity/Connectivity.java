/*
 * Keeps a ConnectivityManager for callers. It also offers a static helper, which needs no
 * instance: it passes network capabilities to WrapperAdapter and returns that list unchanged.
 */
package connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import app.camera.internal.WrapperAdapter;
import java.util.ArrayList;

public class Connectivity {
    public final ConnectivityManager manager;

    public Connectivity(ConnectivityManager manager) { this.manager = manager; }

    /** The connection types of a network, as WrapperAdapter.describeTransports gives them. */
    public static ArrayList connectionTypes(NetworkCapabilities caps) {
        return WrapperAdapter.describeTransports(caps);
    }
}
