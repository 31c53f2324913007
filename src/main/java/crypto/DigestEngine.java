/*
 * An EngineWrapper that gets a MessageDigest from the given JCA provider. A null provider makes
 * MessageDigest.getInstance throw IllegalArgumentException.
 */
package crypto;

import java.security.MessageDigest;
import java.security.Provider;

public class DigestEngine implements EngineWrapper<MessageDigest> {
    @Override
    public MessageDigest getInstance(String name, Provider provider) throws Exception {
        return MessageDigest.getInstance(name, provider);
    }
}
