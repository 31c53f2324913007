package contactsui;

import android.content.Context;
import contacts.ContactsHandler;
import java.util.concurrent.ExecutorService;

/** The contacts handler that starts the system contacts screens (messaging tasks 3, 4 and 19). */
public abstract class ContactsActivityHandler extends ContactsHandler {
    /**
     * Adds nothing to ContactsHandler's wiring.
     */
    protected ContactsActivityHandler(Context context, ExecutorService executor) {
        super(context, executor);
    }
}
