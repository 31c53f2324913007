package R;

public class h_2 {
    public final B.a_2 a;
    public final int b;

    public h_2(B.a_2 a, int b) { this.a = a; this.b = b; }
}
