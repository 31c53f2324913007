package app.messaging;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.function.Consumer;
import push.PushMessage;

/** The latest message for the app in the foreground; observers get it on the main thread. */
public class MessageLiveData {
    public static MessageLiveData instance;

    public final ArrayList<Consumer<PushMessage>> observers = new ArrayList<>();
    public volatile PushMessage value;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(PushMessage message) {
        handler.post(() -> {
            value = message;
            for (Consumer<PushMessage> o : new ArrayList<>(observers)) o.accept(message);
        });
    }
}
