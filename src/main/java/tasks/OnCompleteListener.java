/*
 * Single-method callback interface that receives a Task of the same type.
 */
package tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
