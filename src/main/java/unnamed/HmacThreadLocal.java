/*
 * Gives each thread its own Mac. It is created lazily on that thread's first get, using the stored
 * parameters' algorithm through the shared MAC engine factory, and initialized with their key. A
 * GeneralSecurityException there is rethrown as IllegalStateException.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class HmacThreadLocal extends ThreadLocal {
    public final HmacKeyParams keyParams;

    public HmacThreadLocal(HmacKeyParams params) {
        super();
        this.keyParams = params;
    }

    @Override
    public final Object initialValue() {
        HmacKeyParams params = this.keyParams;
        try {
            Mac mac = (Mac) CryptoEngines.MAC.factory.getInstance(params.algorithm);
            mac.init(params.key);
            return mac;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
