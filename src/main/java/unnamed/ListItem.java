/*
 * Base of every app-list row, holding the view type that the adapter switches on; the type is
 * fixed at construction.
 */
package unnamed;

/**
 * A row of the app list; viewType is the adapter's view type: 0 app, 1 group header,
 * 2 placeholder.
 */
public abstract class ListItem {
    public final int viewType;

    public ListItem(int viewType) {
        this.viewType = viewType;
    }
}
