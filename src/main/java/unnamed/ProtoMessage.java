/*
 * Base class of the messages, with a static registry of default instances keyed by class and a
 * parse path that goes through the schema registry. parseMessage asks the default instance for a
 * fresh message, copies the input bytes into an array, merges them through the class's schema and
 * then freezes the result. createBuilder and getDefaultInstance are further dispatches of the same
 * abstract invokeMethod(int).
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite protobuf messages. invokeMethod(int) answers: 0 memoized is-initialized,
 * 1 set it, 2 message info, 3 new instance, 4 new builder, 5 default instance, 6 parser.
 */
public abstract class ProtoMessage {
    /**
     * Shared across threads, so registration and SchemaTable's look-ups need no extra locking;
     * registering a class a second time replaces the first instance.
     */
    static final ConcurrentHashMap defaultInstances = new ConcurrentHashMap();
    public UnknownFieldSet unknownFields;

    public static void registerDefaultInstance(Class type, ProtoMessage instance) {
        defaultInstances.put(type, instance);
    }

    public static ProtoMessage parseMessage(ProtoMessage defaultInstance, KeyParams bytes, ExtensionRegistryLite registry) {
        // Dispatch 3 gives a new empty message to merge into, so the default instance itself is
        // never filled.
        ProtoMessage message = (ProtoMessage) defaultInstance.invokeMethod(3);
        byte[] data = new byte[bytes.size()];
        bytes.copyTo(data, data.length);
        MessageSchema schema = SchemaRegistry.DEFAULT.getOrCreateMessageInfo(message.getClass());
        schema.mergeFromBytes(message, data, 0, data.length, new Slot());
        // Freezing happens only after the merge has filled every field.
        schema.makeImmutable(message);
        return message;
    }

    /** Calls a public no-argument accessor, turning reflection failures into runtime exceptions. */
    public static Object invokeMethod(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Unchecked exceptions and errors from the accessor are rethrown unwrapped; only
            // checked causes get wrapped in a RuntimeException.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public abstract Object invokeMethod(int method);

    public final Object createBuilder() {
        return invokeMethod(4);
    }

    public final ProtoMessage getDefaultInstance() {
        return (ProtoMessage) invokeMethod(5);
    }
}
