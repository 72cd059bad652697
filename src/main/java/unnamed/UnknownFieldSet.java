/*
 * A new set has count 0 and zero-length arrays, so it holds nothing.
 */
package unnamed;

/** Fields a message did not know, as parallel arrays: tags (field number << 3 | wire type) and values. */
public final class UnknownFieldSet {
    public int count;
    public int[] tags = new int[0];
    public Object[] values = new Object[0];
}
