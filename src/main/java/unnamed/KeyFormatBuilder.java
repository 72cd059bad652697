/*
 * Builds KeyFormat messages, starting from the default instance the caller passes in.
 */
package unnamed;

public final class KeyFormatBuilder extends MessageBuilder {
    public KeyFormatBuilder(KeyFormat defaultInstance) {
        super(defaultInstance);
    }
}
