package channel;

import replies.ChannelResult;

/** The channel reply under the name this code uses. */
public interface CallResult extends ChannelResult {}
