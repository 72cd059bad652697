/*
 * Checks whether a string parses as a float without letting the parse exception escape.
 */
package unnamed;

public final class NumberFormats {

    /** Whether Float.parseFloat accepts the text. */
    public static boolean isFloatLiteral(String text) {
        try {
            // Accepts whatever parseFloat does, such as "1e3", "NaN" or " 2.5 " with spaces around
            // it; a null text throws NullPointerException, which is not caught here.
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
