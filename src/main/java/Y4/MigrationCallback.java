package Y4;

/** A callback of a migration's outcome. */
public interface MigrationCallback {
    /**
     * InstanceProvider sets done on either outcome.
     */
    void onSuccess(Object result);

    void onFailure(Exception e);
}
