/*
 * One public field; the no-argument constructor leaves it null.
 */
package unnamed;

/** A mutable reference to one value. */
public final class ValueHolder {
    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
