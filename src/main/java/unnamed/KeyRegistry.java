/*
 * Records, per key class, the key manager registered for it and whether that manager may generate
 * new keys; wrappers are passed through to the shared MutablePrimitiveRegistry. Both maps are
 * static and shared by the whole process.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Key managers by key class, with whether each may make new keys; wrappers go to MutablePrimitiveRegistry. */
public final class KeyRegistry {
    static final ConcurrentHashMap managers = new ConcurrentHashMap();
    static final ConcurrentHashMap newKeyAllowed = new ConcurrentHashMap();

    public static void registerWrapper(PrimitiveWrapper wrapper) {
        // Wrapper registration is delegated, so it follows MutablePrimitiveRegistry's rules.
        MutablePrimitiveRegistry.instance.registerWrapper(wrapper);
    }

    /** The first manager registered for a key class stays. */
    public static synchronized void registerKeyManager(KeyManagerSpec manager, boolean newKeyAllowed) {
        managers.putIfAbsent(manager.keyClass, manager);
        // Unlike the manager, the flag is overwritten on each call, so a second registration for
        // the same key class keeps the first manager but changes the flag to the latest value.
        KeyRegistry.newKeyAllowed.put(manager.keyClass, newKeyAllowed);
    }
}
