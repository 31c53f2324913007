package events;

import messaging.ResultWrapper;
import results.MethodResult;

/** Emits a result to a channel reply on the main thread. */
public class ResultEmitter extends ResultWrapper {
    /**
     * Only passes the result on; all behaviour comes from ResultWrapper.
     */
    public ResultEmitter(MethodResult result) { super(result); }
}
