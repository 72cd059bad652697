/*
 * Describes a message type's layout for the parser: its default instance, its field objects and
 * flags read from an info string.
 */
package unnamed;

/**
 * How a message type is laid out: its default instance and its field objects. flags is the info
 * string's first char; bit 1 marks proto2 syntax, bit 2 the message-set wire form.
 */
public final class MessageInfo {
    public final ProtoMessage defaultInstance;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.objects = objects;
        // An empty info string gives flags 0; otherwise flags take the first char's numeric value.
        this.flags = info.isEmpty() ? 0 : info.charAt(0);
    }
}
