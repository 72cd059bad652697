/*
 * Stores the chosen index; fail always throws UnsupportedOperationException, without a message,
 * and never returns.
 */
package unnamed;

/** A library function chosen by index. */
public final class IndexedFunction {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    /** For a method index a message does not answer. */
    public static void fail() {
        throw new UnsupportedOperationException();
    }
}
