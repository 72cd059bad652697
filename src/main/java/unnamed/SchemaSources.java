/*
 * Static holders. baseClass is looked up once at class load and stays null when that class is
 * absent, and two separate unknown-field factories are made for callers to choose between.
 */
package unnamed;

/** Unknown-field handling per runtime, and the full runtime's message base class if present. */
public final class SchemaSources {
    public static final Class baseClass = classOrNull("com.google.crypto.tink.shaded.protobuf.GeneratedMessageV3");
    public static final FieldFactory fullFactory = new FieldFactory();
    public static final FieldFactory liteFactory = new FieldFactory();

    private static Class classOrNull(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
