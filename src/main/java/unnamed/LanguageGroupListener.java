/*
 * Handles a change in the language radio group: finds the language code mapped to the checked
 * button's id, stores it under "app:language" and recreates the settings activity so the new
 * language takes effect. The map of codes to radio ids and the activity both come from the binder
 * that created this listener.
 */
package unnamed;

import android.widget.RadioGroup;

import com.alvario.mako.activities.SettingsActivity;

import java.util.Map;

/** Stores the code of the checked language and restarts the screen in it. */
public final class LanguageGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final Map<String, Integer> idsByCode;
    public final SettingsViewBinder binder;

    public LanguageGroupListener(Map<String, Integer> idsByCode, SettingsViewBinder binder) {
        this.idsByCode = idsByCode;
        this.binder = binder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingsActivity activity = this.binder.activity;
        // The map is searched by value, one entry at a time, because it maps codes to ids and here
        // the id is known.
        for (Map.Entry<String, Integer> entry : this.idsByCode.entrySet()) {
            if (entry.getValue() == checkedId) {
                // A setting never saved reads as "system".
                String saved = activity.getSettings().preferences.getString("app:language", "system");
                // Checking the language that is already stored changes nothing and causes no
                // restart.
                if (!entry.getKey().equals(saved)) {
                    // commit writes the value before returning, so the setting is stored before
                    // the activity is recreated.
                    activity.getSettings().preferences.edit().putString("app:language", entry.getKey()).commit();
                    activity.recreate();
                }
                // Only the first entry with a matching id counts; an id missing from the map
                // leaves the setting unchanged.
                return;
            }
        }
    }
}
