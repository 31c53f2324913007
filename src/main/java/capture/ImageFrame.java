/*
 * Marks itself closed on close, so try-with-resources sets the flag on exit.
 */
package capture;

public class ImageFrame implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() { closed = true; }
}
