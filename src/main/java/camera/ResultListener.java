package camera;

/** Keeps the last result or error it was given. */
public class ResultListener {
    public Object result;
    public Exception error;

    public void onResult(Object result) { this.result = result; }

    public void onError(Exception error) { this.error = error; }
}
