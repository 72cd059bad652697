/*
 * Maps long keys to values in two parallel arrays kept sorted by key, so lookups use binary
 * search. Removed entries are marked with the shared DELETED sentinel rather than shifted out, and
 * needsGc records that such marks may exist. size, valueAt and toString compact them away first;
 * append and insert compact only when the arrays are full. append takes a fast path for keys above
 * every stored key and falls back to insert otherwise. Arrays grow to capacities of (2^n - 12) / 8
 * slots.
 */
package unnamed;

import java.util.Arrays;

public final class ItemList implements Cloneable {
    /**
     * When true, slots below size may hold DELETED, so compaction must run before counting,
     * indexing or growing.
     */
    public boolean needsGc;
    public int size;

    /**
     * Keys in [0, size) stay strictly ascending, which the binary searches in get and insert rely
     * on.
     */
    public long[] keys;

    public Object[] values;

    public ItemList() {
        // smallest allocation of at least 80 bytes, in the form 2^n - 12
        int n;
        int i = 4;
        while (true) {
            if (i >= 32) {
                n = 80;
                break;
            }
            n = (1 << i) - 12;
            if (80 <= n) {
                break;
            }
            i++;
        }
        // The loop tries 4, 20 and 52 bytes, stops at 116 when i is 7, and so gives 14 slots in
        // each array.
        int capacity = n / 8;
        this.keys = new long[capacity];
        this.values = new Object[capacity];
    }

    /**
     * A key larger than the last stored key is placed at the end with no search. A smaller or
     * equal key goes to insert, which replaces an existing entry or shifts later entries right.
     */
    public final void append(long key, Long value) {
        int count = this.size;
        if (count == 0 || key > this.keys[count - 1]) {
            // Compacting only when full lets freed slots absorb the append before the arrays grow.
            if (this.needsGc && count >= this.keys.length) {
                // compact out deleted entries
                long[] keyArray = this.keys;
                Object[] valueArray = this.values;
                int kept = 0;
                for (int index = 0; index < count; index++) {
                    Object entry = valueArray[index];
                    if (entry != Sentinels.DELETED) {
                        if (index != kept) {
                            keyArray[kept] = keyArray[index];
                            valueArray[kept] = entry;
                            valueArray[index] = null;
                        }
                        kept++;
                    }
                }
                this.needsGc = false;
                this.size = kept;
            }
            int newIndex = this.size;
            if (newIndex >= this.keys.length) {
                // grow to the next allocation size of the form 2^n - 12 bytes
                int bytes = (newIndex + 1) * 8;
                for (int shift = 4; shift < 32; shift++) {
                    int candidate = (1 << shift) - 12;
                    if (bytes <= candidate) {
                        bytes = candidate;
                        break;
                    }
                }
                int capacity = bytes / 8;
                this.keys = Arrays.copyOf(this.keys, capacity);
                this.values = Arrays.copyOf(this.values, capacity);
            }
            this.keys[newIndex] = key;
            this.values[newIndex] = value;
            this.size = newIndex + 1;
            return;
        }
        insert(key, value);
    }

    public final Object get(long key) {
        // Only the live range [0, size) is searched, so spare slots past size never match.
        int index = Arrays.binarySearch(this.keys, 0, this.size, key);
        if (index < 0 || this.values[index] == Sentinels.DELETED) {
            // A missing or deleted key yields a boxed -1, not null, so callers cannot tell it
            // apart from a stored -1.
            return (long) -1;
        }
        return this.values[index];
    }

    @Override
    public final ItemList clone() {
        try {
            ItemList itemList = (ItemList) super.clone();
            // The arrays are copied so later inserts on either map leave the other unchanged; the
            // stored value objects themselves are shared.
            itemList.keys = this.keys.clone();
            itemList.values = this.values.clone();
            return itemList;
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice, since the class implements Cloneable; the checked exception
            // is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    public final void insert(long key, Object value) {
        Object[] valueArray;
        Object deleted = Sentinels.DELETED;
        long[] keyArray = this.keys;
        int count = this.size;
        int found = Arrays.binarySearch(keyArray, 0, count, key);
        // An existing key is overwritten in place, and size does not change.
        if (found >= 0) {
            this.values[found] = value;
            return;
        }
        // A negative search result encodes the insertion point as its bitwise complement.
        int index = ~found;
        // If the insertion point holds a DELETED slot, the branch is skipped and that slot is
        // reused directly with no shifting.
        if (index >= this.size || (valueArray = this.values)[index] != deleted) {
            if (this.needsGc && this.size >= this.keys.length) {
                // compact out deleted entries
                long[] compactKeys = this.keys;
                Object[] compactValues = this.values;
                int position = 0;
                int kept = 0;
                while (position < this.size) {
                    Object entry = compactValues[position];
                    if (entry != Sentinels.DELETED) {
                        if (position != kept) {
                            compactKeys[kept] = compactKeys[position];
                            compactValues[kept] = entry;
                            compactValues[position] = null;
                        }
                        kept++;
                    }
                    position++;
                }
                this.needsGc = false;
                this.size = kept;
                // Compaction moves entries down, so the insertion point found earlier is stale and
                // must be searched again.
                index = ~Arrays.binarySearch(this.keys, 0, kept, key);
            }
            int currentSize = this.size;
            if (currentSize >= this.keys.length) {
                // grow to the next allocation size of the form 2^n - 12 bytes
                int bytes = (currentSize + 1) * 8;
                for (int shift = 4; shift < 32; shift++) {
                    int candidate = (1 << shift) - 12;
                    if (bytes <= candidate) {
                        bytes = candidate;
                        break;
                    }
                }
                int capacity = bytes / 8;
                this.keys = Arrays.copyOf(this.keys, capacity);
                this.values = Arrays.copyOf(this.values, capacity);
            }
            // For example, with size 3 and index 1, two entries move from slots 1–2 to slots 2–3.
            int moveCount = this.size - index;
            if (moveCount != 0) {
                long[] movedKeys = this.keys;
                int next = index + 1;
                System.arraycopy(movedKeys, index, movedKeys, next, moveCount);
                Object[] movedValues = this.values;
                // Shifts values[index, size) to start at next, matching the key shift just above.
                kotlin.collections.ArraysKt.copyInto(movedValues, movedValues, next, index, this.size);
            }
            this.keys[index] = key;
            this.values[index] = value;
            this.size++;
            return;
        }
        // The reused slot is already counted in size, so size is not increased.
        this.keys[index] = key;
        valueArray[index] = value;
    }

    public final int size() {
        // Compacting first makes the returned count exclude deleted entries.
        if (this.needsGc) {
            int count = this.size;
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int kept = 0;
            for (int index = 0; index < count; index++) {
                Object entry = valueArray[index];
                if (entry != Sentinels.DELETED) {
                    if (index != kept) {
                        keyArray[kept] = keyArray[index];
                        valueArray[kept] = entry;
                        valueArray[index] = null;
                    }
                    kept++;
                }
            }
            this.needsGc = false;
            this.size = kept;
        }
        return this.size;
    }

    @Override
    public final String toString() {
        // Calling size() compacts the arrays, so the loop below sees only live entries.
        if (size() <= 0) {
            return "{}";
        }
        // The initial capacity assumes about 28 characters per entry.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int count = this.size;
        for (int index = 0; index < count; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[index]);
            sb.append('=');
            Object valueAt = valueAt(index);
            // A map stored as its own value is printed as a label, which avoids endless recursion
            // through toString.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public final Object valueAt(int i) {
        if (i >= 0 && i < this.size) {
            // Compacts before reading so that i counts only live entries.
            if (this.needsGc) {
                long[] keyArray = this.keys;
                Object[] valueArray = this.values;
                int kept = 0;
                for (int index = 0; index < this.size; index++) {
                    Object entry = valueArray[index];
                    if (entry != Sentinels.DELETED) {
                        if (index != kept) {
                            keyArray[kept] = keyArray[index];
                            valueArray[kept] = entry;
                            valueArray[index] = null;
                        }
                        kept++;
                    }
                }
                this.needsGc = false;
                this.size = kept;
            }
            return this.values[i];
        }
        String message = "Expected index to be within 0..size()-1, but was " + i;
        throw new IllegalArgumentException(message);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
