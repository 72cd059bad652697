/*
 * Gives every screen the stored settings at three moments. Before inflation, attachBaseContext
 * rebuilds the configuration with the chosen language and scaled density. Once creation is done,
 * onPostCreate sets the rotation lock and shows or hides the bars, and a screen that calls
 * setupRootView gets bar insets, theme colours and font on its root. applyScale and refresh let a
 * screen catch up later: the first recreates the screen when the scale or language changed, the
 * second reloads the font and applies the theme again in place.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.Locale;
import java.util.Objects;

/**
 * The base of every screen: the settings, the stored language and UI scale, the system bars, the
 * theme's colours and the font style.
 */
public abstract class AppContext extends AppCompatActivity {

    /** The system bars controller, resolved for this window on first use. */
    public final LazyValue systemBars = new LazyValue(new SettingsTask(1, this));
    /** The typeface of the stored font style (null: the system font), loaded on first use. */
    public LazyValue typeface = new LazyValue(new SettingsTask(0, new StyleRequest(this)));

    /** The UI scale this screen was built with. */
    private float appliedScale = 1.0f;
    /** The language this screen was built with. */
    private String appliedLanguage = "system";

    public final AppSettings getSettings() {
        return AppSettings.Companion.getInstance(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The language and UI scale are applied to the screen's configuration before anything is
        // inflated.
        SharedPreferences preferences = base.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // A copy, so the base context's own configuration is left as it is.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        String language = preferences.getString("app:language", "system");
        this.appliedLanguage = language;
        // Null, empty and "system" follow the device: only the default locale is reset, and the
        // copy keeps the locales it inherited.
        if (language == null || language.isEmpty() || language.equals("system")) {
            Locale.setDefault(Resources.getSystem().getConfiguration().getLocales().get(0));
        } else {
            Locale locale = Locale.forLanguageTag(language);
            Locale.setDefault(locale);
            config.setLocales(new LocaleList(locale));
        }
        this.appliedScale = preferences.getFloat("app:ui_scale", 1.0f);
        // A scale of 0 or less counts as 1; otherwise, for example, 420 dpi at scale 1.1 becomes
        // 462 dpi. appliedScale still keeps the raw stored value, which applyScale compares
        // against.
        config.densityDpi = Math.round(config.densityDpi * (this.appliedScale > 0f ? this.appliedScale : 1.0f));
        super.attachBaseContext(base.createConfigurationContext(config));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the screen's content is set: the rotation lock and the system bars.
        applySystemSettings();
    }

    /** The rotation lock and the system bars by the stored settings (again when the home screen reloads). */
    public final void applySystemSettings() {
        SharedPreferences preferences = getSettings().preferences;
        // NOSENSOR makes the system ignore the rotation sensor while set; UNSPECIFIED lets the
        // system choose again.
        setRequestedOrientation(preferences.getBoolean("system:prevent_rotation", false)
                ? ActivityInfo.SCREEN_ORIENTATION_NOSENSOR : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        WindowInsetsControllerCompat bars = (WindowInsetsControllerCompat) this.systemBars.getValue();
        if (preferences.getBoolean("system:bar:visible", true)) {
            bars.show(WindowInsetsCompat.Type.systemBars());
        } else {
            // Hidden bars can still be pulled in by a swipe and then hide again on their own.
            bars.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            bars.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    /** Insets, theme colours and font for a screen's root view. */
    public final void setupRootView(View root) {
        applySystemBarInsets(root);
        applyCurrentTheme(root);
    }

    /** Lays the screen out behind the system bars and pads the view by them, on top of its own padding. */
    public final void applySystemBarInsets(View view) {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // The padding is captured once, so each insets pass adds the bars to the original values
        // instead of piling up.
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // The keyboard is included, so while it is open the bottom padding grows by its
                // height.
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
                v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
                // Returned unconsumed, so child views still receive the same insets.
                return insets;
            }
        });
        // Asks for an insets pass now rather than waiting for the next one.
        ViewCompat.requestApplyInsets(view);
    }

    /** The stored theme's colours and the font style, on the window and the view's tree. */
    public final void applyCurrentTheme(View root) {
        ColorScheme colors = MonochromeTheme.getColors(this, getSettings().getThemeName());
        getWindow().setStatusBarColor(colors.bg1);
        getWindow().setNavigationBarColor(colors.bg1);
        // Dark bar icons on a light background.
        boolean light = Color.luminance(colors.bg1) > 0.5f;
        WindowInsetsControllerCompat bars = (WindowInsetsControllerCompat) this.systemBars.getValue();
        bars.setAppearanceLightStatusBars(light);
        bars.setAppearanceLightNavigationBars(light);
        refreshBackground();
        root.setBackgroundColor(colors.bg1);
        StyleHelper.applyStyle(this, root);
    }

    /** Paints the window behind the screen in the theme's background colour. */
    public void refreshBackground() {
        getWindow().setBackgroundDrawable(new ColorDrawable(MonochromeTheme.getColors(this, getSettings().getThemeName()).bg1));
    }

    /** Recreates the screen when the stored UI scale or language differs from the one it was built with. */
    public final void applyScale() {
        // Exact float and null-tolerant string comparisons; recreate runs attachBaseContext again,
        // which rebuilds the configuration from the new values.
        if (getSettings().preferences.getFloat("app:ui_scale", 1.0f) != this.appliedScale
                || !Objects.equals(getSettings().preferences.getString("app:language", "system"), this.appliedLanguage)) {
            recreate();
        }
    }

    /** Reloads the font style and applies the theme again to the whole screen. */
    public void refresh() {
        // A new holder, so the font is read again on next use instead of reusing the cached one.
        this.typeface = new LazyValue(new SettingsTask(0, new StyleRequest(this)));
        ViewGroup content = findViewById(android.R.id.content);
        // The content view's first child is taken as the root, or the content view itself when it
        // has no children.
        applyCurrentTheme(content.getChildCount() > 0 ? content.getChildAt(0) : content);
    }
}
