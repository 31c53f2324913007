/*
 * Looks up an engine of type T by its algorithm name.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface EnginePolicy<T> {
    T getProviderInstance(String name) throws GeneralSecurityException;
}
