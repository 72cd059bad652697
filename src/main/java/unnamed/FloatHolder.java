/*
 * Its public value field is read and written directly, with no synchronization.
 */
package unnamed;

/** A mutable float that several listeners share. */
public final class FloatHolder {
    public float value;
}
