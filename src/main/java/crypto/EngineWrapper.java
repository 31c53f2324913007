/*
 * Gets an engine of type T by name from a given provider.
 */
package crypto;

import java.security.Provider;

public interface EngineWrapper<T> {
    T getInstance(String name, Provider provider) throws Exception;
}
