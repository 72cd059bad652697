package unnamed;

public final class CloneableStateAlt extends MessageBuilder implements CloneableMessage {
    @Override
    public final MessageBase getDefaultInstance() {
        return this.defaultInstance;
    }

    public CloneableStateAlt(MessageBase message) {
        super(message);
    }

    @Override
    public final Object clone() {
        // Clones through copyBuilder, not Object.clone.
        return copyBuilder();
    }
}
