/*
 * Records the one key class an entry accepts, fixed at construction.
 */
package unnamed;

/** Makes a primitive from a key of keyClass. */
public final class ConstructorEntry {
    public final Class keyClass;

    public ConstructorEntry(Class keyClass) {
        this.keyClass = keyClass;
    }
}
