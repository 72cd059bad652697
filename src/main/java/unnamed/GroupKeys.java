/*
 * Every key is built by key, so all of a group's settings share the "group:<id>:" prefix that
 * deletion matches; e.g. group "work" gets the name key "group:work:label".
 */
package unnamed;

/** Preference keys of a group's settings, "group:<id>:<name>". */
public final class GroupKeys {

    private static String key(String groupId, String name) {
        return "group:" + groupId + ":" + name;
    }

    public static String nameKey(String groupId) {
        return key(groupId, "label");
    }

    public static String visibleKey(String groupId) {
        return key(groupId, "visible");
    }

    public static String enabledKey(String groupId) {
        return key(groupId, "enabled");
    }

    public static String orderKey(String groupId) {
        return key(groupId, "order");
    }
}
