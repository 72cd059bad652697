/*
 * Records the class a wrapper accepts. The shared INSTANCE is built over the PrimitiveType
 * interface and reports that class through getInputPrimitiveClass.
 */
package unnamed;

/** Wraps the primitives of a keyset into one; INSTANCE takes and gives PrimitiveType. */
public final class PrimitiveWrapper {
    public static final PrimitiveWrapper INSTANCE = new PrimitiveWrapper(PrimitiveType.class);
    private final Class inputPrimitiveClass;

    public PrimitiveWrapper(Class inputPrimitiveClass) {
        this.inputPrimitiveClass = inputPrimitiveClass;
    }

    public Class getInputPrimitiveClass() {
        return inputPrimitiveClass;
    }
}
