// Stands in for androidx.lifecycle's LifecycleObserver marker interface.
package androidx.lifecycle;

public interface LifecycleObserver {}
