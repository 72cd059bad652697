/*
 * A single shared instance creates typefaces. For one font list it goes through TypefaceCompat.
 * For several lists it builds one FontFamily per list from files opened through the content
 * resolver, then chains the families with CustomFallbackBuilder. An I/O or argument error aborts
 * the whole build with null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.IOException;
import java.util.List;

/** Builds typefaces from fetched font files. */
public final class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // The null argument is the cancellation signal, so this call cannot be cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }

    /** API 29+: the first list's family, with each further list as a fallback family. */
    public Typeface createFromFontInfoWithFallback(Context context, List<FontInfo[]> lists, int style) {
        ContentResolver resolver = context.getContentResolver();
        Typeface.CustomFallbackBuilder builder = null;
        try {
            for (FontInfo[] infos : lists) {
                FontFamily.Builder family = null;
                for (FontInfo info : infos) {
                    // try-with-resources closes each descriptor once its font is built or skipped.
                    try (ParcelFileDescriptor fd = resolver.openFileDescriptor(info.getUri(), "r", null)) {
                        // A null descriptor skips only that font; the list's other fonts still
                        // join the family.
                        if (fd == null) {
                            continue;
                        }
                        Font font = new Font.Builder(fd).setWeight(info.getWeight())
                                .setSlant(info.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                                .setTtcIndex(info.getTtcIndex()).build();
                        if (family == null) {
                            family = new FontFamily.Builder(font);
                        } else {
                            family.addFont(font);
                        }
                    }
                }
                // A list whose files all failed to open adds no family, and the next list that has
                // a font becomes the primary one.
                if (family == null) {
                    continue;
                }
                if (builder == null) {
                    builder = new Typeface.CustomFallbackBuilder(family.build());
                } else {
                    builder.addCustomFallback(family.build());
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // One unreadable or rejected font fails the whole result, not just its list.
            return null;
        }
        if (builder == null) {
            return null;
        }
        // Example: BOLD|ITALIC (3) gives weight 700 and italic slant, while 0 gives weight 400
        // upright.
        boolean bold = (style & Typeface.BOLD) != 0;
        boolean italic = (style & Typeface.ITALIC) != 0;
        return builder.setStyle(new FontStyle(bold ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)).build();
    }
}
