package M;

public class n0 extends S.p_2 {
    public final int b;
    public final B.a_2 c;

    public n0(int b, B.a_2 c) { this.b = b; this.c = c; }
}
