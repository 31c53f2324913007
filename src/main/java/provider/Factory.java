/*
 * Generic supplier interface whose get returns an instance of T.
 */
package provider;

public interface Factory<T> {
    T get();
}
