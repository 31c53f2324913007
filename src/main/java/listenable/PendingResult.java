package listenable;

import java.util.concurrent.Future;

/** A result that may still be pending. */
public interface PendingResult extends Future<Object> {}
