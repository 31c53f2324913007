/*
 * Single-method callback that receives a result of type O.
 */
package result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
