/*
 * Holds a result and a completion flag, both volatile for reads across threads.
 */
package tasks;

public class Task<T> {
    public volatile boolean complete;
    public volatile T result;
}
