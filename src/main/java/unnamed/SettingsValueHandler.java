/*
 * Applies a text value entered on the settings screen to stored preferences. Mode chooses the
 * setting: mode 0 parses the text as the UI scale float, and any other mode parses it as the home
 * background opacity strength integer. Both compare the parsed value with the stored one and write
 * only when it differs, so re-entering the same value triggers no recreate or refresh. Each call
 * returns the unit instance.
 */
package unnamed;

import android.view.View;

import com.alvario.mako.activities.SettingsActivity;

import kotlin.jvm.functions.Function1;

public final class SettingsValueHandler implements Function1 {
    public final int mode;
    public final SettingsViewBinder host;

    public SettingsValueHandler(SettingsViewBinder settingsViewBinder, int i) {
        this.mode = i;
        this.host = settingsViewBinder;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        SettingsViewBinder settingsViewBinder = this.host;
        switch (this.mode) {
            case 0:
                String it = (String) obj;
                // getClass throws NullPointerException for a null value.
                it.getClass();
                Float parsed = null;
                try {
                    if (NumberFormats.isFloatLiteral(it)) {
                        parsed = Float.parseFloat(it);
                    }
                } catch (NumberFormatException unused) {
                }
                // A string that is not a float falls back to 1.0, the same default the preference
                // read uses; e.g. "abc" sets the scale to 1.0 and recreates the activity unless
                // 1.0 is already stored.
                float f = parsed != null ? parsed.floatValue() : 1.0f;
                SettingsActivity settingsActivity = settingsViewBinder.activity;
                if (f != settingsActivity.getSettings().preferences.getFloat("app:ui_scale", 1.0f)) {
                    settingsActivity.getSettings().preferences.edit().putFloat("app:ui_scale", f).apply();
                    // The activity is recreated only after the write has been applied, so it is
                    // rebuilt with the stored scale.
                    settingsActivity.recreate();
                }
                return kotlinUnit;
            default:
                String it2 = (String) obj;
                it2.getClass();
                Integer strength = StringUtils.toIntOrNull(it2);
                // A non-integer string is ignored entirely, unlike the scale case, which falls
                // back to a default.
                if (strength != null) {
                    SettingsActivity settingsActivity2 = settingsViewBinder.activity;
                    // When the strength was never stored, 9 is used for the comparison.
                    if (strength.intValue() != settingsActivity2.getSettings().preferences.getInt("home:background_mode:screen_opacity_strength", 9)) {
                        int strengthValue = strength.intValue();
                        settingsActivity2.getSettings().preferences.edit().putInt("home:background_mode:screen_opacity_strength", strengthValue).apply();
                        settingsActivity2.refreshBackground();
                        // After the write and background refresh, the manager is applied to the
                        // root view with "default"; both must already be initialized, or the
                        // helper reports which property was missing.
                        HomeBackgroundManager manager = settingsActivity2.homeBackgroundManager;
                        if (manager == null) {
                            Closeables.throwUninitialized("homeBackgroundManager");
                            throw null;
                        }
                        View rootView = settingsActivity2.settingsRootView;
                        if (rootView == null) {
                            Closeables.throwUninitialized("settingsRootView");
                            throw null;
                        }
                        manager.apply(rootView, "default");
                    }
                }
                return kotlinUnit;
        }
    }
}
