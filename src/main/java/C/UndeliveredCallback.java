package C;

import app.tasks.TaskHolder;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 6: reports an element the channel dropped to the holder's undelivered handler. */
public class UndeliveredCallback implements Function1<Object, Unit> {
    public final int a;
    public final TaskHolder b;

    public UndeliveredCallback(int a, TaskHolder b) { this.a = a; this.b = b; }

    @Override public Unit invoke(Object element) {
        ((X5.UndeliveredHandler) b.first).f(Collections.singletonList(element));
        return Unit.INSTANCE;
    }
}
