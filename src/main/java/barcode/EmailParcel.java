/*
 * An email target: an int type code, the address, a subject and a body.
 */
package barcode;

public class EmailParcel {
    public final int type;
    public final String address;
    public final String subject;
    public final String body;

    public EmailParcel(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
