/*
 * View type 1 marks a header for the adapter, which keeps the group id and shows the title.
 */
package unnamed;

/** A group's header row. */
public final class GroupHeaderItem extends ListItem {
    public final String groupId;
    public final String title;

    public GroupHeaderItem(String groupId, String title) {
        super(1);
        this.groupId = groupId;
        this.title = title;
    }
}
