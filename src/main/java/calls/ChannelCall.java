package calls;

/** The channel call under the name the messaging code uses. */
public class ChannelCall extends MethodCall {
    /**
     * Adds nothing; argument lookup works as in MethodCall.
     */
    public ChannelCall(String method, Object arguments) { super(method, arguments); }
}
