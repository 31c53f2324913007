package A5;

public class e_2 {
    public final int a;
    public final B.a_2 b;

    public e_2(int a, B.a_2 b) { this.a = a; this.b = b; }
}
