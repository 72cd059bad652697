/*
 * Builds an entry's preference prefix from its key, e.g. key "x" gives "app:x".
 */
package unnamed;

/** The preference key prefix of an app entry, "app:<key>"; its settings add ":group_id" etc. */
public final class EntryKeys {

    public static String keyOf(NamedEntry entry) {
        return "app:" + entry.getKey();
    }
}
