package J;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** The batch consumer: takes every buffered element as one batch. */
public class BatchConsumer {
    public final List<List<Object>> a = new ArrayList<>();

    public void e(kotlin.collections.ArrayDeque<Object> buffer) {
        a.add(CollectionsKt.toList(buffer));
        buffer.clear();
    }
}
