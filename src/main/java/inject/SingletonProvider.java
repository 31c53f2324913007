package inject;

import lazy.LazyProvider;

/** Calls the wrapped provider once and keeps its result, null included. */
public final class SingletonProvider implements LazyProvider {
  private Provider provider;
  private Object value;

  private SingletonProvider(Provider provider) {
    this.provider = provider;
  }

  public static SingletonProvider of(Provider provider) {
    return new SingletonProvider(provider);
  }

  @Override
  public synchronized Object get() {
    if (provider != null) {
      value = provider.get();
      // Cleared only after get returns, so a null result is still not fetched again. If get
      // throws, the next call tries again.
      provider = null;
    }
    return value;
  }
}
