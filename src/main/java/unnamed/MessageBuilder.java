/*
 * Wraps a message type's default instance and makes new builders from it.
 */
package unnamed;

/** A builder over a message's default instance. */
public class MessageBuilder {
    public final ProtoMessage defaultInstance;

    public MessageBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }

    /** A new builder for the same message type. */
    public final Object copyBuilder() {
        // Each call asks the default instance for a new builder; the result is typed as Object, so
        // callers cast it.
        return defaultInstance.createBuilder();
    }
}
