package H0;

/** An edge; `b` is the listener attached to it. */
public class f_2 {
    public Object b;
}
