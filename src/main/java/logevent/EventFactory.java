/*
 * A single method, createEvent, which supplies a Payload.
 */
package logevent;

import records.Payload;

public interface EventFactory {
    Payload createEvent();
}
