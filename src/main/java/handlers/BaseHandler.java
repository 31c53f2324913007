package handlers;

import android.content.Context;
import android.os.Handler;
import contactsui.ContactsActivityHandler;
import java.util.concurrent.ExecutorService;

/** The contacts handler under the name the operations use. */
public abstract class BaseHandler extends ContactsActivityHandler {
    /**
     * Read once after the super constructor returns; later changes to handler are not reflected
     * here.
     */
    public final Handler mainHandler = handler;

    protected BaseHandler(Context context, ExecutorService executor) {
        super(context, executor);
    }
}
