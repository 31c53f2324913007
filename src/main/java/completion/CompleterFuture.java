package completion;

import futures.PendingFuture;

/** A future completed through the FutureCompleter handed to its resolver. */
public class CompleterFuture extends PendingFuture {}
