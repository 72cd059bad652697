/*
 * Wraps LauncherApps and UserManager, both fetched once in the constructor. loadApps gathers
 * launcher activities as LauncherEntry and pinned shortcuts as ShortcutTarget, and launch and
 * getIcon later take those same entries and pick the shortcut or activity API by their class.
 * Calls the system may refuse are caught, so each method returns false, null or a default instead
 * of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import com.alvario.mako.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps provider over LauncherApps: launcher activities of every profile, pinned shortcuts,
 * launching, icons and the work-profile handle.
 */
public final class AppsProvider {
    public final Context context;
    public final LauncherApps launcherApps;
    public final UserManager userManager;

    public AppsProvider(Context context) {
        this.context = context;
        this.launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        this.userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    /**
     * Launcher activities of every profile, each profile followed by its pinned shortcuts when
     * withShortcuts is set and this app may read them.
     */
    public List<NamedEntry> loadApps(boolean withShortcuts) {
        ArrayList<NamedEntry> entries = new ArrayList<>();
        // Checked once for all profiles; when false, no shortcut query is made.
        boolean shortcuts = withShortcuts && shortcutsEnabled();
        PackageManager pm = this.context.getPackageManager();
        for (UserHandle user : this.userManager.getUserProfiles()) {
            // Entries of this app's own profile carry no profile label; all others get the
            // work-profile label.
            String profileLabel = user.equals(Process.myUserHandle()) ? null : this.context.getString(R.string.label_work_profile);
            // A null package lists the launcher activities of every package in that profile.
            for (LauncherActivityInfo info : this.launcherApps.getActivityList(null, user)) {
                // The activity's label (or its app's), trimmed; getLabel's fallbacks when blank.
                String label = String.valueOf(info.getActivityInfo().loadLabel(pm)).trim();
                entries.add(new LauncherEntry(info, label.isEmpty() ? String.valueOf(info.getLabel()) : label, profileLabel));
            }
            if (!shortcuts) {
                continue;
            }
            // Pinned shortcuts only, queried per profile and added after that profile's
            // activities.
            LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
            query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
            List<ShortcutInfo> pinned;
            try {
                pinned = this.launcherApps.getShortcuts(query, user);
            } catch (RuntimeException e) {
                // A locked or paused profile refuses the query: its shortcuts are left out.
                pinned = null;
            }
            if (pinned == null) {
                continue;
            }
            for (ShortcutInfo info : pinned) {
                CharSequence label = info.getShortLabel();
                if (label == null || label.length() == 0) {
                    label = info.getLongLabel();
                }
                // Short label, then long label, then the shortcut id when both are null or empty.
                String text = label == null || label.length() == 0 ? info.getId() : label.toString();
                // Disabled shortcuts are kept, with their enabled state passed along.
                entries.add(new ShortcutTarget(text, info.getPackage(), user, profileLabel, info.getId(), info, info.isEnabled()));
            }
        }
        return entries;
    }

    /**
     * Whether pinned shortcuts can be read, which needs this app to be the default home app.
     */
    public boolean shortcutsEnabled() {
        try {
            // Any RuntimeException from the check counts as no permission.
            return this.launcherApps.hasShortcutHostPermission();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Starts the entry; false when the system refused or could not find it.
     */
    public boolean launch(NamedEntry entry) {
        try {
            // Any entry that is not a ShortcutTarget is cast to LauncherEntry; a
            // ClassCastException is a RuntimeException, so an entry of another type also ends in
            // false.
            if (entry instanceof ShortcutTarget) {
                this.launcherApps.startShortcut(entry.packageName, ((ShortcutTarget) entry).shortcutId, null, null, entry.user);
            } else if (entry.user.equals(Process.myUserHandle())) {
                // Own-profile apps start through a launcher intent; NEW_TASK lets this start from
                // a non-activity context.
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(((LauncherEntry) entry).activityInfo.getComponentName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                this.context.startActivity(intent);
            } else {
                // Other profiles go through LauncherApps with the entry's user handle.
                this.launcherApps.startMainActivity(((LauncherEntry) entry).activityInfo.getComponentName(), entry.user, null, null);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The system icon of the entry, badged for work-profile entries; the default icon when none
     * can be read.
     */
    public Drawable getIcon(NamedEntry entry) {
        // The screen density in dpi picks the icon resolution.
        int density = this.context.getResources().getDisplayMetrics().densityDpi;
        Drawable icon;
        try {
            icon = entry instanceof ShortcutTarget
                    ? this.launcherApps.getShortcutBadgedIconDrawable(((ShortcutTarget) entry).shortcutInfo, density)
                    : ((LauncherEntry) entry).activityInfo.getBadgedIcon(density);
        } catch (RuntimeException e) {
            // A refused or failed lookup, including a wrong entry type, ends in the package
            // manager's default icon.
            icon = null;
        }
        return icon != null ? icon : this.context.getPackageManager().getDefaultActivityIcon();
    }

    /**
     * The first profile other than this app's own (the work profile), or null.
     */
    public UserHandle getProfileHandle() {
        // Follows the order of getUserProfiles and skips this app's own profile; with only one
        // profile the result is null.
        for (UserHandle user : this.userManager.getUserProfiles()) {
            if (!user.equals(Process.myUserHandle())) {
                return user;
            }
        }
        return null;
    }
}
