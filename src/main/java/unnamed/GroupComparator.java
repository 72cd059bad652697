/*
 * Compares group id strings by reading titles or order numbers from the AppSettings in the holder
 * at the moment of each compare.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

/** Orders group ids: mode 0 by title (case-insensitive), otherwise by stored order. */
public final class GroupComparator implements Comparator<Object> {
    private final StateHolder holder;
    private final int mode;

    public GroupComparator(StateHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        AppSettings settings = (AppSettings) this.holder.delegate;
        if (this.mode == 0) {
            // Both titles are lowercased with the root locale, so the order does not depend on the
            // device language; e.g. "beta" sorts before "Gamma".
            return settings.getGroupTitle((String) a).toLowerCase(Locale.ROOT).compareTo(settings.getGroupTitle((String) b).toLowerCase(Locale.ROOT));
        }
        // Integer.compare avoids the overflow that subtracting two extreme order values could
        // cause.
        return Integer.compare(settings.getGroupOrder((String) a), settings.getGroupOrder((String) b));
    }
}
