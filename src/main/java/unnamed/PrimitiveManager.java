/*
 * Holds one class reference, fixed at construction and exposed as a public final field.
 */
package unnamed;

/** Serializes the parameters of objectClass. */
public final class PrimitiveManager {
    public final Class objectClass;

    public PrimitiveManager(Class objectClass) {
        this.objectClass = objectClass;
    }
}
