package C;

import app.tasks.TaskHolder;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 6: reports an element the channel dropped to the holder's undelivered handler. */
public class UndeliveredCallback implements Function1<Object, Unit> {
    public final int kind;
    public final TaskHolder holder;

    public UndeliveredCallback(int kind, TaskHolder holder) { this.kind = kind; this.holder = holder; }

    /**
     * Each dropped element is reported alone, as a one-element list. holder.first must be an
     * UndeliveredHandler.
     */
    @Override public Unit invoke(Object element) {
        ((X5.UndeliveredHandler) holder.first).onUndelivered(Collections.singletonList(element));
        return Unit.INSTANCE;
    }
}
