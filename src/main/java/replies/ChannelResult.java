package replies;

import results.MethodResult;

/** The channel reply under the name this code uses. */
public interface ChannelResult extends MethodResult {}
