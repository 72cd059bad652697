/*
 * Immutable value holding a group key, its display title, a score and the list of items it groups.
 */
package unnamed;

import java.util.List;

/** A group of search hits, scored by its best hit. */
public final class ScoredItem {
    public final String group;
    public final String title;
    public final int score;
    public final List items;

    public ScoredItem(String group, String title, int score, List items) {
        this.group = group;
        this.title = title;
        this.score = score;
        this.items = items;
    }
}
