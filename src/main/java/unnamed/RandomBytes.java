/*
 * Returns a new array of size bytes, filled from the SecureRandom that pool hands out; size 0
 * gives an empty array.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class RandomBytes {
    public static final ThreadLocalFactory pool = new ThreadLocalFactory(5);

    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        ((SecureRandom) pool.get()).nextBytes(bytes);
        return bytes;
    }
}
