package client;

import android.os.IInterface;

public class ServiceClient {
    public final IInterface service;

    public ServiceClient(IInterface service) { this.service = service; }

    public IInterface getService() { return service; }
}
