/*
 * Wraps one app entry as a list item, passing 0 to ListItem.
 */
package unnamed;

/** An app row. */
public final class AppItem extends ListItem {
    public final NamedEntry entry;

    public AppItem(NamedEntry entry) {
        super(0);
        this.entry = entry;
    }
}
