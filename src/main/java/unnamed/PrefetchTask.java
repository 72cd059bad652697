/*
 * Holds the fields by which a RecyclerView prefetch job is ordered.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A prefetch job of a RecyclerView, ordered by SortComparator kind 2. */
public final class PrefetchTask {
    public boolean immediate;
    public int velocity;
    public int distance;
    public RecyclerView recyclerView;
}
