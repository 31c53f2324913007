// Stands in for Flutter's text input target (a kind and an id).
package io.flutter.plugin.editing;

public class l {
    public final int a;
    public final int b;

    public l(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
