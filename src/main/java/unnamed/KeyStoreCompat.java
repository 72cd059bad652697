/*
 * Creates KeyGenParameterSpec builders for an AES master key: new builders get a purpose, and
 * prepareBuilder sets the key size. Callers chain the two before calling build.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.security.crypto.MasterKey;

/** KeyGenParameterSpec builders for the 256-bit AES master key. */
public final class KeyStoreCompat {
    public static KeyGenParameterSpec.Builder newKeySpecBuilder() {
        // With no alias given, the builder uses androidx's default master-key alias.
        return newKeySpecBuilder(MasterKey.DEFAULT_MASTER_KEY_ALIAS);
    }

    public static KeyGenParameterSpec.Builder newKeySpecBuilder(String alias) {
        // Both purposes are set together because the same key must both encrypt and decrypt.
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    public static KeyGenParameterSpec.Builder prepareBuilder(KeyGenParameterSpec.Builder builder) {
        // Only the size is set here; the same builder is returned so the caller can keep chaining.
        return builder.setKeySize(256);
    }
}
