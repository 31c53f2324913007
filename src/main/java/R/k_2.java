package R;

public class k_2 {
    public final m_2 a;
    public final int b;

    public k_2(m_2 a, int b) { this.a = a; this.b = b; }
}
