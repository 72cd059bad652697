/*
 * Pairs a MAC algorithm name with its SecretKeySpec; both fields are final.
 */
package unnamed;

import javax.crypto.spec.SecretKeySpec;

/** An HMAC algorithm name and its key. */
public final class HmacKeyParams {
    public final String algorithm;
    public final SecretKeySpec key;

    public HmacKeyParams(String algorithm, SecretKeySpec key) {
        this.algorithm = algorithm;
        this.key = key;
    }
}
