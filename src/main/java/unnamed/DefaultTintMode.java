/*
 * Holds the PorterDuff mode, SRC_IN, that is used for a tint that gives none.
 */
package unnamed;

import android.graphics.PorterDuff;

/** The blend mode used for tints that name none. */
public final class DefaultTintMode {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
}
