package callbacks;

/** Receives a result or the error that replaced it. */
public class ResultSink {
    public Object value;
    public Throwable error;

    /**
     * deliver and fail are independent; neither clears the other's field.
     */
    public void deliver(Object value) { this.value = value; }

    public void fail(Throwable error) { this.error = error; }
}
