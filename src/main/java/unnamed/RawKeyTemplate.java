/*
 * Pairs a type URL, held as bytes, with the function that parses keys stored under it; both are
 * fixed at construction.
 */
package unnamed;

import com.google.crypto.tink.util.Bytes;

/** Parses keys stored under a type URL with the given function. */
public final class RawKeyTemplate {
    public final Bytes typeUrl;
    public final IndexedFunction parser;

    public RawKeyTemplate(Bytes typeUrl, IndexedFunction parser) {
        this.typeUrl = typeUrl;
        this.parser = parser;
    }
}
