/*
 * Reads an immutable byte sequence through size, byteAt, copyTo and an iterator, which subclasses
 * supply; EMPTY is a shared zero-length instance. hashCode is derived from those bytes alone and
 * cached in hash after the first call.
 */
package unnamed;

import java.util.Iterator;

/** An immutable sequence of bytes, as protobuf's ByteString. */
public abstract class KeyParams implements Iterable {
    public static final ByteArrayString EMPTY = new ByteArrayString(new byte[0]);
    // The cached hashCode; 0 until computed.
    public int hash;

    public abstract byte byteAt(int index);

    /** Copies the first count bytes into the start of target. */
    public abstract void copyTo(byte[] target, int count);

    public abstract int size();

    @Override
    public abstract Iterator iterator();

    @Override
    public final int hashCode() {
        // A zero in hash means the hash is not yet computed, which is why a computed 0 is stored
        // as 1 below.
        int h = hash;
        if (h == 0) {
            int size = size();
            h = size;
            for (int i = 0; i < size; i++) {
                // The hash starts from the size and folds in each byte, sign included. For bytes
                // {1, 2}: h = 2, then 2*31+1 = 63, then 63*31+2 = 1955.
                h = h * 31 + byteAt(i);
            }
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }
}
