// Stands in for Flutter's text input target (a kind and an id).
package io.flutter.plugin.editing;

public class InputTarget {
    public final int type;
    public final int id;

    public InputTarget(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
