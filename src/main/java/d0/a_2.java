package d0;

public class a_2 {
    public final OutConfig a;
    public final OutConfig b;

    public a_2(OutConfig a, OutConfig b) { this.a = a; this.b = b; }
}
