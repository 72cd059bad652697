/*
 * Adds no behaviour to ItemViewHolder; its own type lets the adapter cast header holders.
 */
package unnamed;

import android.view.View;

/** A group header row; its label shows the group's title. */
public final class GroupHeaderHolder extends ItemViewHolder {
    public GroupHeaderHolder(View itemView, AppListController controller) {
        super(itemView, controller);
    }
}
