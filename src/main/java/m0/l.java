package m0;

public class l {
    public final int a, b, c, d, e;

    public l(int a, int b, int c, int d, int e) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e;
    }
}
