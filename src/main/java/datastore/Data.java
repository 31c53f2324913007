/*
 * A State whose version is passed straight to the State constructor.
 */
package datastore;

public class Data extends State {
    public Data(int version) { super(version); }
}
