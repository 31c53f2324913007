package caching;

import binding.BoundProvider;
import inject.SingletonProvider;
import inject.ValueSource;

/** A provider that asks its source once and keeps the value, through inject.SingletonProvider. */
public final class CachedProviders {
    /**
     * The returned BoundProvider forwards each get to the one provider made here.
     */
    public static BoundProvider wrap(ValueSource source) { return SingletonProvider.of(source)::get; }
}
