package Y4;

/** A callback: b on success, t on failure. */
public interface MigrationCallback {
    void b(Object result);

    void t(Exception e);
}
