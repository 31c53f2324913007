/*
 * Like EditContactRequest, it holds just an int request code.
 */
package contactsintents;

public class PickContactRequest {
    public final int requestCode;

    public PickContactRequest(int requestCode) { this.requestCode = requestCode; }
}
