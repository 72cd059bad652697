/*
 * Static wrappers that forward each call to kotlin.text's StringsKt and fix the optional arguments
 * that Kotlin callers would leave at their defaults.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string helpers, handed on to kotlin.text. */
public final class StringUtils {

    public static boolean contains(CharSequence text, CharSequence other) {
        // Case-sensitive: the third argument false turns ignoreCase off.
        return StringsKt.contains(text, other, false);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String removePrefix(String text, String prefix) {
        // Returns the text unchanged when it does not start with the prefix.
        return StringsKt.removePrefix(text, prefix);
    }

    public static String removeSuffix(String text, String suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** The whole text as a decimal int, or null when it is not one. */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** Drops leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static int indexOf(CharSequence text, String other) {
        // Searches case-sensitively from index 0 and returns -1 when other is absent; for example,
        // indexOf("abc", "c") is 2.
        return StringsKt.indexOf(text, other, 0, false);
    }
}
