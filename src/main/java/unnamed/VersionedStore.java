/*
 * Abstract base holding three caches passed to the constructor. Subclasses supply section
 * navigation, and copy() shares the caches, so copies see the same cached entries.
 */
package unnamed;

import androidx.collection.ArrayMap;

/** versionedparcelable's VersionedParcel, reduced to what ParcelSectionWriter uses. */
public abstract class VersionedStore {
    /**
     * The constructor keeps these map objects by reference, so every store given the same maps
     * shares their contents.
     */
    public final ArrayMap readCache;
    public final ArrayMap writeCache;
    public final ArrayMap parcelizerCache;

    public VersionedStore(ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    /** A store over the current section, sharing this one's caches. */
    public abstract VersionedStore copy();

    /** Moves to the section with this key; false when there is none. */
    public abstract boolean skipToKey(int key);

    /** Starts writing the section with this key. */
    public abstract void beginSection(int section);
}
