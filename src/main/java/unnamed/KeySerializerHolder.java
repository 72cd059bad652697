/*
 * Holds the key class that a serializer handles, fixed at construction.
 */
package unnamed;

/** Serializes keys of keyClass. */
public final class KeySerializerHolder {
    public final Class keyClass;

    public KeySerializerHolder(Class keyClass) {
        this.keyClass = keyClass;
    }
}
