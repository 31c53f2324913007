package results;

import channel.CallResult;
import channel.PendingReply;

/** The reply to a channel call, under every name the code gives it. */
public interface MethodResult extends CallResult, PendingReply {}
