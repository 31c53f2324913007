/*
 * Owns one Task and fills it, writing the result before raising complete.
 */
package tasks;

public class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();

    public void setResult(T result) {
        task.result = result;
        task.complete = true;
    }
}
