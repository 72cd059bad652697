/*
 * One listener class serves three radio groups, and mode picks which preference the checked id is
 * translated for. Each case maps the checked button id to a string and stores it with apply. The
 * cases return on their own, so nothing falls through into the next one.
 */
package unnamed;

import android.widget.RadioGroup;

import com.alvario.mako.R;
import com.alvario.mako.activities.SettingsActivity;

/** Stores the checked option: mode 0 the temperature format, 1 the clock format, 2 the icon source. */
public final class FormatGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final SettingsViewBinder binder;

    public FormatGroupListener(int mode, SettingsViewBinder binder) {
        this.mode = mode;
        this.binder = binder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingsActivity activity = this.binder.activity;
        switch (this.mode) {
            case 0: {
                // Any id other than the two temperature buttons saves "default".
                String format = checkedId == R.id.temperature_celsius ? "celsius"
                        : checkedId == R.id.temperature_fahrenheit ? "fahrenheit" : "default";
                activity.getSettings().preferences.edit().putString("temperature:format", format).apply();
                return;
            }
            case 1: {
                // An id that matches none of the three clock buttons saves "system".
                String format = checkedId == R.id.clock_none ? "none"
                        : checkedId == R.id.clock_24 ? "24-hour"
                        : checkedId == R.id.clock_12 ? "12-hour" : "system";
                activity.getSettings().preferences.edit().putString("clock:format", format).apply();
                return;
            }
            // Every mode other than 0 or 1 lands here, so mode 2 and any higher value edit the
            // icon source.
            default: {
                // An id that matches none of the three buttons saves "system".
                String source = checkedId == R.id.icon_source_icon_pack ? "icon_pack"
                        : checkedId == R.id.icon_source_monochrome ? "monochrome"
                        : checkedId == R.id.icon_source_none ? "none" : "system";
                // The source is saved before the label update, so that update reads the new value.
                activity.getSettings().preferences.edit().putString("apps:icon_source", source).apply();
                // Shows the icon-pack controls only for the icon-pack source.
                this.binder.updateIconPackLabel();
            }
        }
    }
}
