/*
 * getOrCreate lazily fills the sparse items array: the first call for a key stores a new
 * SparseValue, and later calls return that same instance. items must be assigned before use, since
 * it is dereferenced unchecked.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseHolder {
    public SparseArray items;
    public int count;
    public Set keys;

    public final SparseValue getOrCreate(int key) {
        SparseArray items = this.items;
        SparseValue existing = (SparseValue) items.get(key);
        if (existing == null) {
            existing = new SparseValue();
            items.put(key, existing);
        }
        return existing;
    }
}
