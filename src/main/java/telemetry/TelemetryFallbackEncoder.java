/*
 * Subclasses logging.FallbackEncoder without adding or overriding any members.
 */
package telemetry;

public class TelemetryFallbackEncoder extends logging.FallbackEncoder {
}
