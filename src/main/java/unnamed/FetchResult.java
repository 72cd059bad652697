/*
 * Carries a fetch status and the font arrays gathered before it; with a nonzero status the list is
 * partial.
 */
package unnamed;

import java.util.List;

/** Provider fetch outcome: status 0 with one FontInfo[] per request, or the failing status. */
public final class FetchResult {
    public final int status;
    public final List fonts;

    public FetchResult(int status, List fonts) {
        this.status = status;
        this.fonts = fonts;
    }
}
