/*
 * Wraps a MediaCodec with a numeric state field, configuring the codec for encoding as soon as it
 * is built. start, pause, reset and release then update that state. reset reconfigures the codec,
 * so it ends back in state 1.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * A codec with its state: 1 configured, 2 started, 3 paused, 4 stopping, 5 start pending, 6 start
 * pending then pause, 7 release pending, 8 released.
 */
public class MediaEncoder {
    public final String tag;
    public final MediaCodec mediaCodec;
    public final MediaFormat format;
    public final Object input;
    public int state;
    public boolean surfaceRemoved;
    public boolean preferStop;
    public boolean stoppedWithoutReset;

    public MediaEncoder(String tag, MediaCodec mediaCodec, MediaFormat format, Object input) {
        this.tag = tag;
        this.mediaCodec = mediaCodec;
        this.format = format;
        this.input = input;
        configure();
    }

    /**
     * Passes no surface and no crypto, only the encode flag; the constructor and reset both rely
     * on this call to reach state 1.
     */
    void configure() {
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        state = 1;
    }

    public void setState(int state) { this.state = state; }

    public void start() {
        mediaCodec.start();
        state = 2;
        // start and reset both clear this flag.
        stoppedWithoutReset = false;
    }

    /**
     * Changes only the field and makes no call on the codec.
     */
    public void pause() { state = 3; }

    public void reset() {
        mediaCodec.reset();
        configure();
        stoppedWithoutReset = false;
    }

    public void release() {
        mediaCodec.release();
        // Released is the final state; no method here leaves it.
        state = 8;
    }
}
