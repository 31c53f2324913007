/*
 * Keeps a recorder's encoder setup: the encoder factory, a sequential and a background executor,
 * the current media settings in an atomic reference, the encoder profiles, flags, and the current
 * encoder session and config. The constructor creates a first session from the same factory and
 * executors. needsNewSession tells callers whether that session must be replaced.
 */
package recording;

import encoder.EncoderConfig;
import encoder.MediaEncoder;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import pipeline.EncoderProfile;

public class VideoRecorder {
    public final Function<EncoderConfig, MediaEncoder> encoderFactory;
    public final Executor sequentialExecutor;
    public final Executor backgroundExecutor;
    public final AtomicReference<MediaSettings> mediaSpec;
    public final List<EncoderProfile> encoderProfiles;
    public boolean applyDataSpaceFix;
    /**
     * recording and persistent together decide needsNewSession: only both true gives false, so a
     * non-persistent recording still gets a new session.
     */
    public boolean recording;
    public boolean persistent;
    public EncoderSession encoderSession;
    public EncoderConfig encoderConfig;

    public VideoRecorder(Function<EncoderConfig, MediaEncoder> encoderFactory, Executor sequentialExecutor,
            Executor backgroundExecutor, AtomicReference<MediaSettings> mediaSpec, List<EncoderProfile> encoderProfiles) {
        this.encoderFactory = encoderFactory;
        this.sequentialExecutor = sequentialExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.mediaSpec = mediaSpec;
        this.encoderProfiles = encoderProfiles;
        // The first session starts in state 1 and shares this recorder's factory and executors.
        encoderSession = new EncoderSession(encoderFactory, sequentialExecutor, backgroundExecutor);
    }

    /** Only a persistent recording in progress keeps the current session. */
    public boolean needsNewSession() { return !(recording && persistent); }

    /**
     * Reads the reference's current value without waiting; peekValue(mediaSpec) yields the current
     * MediaSettings or null.
     */
    public static Object peekValue(AtomicReference<?> observable) { return observable.get(); }
}
