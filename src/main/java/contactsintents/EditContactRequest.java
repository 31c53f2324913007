/*
 * Carries only an int request code, set at construction.
 */
package contactsintents;

public class EditContactRequest {
    public final int requestCode;

    public EditContactRequest(int requestCode) { this.requestCode = requestCode; }
}
