/*
 * An address type code with its lines; the array is stored as given, not copied.
 */
package model;

public class Address {
    public final int type;
    public final String[] addressLines;

    public Address(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }
}
