/*
 * A MessageBuilder whose getDefaultInstance returns the inherited defaultInstance field, and whose
 * clone returns whatever the inherited copyBuilder produces.
 */
package unnamed;

public final class CloneableState extends MessageBuilder implements CloneableMessage {
    @Override
    public final ProtoMessage getDefaultInstance() {
        return this.defaultInstance;
    }

    public CloneableState(ProtoMessage message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
