/*
 * One comparator class whose sortType selects the ordering. Case 0 sorts by score, 1 by sort key
 * and 2 by prefetch-task priority. Cases 3, 5 and any other value compare names or labels ignoring
 * case, and case 4 compares map entries by string key. Each case casts its arguments, so objects
 * of the wrong type throw ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

public final class SortComparator implements Comparator {
	public final int sortType;
	
	public SortComparator( int sortType ) { this.sortType = sortType; }
	
	@Override
	public int compare( Object a, Object b ) {
		switch (sortType) {
			case 0: return Closeables.compareValues(((ScoredItem)a).score, ((ScoredItem)b).score);
			case 1: return Closeables.compareValues(((SortableItem)a).sortKey, ((SortableItem)b).sortKey);
			case 2: {
				// Tasks with a view first, then immediate ones, then by velocity (descending) and distance (ascending)
				PrefetchTask task = (PrefetchTask)a;
				PrefetchTask task1 = (PrefetchTask)b;
				RecyclerView view = task.recyclerView;
				// Exactly one task has a RecyclerView; that one sorts first, by returning -1 when
				// a has it.
				if ((view == null) != (task1.recyclerView == null)) {
					return view == null ? 1 : -1;
				}
				if (task.immediate != task1.immediate) {
					return task.immediate ? -1 : 1;
				}
				// A task with velocity 3 against one with velocity 5 gives 2, so the faster task
				// sorts first. Distances 10 and 4 then give 6, so the nearer task sorts first.
				int deltaVelocity = task1.velocity - task.velocity;
				if (deltaVelocity != 0) return deltaVelocity;
				return task.distance - task1.distance;
			}
			// Lowercasing with Locale.ROOT gives the same case-insensitive order whatever the
			// device language.
			case 3: return Closeables.compareValues(((IconPack)a).name.toLowerCase(Locale.ROOT), ((IconPack)b).name.toLowerCase(Locale.ROOT));
			case 4: {
				Map.Entry entry = (Map.Entry)a;
				Map.Entry entry1 = (Map.Entry)b;
				return Closeables.compareValues((String)entry.getKey(), (String)entry1.getKey());
			}
			case 5: return Closeables.compareValues(((NamedEntry)a).label.toLowerCase(Locale.ROOT), ((NamedEntry)b).label.toLowerCase(Locale.ROOT));
			default: return Closeables.compareValues(((NamedEntry)a).label.toLowerCase(Locale.ROOT), ((NamedEntry)b).label.toLowerCase(Locale.ROOT));
		}
	}
}
