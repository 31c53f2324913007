/*
 * Callback applying an action to a client and a source; it may throw RemoteException.
 */
package api;

import android.os.RemoteException;

public interface RemoteCall<A, B> {
    void accept(A client, B source) throws RemoteException;
}
