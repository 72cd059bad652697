/*
 * Holds one mutable int, starting at 0, that its holders change in place.
 */
package unnamed;

/** An item position kept in step with insertions and removals. */
public final class Anchor {
    public int position;
}
