/*
 * Pairs a master key's keystore alias with the KeyGenParameterSpec it was created from, so the
 * caller gets both from one return value.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

/** A master key in the Android keystore: the spec it was made with (null below API 23) and its alias. */
public final class KeyReference {
    public final KeyGenParameterSpec keyGenParameterSpec;
    public final String alias;

    public KeyReference(KeyGenParameterSpec keyGenParameterSpec, String alias) {
        this.keyGenParameterSpec = keyGenParameterSpec;
        this.alias = alias;
    }
}
