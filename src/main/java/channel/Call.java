package channel;

import calls.MethodCall;

/** The channel call under the name the plugin code uses. */
public class Call extends MethodCall {
    /**
     * Passes the method name and arguments straight to MethodCall.
     */
    public Call(String method, Object arguments) { super(method, arguments); }
}
