package futures;

import completion.CompleterFuture;
import completion.FutureCompleter;

/** The completer of a new future, under the name this code uses. */
public class Completer extends FutureCompleter {
    /**
     * Each completer gets a new future of its own.
     */
    public Completer() { super(new CompleterFuture()); }
}
