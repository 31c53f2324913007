/*
 * An Encoder subtype that declares no methods of its own.
 */
package encoding;

public interface ObjectEncoder extends Encoder {
}
