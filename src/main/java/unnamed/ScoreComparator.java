/*
 * Chains a primary comparator with a tie-breaker chosen by kind; the tie-breaker runs only when
 * first returns 0.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

/**
 * The first comparator, then on a tie kind 0 orders groups by title and kind 1 orders hits by
 * label.
 */
public final class ScoreComparator implements Comparator {
    public final Comparator first;
    public final int kind;

    public ScoreComparator(Comparator first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = this.first.compare(a, b);
        if (result != 0) {
            return result;
        }
        if (this.kind == 0) {
            // Lower-casing with Locale.ROOT keeps the order the same on every device language, so
            // "Apps" and "apps" compare equal.
            return ((ScoredItem) a).title.toLowerCase(Locale.ROOT).compareTo(((ScoredItem) b).title.toLowerCase(Locale.ROOT));
        }
        return new SortComparator(1).compare(a, b);
    }
}
