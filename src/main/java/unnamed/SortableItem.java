/*
 * Immutable record of one hit; ScoreOrder kind 1 compares these by their score field.
 */
package unnamed;

/** A search hit: the entry, its score (lower is better) and its normalized label. */
public final class SortableItem {
    public final NamedEntry entry;
    public final int score;
    public final String sortKey;

    public SortableItem(NamedEntry entry, int score, String sortKey) {
        this.entry = entry;
        this.score = score;
        this.sortKey = sortKey;
    }
}
