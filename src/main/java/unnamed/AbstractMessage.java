/*
 * Keeps the message passed at construction and leaves getMessage to subclasses; copy calls
 * createBuilder on that stored message.
 */
package unnamed;

/** A builder over a message's default instance. */
public abstract class AbstractMessage {
    public final ProtoMessage message;

    public AbstractMessage(ProtoMessage message) {
        this.message = message;
    }

    public abstract ProtoMessage getMessage();

    /** A new builder for the same message type. */
    public final Object copy() {
        return message.createBuilder();
    }
}
