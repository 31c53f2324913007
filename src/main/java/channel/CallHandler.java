/*
 * Declares one callback that receives a channel Call and the CallResult used to answer it.
 */
package channel;

public interface CallHandler {
    void onMethodCall(Call call, CallResult result);
}
