/*
 * Keeps a message for its subclasses; copy gets a builder from that message through createBuilder,
 * which is dispatch 4.
 */
package unnamed;

/** A builder over a message's default instance. */
public abstract class ValueWrapper {
    public final ProtoMessage value;

    public ValueWrapper(ProtoMessage value) {
        this.value = value;
    }

    public abstract ProtoMessage getValue();

    /** A new builder for the same message type. */
    public final Object copy() {
        return value.createBuilder();
    }
}
