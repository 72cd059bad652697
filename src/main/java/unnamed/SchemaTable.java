/*
 * Resolves a class to its MessageInfo through the default instance that registerDefaultInstance
 * stored, asking it for dispatch 2. An unregistered class raises IllegalArgumentException.
 */
package unnamed;

/** Finds a message type's MessageInfo through its registered default instance. */
public final class SchemaTable {
    public MessageInfo infoFor(Class messageType) {
        ProtoMessage instance = (ProtoMessage) ProtoMessage.defaultInstances.get(messageType);
        if (instance == null) {
            throw new IllegalArgumentException("Unable to get message info for " + messageType.getName());
        }
        return (MessageInfo) instance.invokeMethod(2);
    }
}
