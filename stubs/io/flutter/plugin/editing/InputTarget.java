// Stands in for Flutter's text input target (a kind and an id).
package io.flutter.plugin.editing;

public class InputTarget {
    public final int a;
    public final int b;

    public InputTarget(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
