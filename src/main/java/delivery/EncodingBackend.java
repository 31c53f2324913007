package delivery;

import backends.DeliveryBackend;
import transport.TransportEvent;

/** A backend that tags each event with its encoding before it is stored. */
public class EncodingBackend implements DeliveryBackend {
    public final String encoding;

    public EncodingBackend(String encoding) { this.encoding = encoding; }

    /**
     * Makes a new event with the same payload, so the event passed in is left unchanged.
     */
    public TransportEvent decorate(TransportEvent event) { return new TransportEvent(event.payload, encoding); }
}
