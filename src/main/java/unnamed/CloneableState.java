package unnamed;

public final class CloneableState extends MessageBuilder implements CloneableMessage {
    @Override
    public final MessageBase getDefaultInstance() {
        return this.defaultInstance;
    }

    public CloneableState(MessageBase message) {
        super(message);
    }

    @Override
    public final Object clone() {
        // Clones through copyBuilder, not Object.clone.
        return copyBuilder();
    }
}
