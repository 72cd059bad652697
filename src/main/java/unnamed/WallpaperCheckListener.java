/*
 * Handles a Boolean toggle from the settings screen: it saves the home background mode as
 * "wallpaper" or "default", shows the opacity controls only in wallpaper mode, then has the
 * settings activity refresh its background and repaint its root view.
 */
package unnamed;

import android.view.View;

import com.alvario.mako.activities.SettingsActivity;

import kotlin.jvm.functions.Function1;

/** Switches the home background between the wallpaper and the theme's colour. */
public final class WallpaperCheckListener implements Function1 {
    public final View opacityContainer;
    public final SettingsViewBinder binder;

    public WallpaperCheckListener(View opacityContainer, SettingsViewBinder binder) {
        this.opacityContainer = opacityContainer;
        this.binder = binder;
    }

    @Override
    public Object invoke(Object value) {
        boolean wallpaper = (Boolean) value;
        SettingsActivity activity = this.binder.activity;
        // apply() updates the in-memory preferences at once, so the refresh calls below already
        // read the new mode even before the disk write ends.
        activity.getSettings().preferences.edit().putString("home:background_mode", wallpaper ? "wallpaper" : "default").apply();
        // The opacity steps apply only over the wallpaper.
        this.opacityContainer.setVisibility(wallpaper ? View.VISIBLE : View.GONE);
        activity.refreshBackground();
        activity.homeBackgroundManager.apply(activity.settingsRootView, "default");
        return KotlinUnit.INSTANCE;
    }
}
