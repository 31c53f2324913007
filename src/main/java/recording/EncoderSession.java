/*
 * Holds one encoder session's state: the factory making encoders from a config, two executors, the
 * numeric state, and the ready and release futures with their completers. SessionStep stores the
 * completers, SharedTask builds the encoder on the background executor, and SessionCallback moves
 * the state to 4 or 5.
 */
package recording;

import completion.CompleterFuture;
import completion.FutureCompleter;
import encoder.EncoderConfig;
import encoder.MediaEncoder;
import java.util.concurrent.Executor;
import java.util.function.Function;
import media.StreamRequest;

/** States: 1 not initialized, 2 initializing, 3 release pending, 4 ready, 5 released. */
public class EncoderSession {
    public final Function<EncoderConfig, MediaEncoder> encoderFactory;
    public final Executor executor;
    public final Executor backgroundExecutor;
    public int state = 1;
    public StreamRequest request;
    public CompleterFuture releaseFuture;
    public CompleterFuture readyFuture;
    public FutureCompleter releaseCompleter;
    public FutureCompleter readyCompleter;

    public EncoderSession(Function<EncoderConfig, MediaEncoder> encoderFactory, Executor executor, Executor backgroundExecutor) {
        this.encoderFactory = encoderFactory;
        this.executor = executor;
        this.backgroundExecutor = backgroundExecutor;
    }
}
