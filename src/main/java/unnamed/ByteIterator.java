/*
 * Walks a KeyParams from index 0 up to size(), returning each byte boxed as a Byte; size is read
 * again on every call, and remove keeps Iterator's throwing default.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteIterator implements Iterator {
    private final KeyParams bytes;
    private int position;

    public ByteIterator(KeyParams bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean hasNext() {
        return position < bytes.size();
    }

    @Override
    public Object next() {
        if (position >= bytes.size()) {
            throw new NoSuchElementException();
        }
        return Byte.valueOf(bytes.byteAt(position++));
    }
}
