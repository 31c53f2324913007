/*
 * Builds a BaseProxy over a remote IBinder using the fixed interface descriptor string
 * client.IService.
 */
package client;

import android.os.IBinder;
import binder.BaseProxy;

public class ServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "client.IService";

    public ServiceProxy(IBinder remote) { super(remote, DESCRIPTOR); }
}
