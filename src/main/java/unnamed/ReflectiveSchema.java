/*
 * Implements the message schema by walking the default instance's non-static declared fields with
 * reflection. Equality compares them pairwise, hashing folds their hashes, and merging copies
 * every source field that differs from the default. Every wire-format call throws
 * UnsupportedOperationException, so any byte parsing routed to this schema fails. isInitialized
 * always answers true and makeImmutable does nothing.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A message schema over the message class's own fields, found by reflection. It has no field
 * numbers, so the wire-format operations are unsupported.
 */
public final class ReflectiveSchema implements MessageSchema {
    public final FieldFactory unknownFields;
    public final ExtensionRegistry extensions;
    public final ProtoMessage defaultInstance;

    public ReflectiveSchema(FieldFactory unknownFields, ExtensionRegistry extensions, ProtoMessage defaultInstance) {
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.defaultInstance = defaultInstance;
    }

    /**
     * Rebuilt on every call from the default instance's class, so both messages being compared or
     * merged are read through that class's fields; setAccessible opens private fields to get and
     * set.
     */
    private List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : defaultInstance.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object get(Field field, Object message) {
        try {
            return field.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equalsMessages(ProtoMessage first, ProtoMessage second) {
        for (Field field : fields()) {
            // Objects.equals treats two nulls as equal and compares boxed primitives by value; the
            // first differing field ends the loop.
            if (!Objects.equals(get(field, first), get(field, second))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getSerializedSize(ProtoMessage message) {
        throw new UnsupportedOperationException("no wire format");
    }

    @Override
    public int hashCodeOf(ProtoMessage message) {
        int hash = 0;
        for (Field field : fields()) {
            // Multiplying by 53 before each addition makes field order matter: hashes 1 then 2
            // give 0*53+1=1, then 1*53+2=55. A null field adds 0.
            hash = hash * 53 + Objects.hashCode(get(field, message));
        }
        return hash;
    }

    @Override
    public boolean isInitialized(Object message) {
        // Without required fields every message is initialized.
        return true;
    }

    @Override
    public void makeImmutable(Object message) {
        // The fields are plain values; there is no mutable state to freeze.
    }

    @Override
    public void mergeFrom(Object target, Object source) {
        try {
            // Fields the source leaves at their defaults keep the target's values.
            for (Field field : fields()) {
                Object value = field.get(source);
                // A source that sets a field back to its default value therefore cannot clear the
                // target's value through this merge.
                if (!Objects.equals(value, field.get(defaultInstance))) {
                    field.set(target, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void mergeFromBytes(Object target, byte[] data, int offset, int limit, Slot slot) {
        throw new UnsupportedOperationException("no wire format");
    }

    @Override
    public void mergeFromReader(Object target, ProtoReader reader, ExtensionRegistry registry) {
        throw new UnsupportedOperationException("no wire format");
    }

    @Override
    public Object newInstance() {
        // Dispatch 3 on the default instance yields a fresh message of the same class.
        return defaultInstance.invokeMethod(3);
    }

    @Override
    public void writeTo(Object message, Table table) {
        throw new UnsupportedOperationException("no wire format");
    }
}
