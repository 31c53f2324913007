package M;

/** A reader that `c()` closes once. */
public class z0_2 {
    public final S.n0 a;
    public boolean b;

    public z0_2(S.n0 a) { this.a = a; }

    public void c() {
        if (b) return;
        b = true;
        a.close();
    }
}
