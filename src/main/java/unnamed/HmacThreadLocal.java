package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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
            CryptoEngines engines = CryptoEngines.MAC;
            String algorithm = (String) params.algorithm;
            Mac mac = (Mac) engines.factory.getInstance(algorithm);
            mac.init((SecretKeySpec) params.key);
            return mac;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
