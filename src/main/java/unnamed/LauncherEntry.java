/*
 * Wraps a LauncherActivityInfo as a NamedEntry, taking its package name and user profile from the
 * activity info and building its key from the component name and the profile.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;

/**
 * A launcher activity of one user profile.
 */
public final class LauncherEntry extends NamedEntry {
    public final LauncherActivityInfo activityInfo;

    public LauncherEntry(LauncherActivityInfo activityInfo, String label, String profileLabel) {
        // profileLabel is passed through unchanged; NamedEntry sets isWorkProfile from whether it
        // is null.
        super(label, activityInfo.getComponentName().getPackageName(), activityInfo.getUser(), profileLabel);
        this.activityInfo = activityInfo;
    }

    @Override
    public String getKey() {
        // e.g. "com.foo/com.foo.Main:0", with the profile's user id last.
        return this.activityInfo.getComponentName().flattenToString() + ":" + this.user.hashCode();
    }
}
