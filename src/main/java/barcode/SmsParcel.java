/*
 * An SMS target: the message text and the phone number it goes to.
 */
package barcode;

public class SmsParcel {
    public final String message;
    public final String phoneNumber;

    public SmsParcel(String message, String phoneNumber) {
        this.message = message;
        this.phoneNumber = phoneNumber;
    }
}
