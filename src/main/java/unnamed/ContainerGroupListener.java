/*
 * Turns the checked radio id into a stored name and acts on it at once: mode 0 stores the theme
 * and recreates the activity, and any other mode stores the font style and refreshes. In both
 * modes the container is shown or hidden before the value is stored.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.alvario.mako.R;
import com.alvario.mako.activities.SettingsActivity;

/**
 * Mode 0 stores the checked theme, mode 1 the checked font style; the container (the custom
 * theme form or the custom font picker) is shown only for "custom".
 */
public final class ContainerGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final View container;
    public final SettingsViewBinder binder;
    public final int mode;

    public ContainerGroupListener(View container, SettingsViewBinder binder, int mode) {
        this.container = container;
        this.binder = binder;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingsActivity activity = this.binder.activity;
        switch (this.mode) {
            case 0: {
                // Any id not listed, including the -1 a cleared RadioGroup reports, falls back to
                // "teyin"; for example, theme_dracula stores "dracula".
                String theme = checkedId == R.id.theme_rama ? "rama"
                        : checkedId == R.id.theme_mako ? "mako"
                        : checkedId == R.id.theme_catppuccin_mocha ? "catppuccin_mocha"
                        : checkedId == R.id.theme_catppuccin_latte ? "catppuccin_latte"
                        : checkedId == R.id.theme_dracula ? "dracula"
                        : checkedId == R.id.theme_melange ? "melange"
                        : checkedId == R.id.theme_tokyo_night ? "tokyo_night"
                        : checkedId == R.id.theme_mono_dark ? "mono_dark"
                        : checkedId == R.id.theme_mono_light ? "mono_light"
                        : checkedId == R.id.theme_custom ? "custom" : "teyin";
                this.container.setVisibility(theme.equals("custom") ? View.VISIBLE : View.GONE);
                // Stored before recreate, so the rebuilt activity reads the new theme.
                activity.getSettings().setThemeName(theme);
                // The screen is rebuilt in the new colours.
                activity.recreate();
                return;
            }
            // Every mode other than 0 is handled as the font picker.
            default: {
                // Unlisted ids, including -1, give "default".
                String style = checkedId == R.id.font_jersey ? "jersey-25"
                        : checkedId == R.id.font_custom ? "custom" : "default";
                this.container.setVisibility(style.equals("custom") ? View.VISIBLE : View.GONE);
                activity.getSettings().setFontStyle(style);
                // The style is stored before refresh, so refresh sees the new value.
                activity.refresh();
            }
        }
    }
}
