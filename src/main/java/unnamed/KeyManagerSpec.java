/*
 * Holds what KeyRegistry stores for one key class: the class that serves as the map key, the
 * factories for its primitives and a version number, all fixed when the spec is built.
 */
package unnamed;

/** A key type: its key class, the factories for its primitives and its version. */
public final class KeyManagerSpec {
    public final Class keyClass;
    public final PrimitiveFactory[] factories;
    public final int version;

    public KeyManagerSpec(Class keyClass, PrimitiveFactory[] factories, int version) {
        this.keyClass = keyClass;
        // The array is stored as given, so later changes the caller makes to it show through here.
        this.factories = factories;
        this.version = version;
    }
}
