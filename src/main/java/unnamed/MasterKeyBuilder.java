/*
 * Holds the context, alias, optional key spec and scheme that a master key is built from.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.MasterKey;

/** The settings androidx's MasterKey.Builder collects for the default master key. */
public final class MasterKeyBuilder {
    public final Context context;
    /**
     * The alias is fixed to androidx's default master-key alias.
     */
    public final String keyAlias = MasterKey.DEFAULT_MASTER_KEY_ALIAS;
    /**
     * Null until the caller sets a spec.
     */
    public KeyGenParameterSpec keyGenParameterSpec;
    // 1 selects AES256_GCM
    public int keyScheme;

    public MasterKeyBuilder(Context context) {
        this.context = context;
    }
}
