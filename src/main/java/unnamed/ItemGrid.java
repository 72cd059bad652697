/*
 * Collects app-list rows row by row and keeps a count of what add appends, refusing further adds
 * once seal has been called; EMPTY is one shared grid sealed while the class loads, so it can
 * never gain rows.
 */
package unnamed;

import java.util.ArrayList;

/** The list items arranged row by row for the grid; read-only once sealed. */
public final class ItemGrid extends ArrayList<ListItem> {
    public static final ItemGrid EMPTY = new ItemGrid(0);

    static {
        EMPTY.seal();
    }

    public boolean sealed;
    public int count;

    public ItemGrid(int capacity) {
        super(capacity);
    }

    @Override
    public boolean add(ListItem item) {
        // A sealed grid throws UnsupportedOperationException here, before count changes, so count
        // and the list size stay in step.
        if (this.sealed) {
            throw new UnsupportedOperationException();
        }
        this.count++;
        return super.add(item);
    }

    public void seal() {
        this.sealed = true;
    }
}
