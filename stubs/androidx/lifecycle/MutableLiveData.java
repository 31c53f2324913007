// Stands in for androidx.lifecycle.MutableLiveData: getValue() is its current value, null before one is set.
package androidx.lifecycle;

public class MutableLiveData {
    private volatile Object value;

    public MutableLiveData(Object value) { this.value = value; }

    public Object getValue() { return value; }
}
