/*
 * apply gives a view its background from the theme colour and a mode string. The wallpaper path
 * runs only when the mode is "wallpaper" and the lazily fetched WallpaperManager reports support;
 * every other case takes the plain colour path.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * A screen's background: "default" paints the theme's background colour; "wallpaper" shows the
 * system wallpaper behind a veil of that colour whose opacity is
 * "home:background_mode:screen_opacity_strength" tenths (0 clear .. 10 opaque).
 */
public final class HomeBackgroundManager {
    public final AppContext context;
    /** The WallpaperManager, looked up on first use (SettingsTask kind 2). */
    public final LazyValue wallpaperManager;

    public HomeBackgroundManager(AppContext context) {
        this.context = context;
        this.wallpaperManager = new LazyValue(new SettingsTask(2, this));
    }

    public void apply(View view, String mode) {
        AppSettings settings = this.context.getSettings();
        int background = MonochromeTheme.getColors(this.context, settings.getThemeName()).bg1;
        // The manager is fetched only in wallpaper mode, so other modes never start the lazy
        // lookup.
        WallpaperManager wallpapers = "wallpaper".equals(mode) ? (WallpaperManager) this.wallpaperManager.getValue() : null;
        if (wallpapers != null && wallpapers.isWallpaperSupported()) {
            // The stored strength is clamped to 0..10, and a missing value gives 9.
            int strength = Math.max(0, Math.min(10, settings.preferences.getInt("home:background_mode:screen_opacity_strength", 9)));
            this.context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            // The window background is made transparent, so the wallpaper shows through to the
            // view.
            this.context.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Alpha is strength*255/10 in integer division; e.g. 9 gives 229 and 10 gives 255.
            view.setBackgroundColor(Color.argb(strength * 255 / 10, Color.red(background), Color.green(background), Color.blue(background)));
        } else {
            // Clears a flag that an earlier wallpaper call may have set, then restores the normal
            // window background.
            this.context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            this.context.refreshBackground();
            view.setBackgroundColor(background);
        }
    }
}
