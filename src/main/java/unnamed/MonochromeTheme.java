/*
 * Defines the built-in colour themes and resolves a theme name to one of them. Each theme bundles
 * a twelve-colour ColorScheme, and color copies the scheme's icon colour for tinting. Built-in
 * themes are parsed from hex strings once, when the class loads; the "custom" theme is built anew
 * on each resolve from colours stored in the app settings, with the first built-in theme's colours
 * filling any gaps.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/** A named theme of the settings screen: its colours, and its icon tint for monochrome icons. */
public final class MonochromeTheme {
    public final String name;
    public final ColorScheme colors;
    public final int color;

    public MonochromeTheme(String name, ColorScheme colors) {
        this.name = name;
        this.colors = colors;
        // color always equals colors.icons, fixed at construction.
        this.color = colors.icons;
    }

    private static MonochromeTheme theme(String name, String... hexColors) {
        // Exactly twelve colours are read, in the order of ColorScheme's constructor; fewer
        // strings throw ArrayIndexOutOfBoundsException, and extra strings are ignored.
        int[] argb = new int[12];
        for (int i = 0; i < 12; i++) {
            // parseColor takes "#RRGGBB" as fully opaque and throws IllegalArgumentException on a
            // malformed string, which would fail the class's static initialisation.
            argb[i] = Color.parseColor(hexColors[i]);
        }
        return new MonochromeTheme(name, new ColorScheme(argb[0], argb[1], argb[2], argb[3], argb[4], argb[5], argb[6], argb[7], argb[8], argb[9], argb[10], argb[11]));
    }

    // foreground, collapsible header, clock, icons, accent, bg 1-3, input, button 1-2, danger
    public static final List<MonochromeTheme> THEMES = Arrays.asList(
            theme("teyin", "#E6E6E6", "#9A9A9A", "#FFFFFF", "#E6E6E6", "#FFB000", "#101010", "#1C1C1C", "#2A2A2A", "#262626", "#333333", "#4A4A4A", "#E5484D"),
            theme("mako", "#D6E4F0", "#7FA7C9", "#EAF4FF", "#A9C7E3", "#4FB3D9", "#0E1A24", "#16283A", "#1F3650", "#1A2E42", "#22405C", "#2E5478", "#E0605A"),
            theme("rama", "#EADBC8", "#B89A7A", "#F5E6D3", "#D9B99B", "#E8A33D", "#1A1410", "#261D16", "#33271E", "#2B2119", "#3A2C21", "#4A392B", "#D9534F"),
            theme("catppuccin_mocha", "#CDD6F4", "#A6ADC8", "#B4BEFE", "#CDD6F4", "#CBA6F7", "#1E1E2E", "#181825", "#313244", "#313244", "#45475A", "#585B70", "#F38BA8"),
            theme("catppuccin_latte", "#4C4F69", "#6C6F85", "#7287FD", "#4C4F69", "#8839EF", "#EFF1F5", "#E6E9EF", "#CCD0DA", "#DCE0E8", "#BCC0CC", "#ACB0BE", "#D20F39"),
            theme("dracula", "#F8F8F2", "#6272A4", "#BD93F9", "#F8F8F2", "#FF79C6", "#282A36", "#21222C", "#44475A", "#44475A", "#44475A", "#6272A4", "#FF5555"),
            theme("melange", "#ECE1D7", "#C1A78E", "#EBC06D", "#ECE1D7", "#E49B5D", "#292522", "#34302C", "#403A36", "#34302C", "#403A36", "#867462", "#D47766"),
            theme("tokyo_night", "#C0CAF5", "#565F89", "#7AA2F7", "#C0CAF5", "#BB9AF7", "#1A1B26", "#16161E", "#292E42", "#24283B", "#292E42", "#414868", "#F7768E"),
            theme("mono_dark", "#FFFFFF", "#AAAAAA", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#000000", "#111111", "#222222", "#1A1A1A", "#333333", "#555555", "#FF4444"),
            theme("mono_light", "#000000", "#555555", "#000000", "#000000", "#000000", "#FFFFFF", "#F0F0F0", "#E0E0E0", "#EEEEEE", "#D0D0D0", "#B0B0B0", "#CC0000"));

    /** The theme of that name; "custom" reads its colours from the "app:theme:*" keys; any other name gives teyin. */
    public static MonochromeTheme resolve(Context context, String name) {
        // The first theme in THEMES, teyin, is both the fallback and the source of defaults for
        // custom colours.
        MonochromeTheme fallback = THEMES.get(0);
        // Names match exactly and case-sensitively; a built-in name returns the shared instance.
        for (MonochromeTheme theme : THEMES) {
            if (theme.name.equals(name)) {
                return theme;
            }
        }
        // A null or unknown name falls back to teyin.
        if (!"custom".equals(name)) {
            return fallback;
        }
        // A colour never saved keeps the default theme's.
        SharedPreferences prefs = AppSettings.Companion.getInstance(context).preferences;
        ColorScheme defaults = fallback.colors;
        // The arguments must follow ColorScheme's constructor order; "app:theme:clock" fills the
        // h1 slot. A value stored under one of these keys with a type other than int makes getInt
        // throw ClassCastException.
        return new MonochromeTheme(name, new ColorScheme(
                prefs.getInt("app:theme:foreground", defaults.foreground),
                prefs.getInt("app:theme:collapsible_header", defaults.collapsibleHeader),
                prefs.getInt("app:theme:clock", defaults.h1),
                prefs.getInt("app:theme:icon", defaults.icons),
                prefs.getInt("app:theme:accent_1", defaults.accent),
                prefs.getInt("app:theme:bg_1", defaults.bg1),
                prefs.getInt("app:theme:bg_2", defaults.bg2),
                prefs.getInt("app:theme:bg_3", defaults.bg3),
                prefs.getInt("app:theme:input", defaults.input),
                prefs.getInt("app:theme:button_1", defaults.btn1),
                prefs.getInt("app:theme:button_2", defaults.btn2),
                prefs.getInt("app:theme:danger", defaults.danger)));
    }

    /**
     * Shortcut for resolve followed by taking the scheme; it follows the same fallback rules.
     */
    public static ColorScheme getColors(Context context, String name) {
        return resolve(context, name).colors;
    }
}
