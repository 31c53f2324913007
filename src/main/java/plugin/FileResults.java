/*
 * Static, non-instantiable helper that replies a path as an emitter's success.
 */
package plugin;

import events.ResultEmitter;

public final class FileResults {
    private FileResults() {}

    public static void deliver(String path, ResultEmitter emitter) { emitter.success(path); }
}
