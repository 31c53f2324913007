package Y4;

/** A callback: b on success, t on failure. */
public interface i_2 {
    void b(Object result);

    void t(Exception e);
}
