/*
 * Holds a BaseProxy given at construction and returns it unchanged from getService.
 */
package client;

import binder.BaseProxy;

public class ServiceClient {
    private final BaseProxy service;

    public ServiceClient(BaseProxy service) { this.service = service; }

    public BaseProxy getService() { return service; }
}
