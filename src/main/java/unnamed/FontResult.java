/*
 * Each constructor fills one side: the typeface constructor sets status 0, and the status
 * constructor leaves the typeface null.
 */
package unnamed;

import android.graphics.Typeface;

/** A font request's outcome: status 0 with its typeface, or a failure code. */
public final class FontResult {
    public final Typeface typeface;
    public final int status;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.status = 0;
    }

    public FontResult(int status) {
        this.typeface = null;
        this.status = status;
    }
}
