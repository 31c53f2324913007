// Stands in for androidx.lifecycle.MutableLiveData: d() is its current value, null before one is set.
package androidx.lifecycle;

public class MutableLiveData {
    private volatile Object value;

    public MutableLiveData(Object value) { this.value = value; }

    public Object d() { return value; }
}
