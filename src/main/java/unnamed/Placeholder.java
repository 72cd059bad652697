/*
 * The placeholder row, view type 2, that pads a short column; it holds no data.
 */
package unnamed;

/** The empty cell that pads a short column in the multi-column layout. */
public final class Placeholder extends ListItem {
    public static final Placeholder EMPTY = new Placeholder();

    /**
     * The constructor is private, so the shared EMPTY is the only instance.
     */
    private Placeholder() {
        super(2);
    }
}
