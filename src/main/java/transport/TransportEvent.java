/*
 * Immutable pairing of an untyped payload with the name of its encoding.
 */
package transport;

public class TransportEvent {
    public final Object payload;
    public final String encoding;

    public TransportEvent(Object payload, String encoding) {
        this.payload = payload;
        this.encoding = encoding;
    }
}
