/*
 * obtain reuses a record from a shared pool that holds up to 20, and creates a new one when the
 * pool is empty.
 */
package unnamed;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

/** What the layout bookkeeping keeps per view holder: flags and the pre- and post-layout info. */
public final class InfoRecord {
    public static final Pools.SimplePool pool = new Pools.SimplePool(20);

    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    public static InfoRecord obtain() {
        // acquire returns null when the pool is empty, which is the case the next line handles.
        InfoRecord record = (InfoRecord) pool.acquire();
        return record == null ? new InfoRecord() : record;
    }
}
