/*
 * Compares the int score fields with Integer.compare, which cannot overflow as subtraction might
 * and puts lower scores first. Any kind other than 0 is treated as hits.
 */
package unnamed;

import java.util.Comparator;

/** Orders search results by score: kind 0 groups (ScoredItem), kind 1 hits (SortableItem). */
public final class ScoreOrder implements Comparator {
    public final int kind;

    public ScoreOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (this.kind == 0) {
            return Integer.compare(((ScoredItem) a).score, ((ScoredItem) b).score);
        }
        return Integer.compare(((SortableItem) a).score, ((SortableItem) b).score);
    }
}
