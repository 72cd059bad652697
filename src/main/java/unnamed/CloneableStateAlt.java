/*
 * Shares the same shape: getDefaultInstance hands back the inherited defaultInstance, and clone
 * delegates to copyBuilder, so a copy is whatever that inherited method builds.
 */
package unnamed;

public final class CloneableStateAlt extends MessageBuilder implements CloneableMessage {
    @Override
    public final ProtoMessage getDefaultInstance() {
        return this.defaultInstance;
    }

    public CloneableStateAlt(ProtoMessage message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
