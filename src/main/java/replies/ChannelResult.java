package replies;

/** The reply to a channel call; results.MethodResult joins this and the other names of it. */
public interface ChannelResult {
    void success(Object result);

    /**
     * details may be null, as SaveCallback passes it.
     */
    void error(String code, String message, Object details);

    void notImplemented();
}
