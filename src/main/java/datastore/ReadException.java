/*
 * A State that carries whatever version number it was given.
 */
package datastore;

public class ReadException extends State {
    public ReadException(int version) { super(version); }
}
