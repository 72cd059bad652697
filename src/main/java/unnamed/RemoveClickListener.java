/*
 * Dialog button handler that rebuilds the pinned-shortcut list of the entry's package without this
 * entry. It queries the launcher for the pinned shortcuts of that package and user, keeps every id
 * the filter accepts, and pins exactly that list. A runtime failure shows a toast, and either way
 * the selection ends and the list reloads.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.widget.Toast;

import com.alvario.mako.R;

import java.util.ArrayList;
import java.util.List;

/** Confirms removing a pinned shortcut (mode 0): unpins it and keeps the package's others. */
public final class RemoveClickListener implements DialogInterface.OnClickListener {
    public final AppListController controller;
    public final int mode;
    public final NamedEntry entry;

    public RemoveClickListener(AppListController controller, int mode, NamedEntry entry) {
        this.controller = controller;
        this.mode = mode;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The entry must be a ShortcutTarget; any other type throws ClassCastException here,
        // outside the try, so no toast is shown.
        ShortcutTarget shortcut = (ShortcutTarget) this.entry;
        LauncherApps launcherApps = this.controller.launcher.launcherApps;
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
        query.setPackage(shortcut.packageName);
        query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        // SettingsCallback 0 keeps every id other than this shortcut's.
        SettingsCallback otherId = new SettingsCallback(0, shortcut);
        try {
            // A locked profile answers null: nothing is unpinned then.
            List<ShortcutInfo> pinned = launcherApps.getShortcuts(query, shortcut.user);
            if (pinned == null) {
                throw new IllegalStateException("profile locked");
            }
            ArrayList<String> kept = new ArrayList<>();
            for (ShortcutInfo info : pinned) {
                if ((Boolean) otherId.invoke(info.getId())) {
                    kept.add(info.getId());
                }
            }
            // pinShortcuts replaces the package's whole pinned set for this user, so an id left
            // out of kept is unpinned.
            launcherApps.pinShortcuts(shortcut.packageName, kept, shortcut.user);
        } catch (RuntimeException e) {
            // Also reached for the locked-profile case thrown above and for runtime errors raised
            // by the launcher calls.
            Toast.makeText(this.controller.activity, this.controller.activity.getString(R.string.toast_unable_remove_shortcut), Toast.LENGTH_SHORT).show();
        }
        this.controller.endSelection();
        this.controller.reload();
    }
}
