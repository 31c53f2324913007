package m0;

public class AudioSettings {
    public final int a, b, c, d, e;

    public AudioSettings(int a, int b, int c, int d, int e) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e;
    }
}
