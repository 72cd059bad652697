/*
 * One callback class serves two buttons of a group row, and the constructor used decides which.
 * The rename path saves a trimmed, nonblank name and rebuilds the list. The delete path refuses
 * the two fixed groups. Otherwise it removes the group's own keys and every app's membership,
 * takes the id out of "groups:ids", saves the group order and removes the row. Both paths return
 * Unit.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvario.mako.R;
import com.alvario.mako.activities.SettingsActivity;

import java.util.Map;
import java.util.Set;

/**
 * The save button of a group row renames the group (the row's EditText holds the group id as its
 * tag); the delete button removes the group, its settings and its apps' membership.
 */
public final class GroupEditAction implements Callback {
    public final SettingsViewBinder binder;
    public final EditText title;
    public final LinearLayout list;
    public final View view;
    public final boolean delete;

    /** Rename: view is the save button. */
    public GroupEditAction(EditText title, SettingsViewBinder binder, LinearLayout list, View saveButton) {
        this.binder = binder;
        this.title = title;
        this.list = list;
        this.view = saveButton;
        this.delete = false;
    }

    /** Delete: view is the group's row. */
    public GroupEditAction(SettingsViewBinder binder, EditText title, LinearLayout list, View row) {
        this.binder = binder;
        this.title = title;
        this.list = list;
        this.view = row;
        this.delete = true;
    }

    @Override
    public Object invoke() {
        SettingsActivity activity = this.binder.activity;
        AppSettings settings = activity.getSettings();
        String id = (String) this.title.getTag();
        // delete is set by the constructor: the two constructors differ only in the order of their
        // first two arguments.
        if (!this.delete) {
            String name = this.title.getText().toString().trim();
            // A blank name, e.g. only spaces, saves nothing and leaves the row as it is.
            if (name.length() > 0) {
                settings.preferences.edit().putString(GroupKeys.nameKey(id), name).apply();
                this.view.setVisibility(View.GONE);
                // Rebuilt so the row's watcher compares with the new name.
                SettingsViewBinder.populateGroups(this.list, this.binder);
            }
            return KotlinUnit.INSTANCE;
        }
        // The two default groups always exist; apps without a group fall back to the first.
        if (id.equals(GroupIdentifiers.defaultId) || id.equals(GroupIdentifiers.favoritesId)) {
            Toast.makeText(activity, activity.getString(R.string.toast_group_not_removable), Toast.LENGTH_SHORT).show();
            return KotlinUnit.INSTANCE;
        }
        SharedPreferences prefs = settings.preferences;
        SharedPreferences.Editor editor = prefs.edit();
        // Every stored key is scanned once, and both the group's own settings and the ":group_id"
        // entries that point at this id are removed in one edit.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // The trailing colon in the prefix keeps group "a" from matching the keys of group
            // "ab".
            if (key.startsWith("group:" + id + ":") || (key.endsWith(":group_id") && id.equals(entry.getValue()))) {
                editor.remove(key);
            }
        }
        // The reduced id set is put into the same editor, so the key removals and the new set are
        // applied together.
        Set<String> ids = settings.getGroupIds();
        ids.remove(id);
        editor.putStringSet("groups:ids", ids).apply();
        // The order is saved only after the group's keys and id have been removed.
        activity.getGroupsManager().saveOrder();
        // In delete mode view is the group's row, so this takes the row out of the list.
        this.list.removeView(this.view);
        return KotlinUnit.INSTANCE;
    }
}
