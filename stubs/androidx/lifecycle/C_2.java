// Stands in for androidx.lifecycle's observer/owner marker interface.
package androidx.lifecycle;

public interface C_2 {}
