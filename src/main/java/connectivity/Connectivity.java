package connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.util.ArrayList;

public class Connectivity {
    public final ConnectivityManager manager;

    public Connectivity(ConnectivityManager manager) { this.manager = manager; }

    /** The connection types of a network; "none" without one or without internet. */
    public static ArrayList connectionTypes(NetworkCapabilities caps) {
        ArrayList<String> types = new ArrayList<>();
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            types.add("none");
            return types;
        }
        int[] transports = {NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET,
                NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_BLUETOOTH};
        String[] names = {"wifi", "ethernet", "vpn", "mobile", "bluetooth"};
        for (int i = 0; i < transports.length; i++) {
            if (caps.hasTransport(transports[i])) types.add(names[i]);
        }
        if (types.isEmpty()) types.add("other");
        return types;
    }
}
