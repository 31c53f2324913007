package x;

/** Unpacks a config's options into a capture config builder. */
public class OptionUnpacker {
    /**
     * Only the options move. Nothing else from the config reaches the builder.
     */
    public void unpack(S.ImageCaptureConfig config, J.CaptureConfigBuilder builder) { builder.options.putAll(config.options); }
}
