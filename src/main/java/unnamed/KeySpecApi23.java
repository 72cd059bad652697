/*
 * Builds the KeyGenParameterSpec for the builder's alias and has the Android keystore create a key
 * with it when no key with that alias exists yet.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class KeySpecApi23 {
    /** Makes the builder's AES256-GCM master key in the Android keystore unless it is there already. */
    public static KeyReference create(MasterKeyBuilder builder) throws GeneralSecurityException, IOException {
        // The spec allows encrypt and decrypt, and uses a 256-bit key, GCM block mode and no
        // padding, since GCM needs none; the alias comes from the builder.
        KeyGenParameterSpec spec = KeyStoreCompat.prepareBuilder(KeyStoreCompat.newKeySpecBuilder(builder.keyAlias).setBlockModes("GCM").setEncryptionPaddings("NoPadding")).build();
        // MasterKeys.getOrCreate returns the alias of the key, whether it was just made or already
        // present.
        return new KeyReference(spec, MasterKeys.getOrCreate(spec));
    }
}
