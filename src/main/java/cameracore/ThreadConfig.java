/*
 * Wraps one Executor, set once in the constructor, in a public final field.
 */
package cameracore;

import java.util.concurrent.Executor;

public class ThreadConfig {
    public final Executor executor;

    public ThreadConfig(Executor executor) { this.executor = executor; }
}
