package contactsui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import app.messaging.DispatchTask;
import calls.MethodCall;
import contacts.ContactsHandler;
import java.util.concurrent.ExecutorService;
import results.MethodResult;

/** Opens the system contacts screens; the reply is sent once the screen is started. */
public class ContactsActivityHandler extends ContactsHandler {
    public ContactsActivityHandler(Context context, ExecutorService executor) {
        super(context, executor);
    }

    @Override
    public void handleMethodCall(MethodCall call, MethodResult result) {
        Uri contacts = ContactsContract.Contacts.CONTENT_URI;
        Intent intent;
        int kind;
        switch (call.method) {
            case "viewContact":
                intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(contacts, call.argument("id").toString()));
                kind = 3;
                break;
            case "editContact":
                intent = new Intent(Intent.ACTION_EDIT, Uri.withAppendedPath(contacts, call.argument("id").toString()));
                kind = 4;
                break;
            case "insertContact":
                intent = new Intent(Intent.ACTION_INSERT, contacts);
                kind = 19;
                break;
            default:
                result.notImplemented();
                return;
        }
        handler.post(new DispatchTask(this, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), result, kind));
    }
}
