/*
 * Keeps one MessageSchema per message class in a concurrent cache, building it on first request. A
 * miss first checks that the class is a ProtoMessage or, when a base class is configured, extends
 * it; then it reads the class's MessageInfo from the factory table. Its flags choose between a
 * ReflectiveSchema and a schema built by SchemaBuilders, and between the full or lite sources.
 * Unrecognized classes and a missing lite extension registry log a message and yield null, which
 * is not cached, so the same checks run again on the next call.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    /**
     * Process-wide shared instance, so every caller that uses it shares one cache.
     */
    public static final SchemaRegistry DEFAULT = new SchemaRegistry();
    /**
     * Maps message Class to its MessageSchema; safe for concurrent reads and inserts.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final Table factory = new Table(1);

    public final MessageSchema getOrCreateMessageInfo(Class messageType) {
        Closeables.requireNotNull(messageType, "messageType");
        ConcurrentHashMap cache = this.cache;
        MessageSchema schema = (MessageSchema) cache.get(messageType);
        // Only a cache miss does the costly lookup and construction below.
        if (schema == null) {
            Table table = this.factory;
            Class messageClass = SchemaSources.baseClass;
            boolean isRecognizedClass;
            if (ProtoMessage.class.isAssignableFrom(messageType)) {
                isRecognizedClass = true;
            } else {
                messageClass = SchemaSources.baseClass;
                // If no base class is configured, every class passes this check.
                isRecognizedClass = messageClass == null || messageClass.isAssignableFrom(messageType);
            }
            if (!isRecognizedClass) {
                Logger.warn("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                return null;
            }
            MessageInfo typeInfo = ((SchemaTable) table.table).infoFor(messageType);
            // Bit value 2 takes precedence over bit 1: flags 3 gives 3 & 2 = 2, so the reflective
            // path runs and bit 1 is never consulted.
            if ((typeInfo.flags & 2) == 2) {
                if (ProtoMessage.class.isAssignableFrom(messageType)) {
                    ProtoMessage defaultInstance = typeInfo.defaultInstance;
                    schema = new ReflectiveSchema(SchemaSources.fullFactory, Extensions.fullRegistry, defaultInstance);
                } else {
                    FieldFactory fieldFactory = SchemaSources.liteFactory;
                    ExtensionRegistry extensionRegistry = Extensions.liteRegistry;
                    // Without the lite registry no schema can be built; null is returned and
                    // nothing is cached.
                    if (extensionRegistry == null) {
                        Logger.error("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    schema = new ReflectiveSchema(fieldFactory, extensionRegistry, typeInfo.defaultInstance);
                }
            } else if (ProtoMessage.class.isAssignableFrom(messageType)) {
                // Bit value 1 decides whether the extension registry is passed: flags 1 builds
                // with Extensions.fullRegistry, flags 0 passes null.
                if ((typeInfo.flags & 1) == 1) {
                    schema = SchemaBuilders.create(typeInfo, FieldsSource.fullFields, FieldReaders.fullReader, SchemaSources.fullFactory, Extensions.fullRegistry, Verifiers.fullVerifier);
                } else {
                    schema = SchemaBuilders.create(typeInfo, FieldsSource.fullFields, FieldReaders.fullReader, SchemaSources.fullFactory, null, Verifiers.fullVerifier);
                }
            } else if ((typeInfo.flags & 1) == 1) {
                ExtensionRegistry extensionRegistry = Extensions.liteRegistry;
                if (extensionRegistry == null) {
                    Logger.error("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                schema = SchemaBuilders.create(typeInfo, FieldsSource.liteFields, FieldReaders.liteReader, SchemaSources.liteFactory, extensionRegistry, Verifiers.liteVerifier);
            } else {
                schema = SchemaBuilders.create(typeInfo, FieldsSource.liteFields, FieldReaders.liteReader, SchemaSources.liteFactory, null, Verifiers.liteVerifier);
            }
            // Two threads may both build a schema for the same class; putIfAbsent keeps the first
            // stored one and both callers return that same instance.
            MessageSchema existing = (MessageSchema) cache.putIfAbsent(messageType, schema);
            return existing != null ? existing : schema;
        }
        return schema;
    }
}
