/*
 * GroupEditAction refuses to delete the groups with these two ids.
 */
package unnamed;

/** Ids of the two groups that always exist. */
public final class GroupIdentifiers {
    public static final String defaultId = "default";
    public static final String favoritesId = "favorites";
}
