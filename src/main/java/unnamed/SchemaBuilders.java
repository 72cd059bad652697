/*
 * Builds every message schema as a ReflectiveSchema over the info's default instance, taking only
 * the unknown-field factory and the extension registry from the other arguments.
 */
package unnamed;

public final class SchemaBuilders {
    /** Builds the schema of the message type that info describes. */
    public static MessageSchema create(MessageInfo info, FieldsSource instances, FieldReaders lists, FieldFactory unknownFields, ExtensionRegistry extensions, Verifiers maps) {
        return new ReflectiveSchema(unknownFields, extensions, info.defaultInstance);
    }
}
