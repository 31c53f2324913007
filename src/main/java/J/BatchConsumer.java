package J;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** The batch consumer: takes every buffered element as one batch. */
public class BatchConsumer {
    public final List<List<Object>> batches = new ArrayList<>();

    public void consume(kotlin.collections.ArrayDeque<Object> buffer) {
        // The copy is taken before clearing, so the batch keeps its elements. An empty buffer
        // still adds an empty batch.
        batches.add(CollectionsKt.toList(buffer));
        buffer.clear();
    }
}
