/*
 * The first get() on each thread creates that thread's own SecureRandom through initialValue, so
 * threads never share one generator.
 */
package unnamed;

import java.security.SecureRandom;

/** One SecureRandom per thread (kind 5, the only kind). */
public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        SecureRandom random = new SecureRandom();
        // Draws once so that the generator seeds itself now.
        random.nextLong();
        return random;
    }
}
