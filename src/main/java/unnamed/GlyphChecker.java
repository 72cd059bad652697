/*
 * Each instance owns its paint, fixed at text size 10; builderCache holds one value per thread.
 */
package unnamed;

import android.text.TextPaint;

/** Measures text with its own paint to tell whether the font can draw it. */
public final class GlyphChecker {
    public static final ThreadLocal builderCache = new ThreadLocal();

    public final TextPaint paint = new TextPaint();

    public GlyphChecker() {
        paint.setTextSize(10);
    }
}
