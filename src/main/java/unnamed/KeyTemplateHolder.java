/*
 * Holds the type URL, as Tink Bytes, under which key parameters are stored.
 */
package unnamed;

import com.google.crypto.tink.util.Bytes;

/** Parses the key parameters stored under a type URL. */
public final class KeyTemplateHolder {
    public final Bytes typeUrl;

    public KeyTemplateHolder(Bytes typeUrl) {
        this.typeUrl = typeUrl;
    }
}
