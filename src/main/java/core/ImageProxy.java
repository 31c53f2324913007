/*
 * Declares only close, which implementers use to release their image.
 */
package core;

public interface ImageProxy {
    void close();
}
