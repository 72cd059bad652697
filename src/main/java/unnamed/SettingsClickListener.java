/*
 * Handles two kinds of click in the settings screen, chosen by the action code given at
 * construction. Action 0 reads the color from each theme color picker, saves each color under its
 * own preference key, switches the theme name to custom and recreates the activity so the new
 * colors take effect. Any other code opens the system document picker filtered to font types, with
 * the result returned under the activity's font request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvario.bohio.widgets.WdColorPicker;
import com.alvario.mako.R;
import com.alvario.mako.activities.SettingsActivity;

import java.util.Map;
import java.util.Set;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Only 0 selects saving the theme; every other value opens the font picker.
     */
    public final int action;
    public final SettingsViewBinder binder;

    public SettingsClickListener(SettingsViewBinder settingsViewBinder, int i) {
        this.action = i;
        this.binder = settingsViewBinder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SettingsViewBinder settingsViewBinder = this.binder;
        switch (i) {
            case 0: {
                // store every picked color, then switch to the custom theme
                SettingsActivity activity = settingsViewBinder.activity;
                Pair foreground = new Pair("app:theme:foreground", activity.findViewById(R.id.foreground));
                Pair collapsibleHeader = new Pair("app:theme:collapsible_header", activity.findViewById(R.id.collapsible_header));
                Pair clock = new Pair("app:theme:clock", activity.findViewById(R.id.h1));
                Pair icon = new Pair("app:theme:icon", activity.findViewById(R.id.icons));
                Pair accent = new Pair("app:theme:accent_1", activity.findViewById(R.id.accent));
                Pair background1 = new Pair("app:theme:bg_1", activity.findViewById(R.id.bg_1));
                Pair background2 = new Pair("app:theme:bg_2", activity.findViewById(R.id.bg_2));
                Pair background3 = new Pair("app:theme:bg_3", activity.findViewById(R.id.bg_3));
                Pair input = new Pair("app:theme:input", activity.findViewById(R.id.input));
                Pair button1 = new Pair("app:theme:button_1", activity.findViewById(R.id.btn_1));
                Pair button2 = new Pair("app:theme:button_2", activity.findViewById(R.id.btn_2));
                View dangerView = activity.findViewById(R.id.danger);
                // Each found view is cast to WdColorPicker, so a view of another type throws
                // ClassCastException, and a missing view fails when getColor is called.
                for (Map.Entry entry : (Set<Map.Entry>) MapHelper.mapOf(foreground, collapsibleHeader, clock, icon, accent,
                        background1, background2, background3, input, button1, button2,
                        new Pair("app:theme:danger", dangerView)).entrySet()) {
                    String key = (String) entry.getKey();
                    int color = ((WdColorPicker) entry.getValue()).getColor();
                    AppSettings appPreferences = activity.getSettings();
                    // Each color is written in its own edit, and apply commits it in the
                    // background.
                    appPreferences.preferences.edit().putInt(key, color).apply();
                }
                // The theme name is set before recreating so the rebuilt activity reads the custom
                // colors.
                activity.getSettings().setThemeName("custom");
                activity.recreate();
                return;
            }
            default: {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES",
                        new String[]{"font/ttf", "font/otf", "application/x-font-ttf", "application/x-font-otf",
                        "application/octet-stream"});
                SettingsActivity activity = settingsViewBinder.activity;
                // The chosen document returns to the activity's result handler tagged with
                // fontRequestCode.
                activity.startActivityForResult(intent, activity.fontRequestCode);
                return;
            }
        }
    }
}
