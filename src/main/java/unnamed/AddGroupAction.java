/*
 * Creates a new group when invoked: it picks an unused id, then writes the group's name, visible
 * and enabled flags and the enlarged id set in one edit. After that it asks the groups manager to
 * save the order and refills the list from the settings.
 */
package unnamed;

import android.widget.LinearLayout;

import com.alvario.mako.R;

import java.util.Set;

/** Adds a new visible group at the end of the order and rebuilds the groups list. */
public final class AddGroupAction implements Callback {
    public final SettingsViewBinder binder;
    public final LinearLayout list;
    public final int mode;

    public AddGroupAction(SettingsViewBinder binder, LinearLayout list, int mode) {
        this.binder = binder;
        this.list = list;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        AppSettings settings = this.binder.activity.getSettings();
        Set<String> ids = settings.getGroupIds();
        // The id comes from the current time in milliseconds; if that id is taken, a suffix is
        // appended and raised, for example group_<ms>_1 then group_<ms>_2, reading the clock again
        // each time.
        String id = "group_" + System.currentTimeMillis();
        for (int n = 1; ids.contains(id); n++) {
            id = "group_" + System.currentTimeMillis() + "_" + n;
        }
        ids.add(id);
        settings.preferences.edit()
                .putString(GroupKeys.nameKey(id), this.binder.activity.getString(R.string.group_new_name))
                .putBoolean(GroupKeys.visibleKey(id), true)
                .putBoolean(GroupKeys.enabledKey(id), true)
                .putStringSet("groups:ids", ids)
                .apply();
        // The group has no order yet, so it is placed after the last one.
        this.binder.activity.getGroupsManager().saveOrder();
        SettingsViewBinder.populateGroups(this.list, this.binder);
        return KotlinUnit.INSTANCE;
    }
}
