/*
 * Holds the primitive class a factory makes and the int that selects how it makes it.
 */
package unnamed;

/** Makes primitives of primitiveClass from keys; kind selects how. */
public final class PrimitiveFactory {
    public final Class primitiveClass;
    public final int kind;

    public PrimitiveFactory(Class primitiveClass, int kind) {
        this.primitiveClass = primitiveClass;
        this.kind = kind;
    }
}
