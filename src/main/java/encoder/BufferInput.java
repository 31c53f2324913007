package encoder;

/** Input through the codec's buffers. */
public class BufferInput {
    /**
     * The encoder whose buffers this input goes through, fixed at construction.
     */
    public final MediaEncoder encoder;

    public BufferInput(MediaEncoder encoder) { this.encoder = encoder; }
}
