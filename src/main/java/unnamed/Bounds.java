/*
 * Mutable rectangle edges stored with the RecyclerView view holder they belong to.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class Bounds {
	public RecyclerView.ViewHolder owner;
	public int left, top, right, bottom;
}
