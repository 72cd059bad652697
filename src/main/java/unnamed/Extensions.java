/*
 * Holds one registry per protobuf runtime: the lite registry always exists, while the full one may
 * be null.
 */
package unnamed;

public final class Extensions {
    // The full runtime's extensions exist only when its ExtensionRegistry class is present.
    public static final ExtensionRegistry fullRegistry = ExtensionRegistryHolder.extensionRegistryClass != null ? new ExtensionRegistry() : null;
    public static final ExtensionRegistry liteRegistry = new ExtensionRegistry();
}
