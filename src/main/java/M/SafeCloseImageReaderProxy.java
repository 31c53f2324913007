/*
 * Only the first close reaches the wrapped reader; the closed flag makes later calls return
 * immediately.
 */
package M;

/** A reader that `close()` closes once. */
public class SafeCloseImageReaderProxy {
    public final S.ImageReaderProxy reader;
    public boolean closed;

    public SafeCloseImageReaderProxy(S.ImageReaderProxy reader) { this.reader = reader; }

    public void close() {
        if (closed) return;
        closed = true;
        reader.close();
    }
}
