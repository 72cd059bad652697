/*
 * Declares the operations a schema supplies for one message type: creating instances, merging from
 * a message, a reader or a byte range, writing, sizing, equality, hashing, initialization checks
 * and making a message immutable.
 */
package unnamed;

public interface MessageSchema {
    boolean equalsMessages(ProtoMessage first, ProtoMessage second);

    int getSerializedSize(ProtoMessage message);

    int hashCodeOf(ProtoMessage message);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void mergeFrom(Object target, Object source);

    void mergeFromBytes(Object target, byte[] data, int offset, int limit, Slot slot);

    void mergeFromReader(Object target, ProtoReader reader, ExtensionRegistry registry);

    Object newInstance();

    void writeTo(Object message, Table table);
}
