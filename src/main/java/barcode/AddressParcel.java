/*
 * A postal address: an int type code and its address lines in order.
 */
package barcode;

public class AddressParcel {
    public final int type;
    public final String[] addressLines;

    public AddressParcel(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }
}
