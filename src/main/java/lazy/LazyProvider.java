package lazy;

import inject.Provider;

/** A provider whose object is built on first get() and then kept. */
public interface LazyProvider extends Provider {}
