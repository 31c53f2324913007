package channel;

import results.MethodResult;

/** The channel reply under the name this code uses. */
public interface PendingReply extends MethodResult {}
