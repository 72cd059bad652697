/*
 * Keeps the process-wide table of primitive constructors and wrappers as one LookupTables object
 * in an AtomicReference. Each change copies the current tables into a StateHolder, changes that,
 * builds a new LookupTables from it and publishes it with one set; readers that call get() receive
 * the tables as they were at their last set. Both writing methods are synchronized, so two writers
 * cannot both start from the same tables and lose one change.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class MutablePrimitiveRegistry {
    public static final MutablePrimitiveRegistry instance;
    public final AtomicReference registry;

    static {
        instance = new MutablePrimitiveRegistry();
    }

    public MutablePrimitiveRegistry() {
        StateHolder state = new StateHolder(9);
        LookupTables lookup = new LookupTables(state);
        // The first tables come from a StateHolder made by its int constructor, before any
        // registration.
        this.registry = new AtomicReference(lookup);
    }

    /**
     * Writers are serialized, and each new table set replaces the old one in a single atomic set.
     * Readers always see one whole snapshot.
     */
    public final synchronized void register(ConstructorEntry constructor) {
        StateHolder state = new StateHolder((LookupTables) this.registry.get());
        HashMap store = (HashMap) state.store;
        // Constructors are keyed by the pair of the constructor's key class and
        // PrimitiveType.class.
        ConstructorKey key = new ConstructorKey(constructor.keyClass, PrimitiveType.class);

        // The first constructor stored under a key stays. A later one under the same key is
        // reported unless it is the very same instance.
        if (store.containsKey(key)) {
            ConstructorEntry existing = (ConstructorEntry) store.get(key);
            if (!existing.equals(constructor) || constructor != existing) {
                Logger.reportConflict(key, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
            }
        } else {
            store.put(key, constructor);
        }

        // Only after the store is changed are new tables built and published; readers never see
        // half-made tables.
        LookupTables lookup = new LookupTables(state);
        this.registry.set(lookup);
    }

    public final synchronized void registerWrapper(PrimitiveWrapper wrapper) {
        StateHolder state = new StateHolder((LookupTables) this.registry.get());
        // Same copy, change and publish steps as register, with StateHolder deciding how the
        // wrapper is stored.
        state.registerWrapper(wrapper);
        LookupTables lookup = new LookupTables(state);
        this.registry.set(lookup);
    }
}
