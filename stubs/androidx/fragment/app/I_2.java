// Stands in for the androidx.fragment callback that receives a fragment event.
package androidx.fragment.app;

public class I_2 {
    public volatile Object value;

    public void a(Object value) { this.value = value; }
}
