/*
 * Base of the app-list entries: label, package name, user profile and optional profile label,
 * fixed at construction, plus a key that each subclass defines.
 */
package unnamed;

import android.os.UserHandle;

/**
 * An entry of the app list: a launcher activity (LauncherEntry) or a pinned shortcut
 * (ShortcutTarget) of one user profile.
 */
public abstract class NamedEntry {
    public final String label;
    public final String packageName;
    public final UserHandle user;
    // Null for the device owner's own profile.
    public final String profileLabel;
    public final boolean isWorkProfile;

    public NamedEntry(String label, String packageName, UserHandle user, String profileLabel) {
        this.label = label;
        this.packageName = packageName;
        this.user = user;
        this.profileLabel = profileLabel;
        // A non-null profile label alone makes the entry a work-profile entry.
        this.isWorkProfile = profileLabel != null;
    }

    /** The entry's key within the settings: stable across reloads, unique per profile. */
    public abstract String getKey();
}
