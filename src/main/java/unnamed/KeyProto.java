package unnamed;

/** The key message of the type PrimitiveRegistry registers. */
public final class KeyProto {
}
