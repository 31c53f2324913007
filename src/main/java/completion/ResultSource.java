package completion;

import futures.Completer;

/** A completer whose result is set through setResult. */
public class ResultSource extends Completer {
    /**
     * The same as set, under a public name.
     */
    public void setResult(Object result) { set(result); }
}
