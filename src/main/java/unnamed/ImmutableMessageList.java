/*
 * Wraps the ProtoMessage given to the constructor; getMessage returns the inherited message field
 * and clone delegates to the inherited copy.
 */
package unnamed;

public final class ImmutableMessageList extends AbstractMessage implements CloneableMessage {
    @Override
    public final ProtoMessage getMessage() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    public ImmutableMessageList(ProtoMessage message) {
        super(message);
    }
}
