/*
 * A State whose version is Integer.MAX_VALUE, the largest int.
 */
package datastore;

public class Final extends State {
    public Final() { super(Integer.MAX_VALUE); }
}
