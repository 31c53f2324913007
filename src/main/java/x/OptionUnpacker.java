package x;

/** Unpacks a config's options into a capture config builder. */
public class OptionUnpacker {
    public void a(S.ImageCaptureConfig config, J.CaptureConfigBuilder builder) { builder.a.putAll(config.a); }
}
