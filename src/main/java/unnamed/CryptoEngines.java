/*
 * Wraps one of Tink's JCE engine factories in a final field; MAC is the shared instance built on
 * the MAC factory.
 */
package unnamed;

import com.google.crypto.tink.subtle.EngineFactory;

/** Tink's JCE engine factories. */
public final class CryptoEngines {
    public static final CryptoEngines MAC = new CryptoEngines(EngineFactory.MAC);
    public final EngineFactory factory;

    public CryptoEngines(EngineFactory factory) {
        this.factory = factory;
    }
}
