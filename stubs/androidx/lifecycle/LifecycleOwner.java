// Stands in for androidx.lifecycle's LifecycleOwner marker interface.
package androidx.lifecycle;

public interface LifecycleOwner {}
