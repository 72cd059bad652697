/*
 * Caches one loaded typeface per font style, so each font asset or file is read at most once per
 * process. get builds the cache key, loads on a miss through load and stores the result even when
 * it is null, so a failed load is not tried again. The method is synchronized, so two threads
 * cannot load the same key twice.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.LinkedHashMap;

/** Loaded font styles by key ("jersey-25", "custom:<path>"); the value holds the typeface, null for the system font. */
public final class CustomFontRegistry {
    public static final LinkedHashMap<String, ValueHolder> fonts = new LinkedHashMap<>();

    private CustomFontRegistry() {
    }

    public static synchronized ValueHolder get(Context context, String style, String customPath) {
        // Custom fonts are keyed by their path, so two custom files get separate entries; e.g.
        // style "custom" with path "/a.ttf" gives key "custom:/a.ttf".
        String key = "custom".equals(style) ? "custom:" + customPath : style;
        ValueHolder entry = fonts.get(key);
        if (entry == null) {
            entry = new ValueHolder(load(context, style, customPath));
            fonts.put(key, entry);
        }
        return entry;
    }

    private static Typeface load(Context context, String style, String customPath) {
        try {
            if ("jersey-25".equals(style)) {
                return Typeface.createFromAsset(context.getAssets(), "fonts/jersey-25.ttf");
            }
            if ("custom".equals(style) && customPath != null && new File(customPath).isFile()) {
                return Typeface.createFromFile(customPath);
            }
        } catch (RuntimeException e) {
            // An unreadable font file falls back to the system font.
        }
        // Any other style, a null path or a path that is not a file also gives null, the system
        // font.
        return null;
    }
}
