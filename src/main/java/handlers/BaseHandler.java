package handlers;

import android.content.Context;
import android.os.Handler;
import contacts.ContactsHandler;
import java.util.concurrent.ExecutorService;

/** The contacts handler under the name the operations use. */
public abstract class BaseHandler extends ContactsHandler {
    public final Handler mainHandler = handler;

    protected BaseHandler(Context context, ExecutorService executor) {
        super(context, executor);
    }
}
