/*
 * Computes a value once, on the first getValue, by calling its Callback, and returns that same
 * value on every later call.
 */
package unnamed;

import kotlin.Lazy;

/** A value built once, on first use, by its Callback (thread-safe). */
public final class LazyValue implements Lazy {
    /**
     * Set to null once used, so the Callback and whatever it holds can be collected.
     */
    private Callback initializer;
    private volatile Object value;
    private volatile boolean initialized;

    public LazyValue(Callback initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        // Double-checked locking: the lock is taken only until the value exists. value is written
        // before initialized, and both are volatile, so a thread that sees initialized true also
        // sees the value.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // If invoke throws, initialized stays false and the next getValue calls the
                    // initializer again.
                    this.value = this.initializer.invoke();
                    this.initialized = true;
                    this.initializer = null;
                }
            }
        }
        return this.value;
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }
}
