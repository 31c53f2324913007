package app.messaging;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.function.Consumer;
import push.PushMessage;

/** Messages for the app in the foreground; observers get each one on the main thread. */
public class MessageLiveData {
    public static MessageLiveData instance;

    public final ArrayList<Consumer<PushMessage>> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(PushMessage message) {
        // Goes through the main looper so observers run there whatever thread posts.
        handler.post(() -> {
            // Iterates a copy, so an observer may add or remove observers during delivery.
            for (Consumer<PushMessage> o : new ArrayList<>(observers)) o.accept(message);
        });
    }
}
