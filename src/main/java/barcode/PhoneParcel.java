/*
 * A phone number string with an int type code.
 */
package barcode;

public class PhoneParcel {
    public final String number;
    public final int type;

    public PhoneParcel(String number, int type) {
        this.number = number;
        this.type = type;
    }
}
