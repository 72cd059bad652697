package unnamed;

/** Handles the unknown fields of one protobuf runtime. */
public final class FieldFactory {
}
