// Stands in for androidx.lifecycle.LiveData: d() is its current value, null before one is set.
package androidx.lifecycle;

public class B_2 {
    private volatile Object value;

    public B_2(Object value) { this.value = value; }

    public Object d() { return value; }
}
