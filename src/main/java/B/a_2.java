package B;

/** The capture node: `e` its input, `b`/`c` the main and secondary readers, `f` a wrapped reader. */
public class a_2 {
    public Object a;
    public M.z0_2 b;
    public M.z0_2 c;
    public R.c_2 d;
    public R.a_2 e;
    public S.n0 f;
}
