/*
 * Two shared readers, one for the full runtime and one for the lite runtime.
 */
package unnamed;

/** Reads repeated fields, per protobuf runtime. */
public final class FieldReaders {
    public static final FieldReaders fullReader = new FieldReaders();
    public static final FieldReaders liteReader = new FieldReaders();
}
