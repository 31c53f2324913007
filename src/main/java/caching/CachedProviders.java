package caching;

import binding.BoundProvider;
import inject.ValueSource;

/** A provider that asks its source once and keeps the value. */
public class CachedProviders implements BoundProvider {
    public ValueSource source;
    public Object value;

    public CachedProviders(ValueSource source) { this.source = source; }

    public static BoundProvider wrap(ValueSource source) { return new CachedProviders(source); }

    @Override
    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}
