package unnamed;

/** Handles the extensions of one protobuf runtime. */
public final class ExtensionRegistry {
}
