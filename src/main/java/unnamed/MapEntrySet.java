/*
 * Presents an ArrayMap as a live Set in one of two modes chosen by kind: 0 views the map's
 * entries, any other value views its keys. Queries, removals and clearing act directly on the
 * backing map, so changes show up in the map and the set at once, while add and addAll always
 * throw. Bulk operations use AbstractSet and AbstractCollection, which call back into this class's
 * contains, remove and iterator.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public final class MapEntrySet extends AbstractSet implements Set, KMutableSet {
    /**
     * Selects the view: 0 means entries are the elements, any other value means keys are.
     */
    public final int kind;
    /**
     * Backing map shared with its owner; this set holds no elements of its own.
     */
    public final ArrayMap map;

    public MapEntrySet(ArrayMap map, int kind) {
        super();
        this.kind = kind;
        this.map = map;
    }

    /**
     * Neither view accepts insertions; in the entry view a non-entry argument fails with
     * ClassCastException and a null one with NullPointerException before the unsupported-operation
     * error.
     */
    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        int i = this.kind;
        // A null collection fails here with NullPointerException instead of
        // UnsupportedOperationException.
        collection.getClass();
        switch (i) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        int i = this.kind;
        ArrayMap arrayMap = this.map;
        switch (i) {
            case 0:
                // Anything that is not a Map.Entry can never be an element of the entry view.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                arrayMap.getClass();
                // An entry matches only if its key is present and the stored value equals its
                // value: with the map holding a=1, entry a=1 yields true but a=2 yields false.
                int index = arrayMap.indexOfKey(entry.getKey());
                if (index >= 0) {
                    if (Closeables.areEqual(arrayMap.valueAt(index), entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                // In the key view, membership is simply key presence in the map.
                return arrayMap.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                // AbstractCollection checks each element of the argument with this class's
                // contains, so the entry view compares both key and value.
                return super.containsAll(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        int i = this.kind;
        ArrayMap arrayMap = this.map;
        switch (i) {
            case 0:
                // Iteration is delegated to the ArrayMap's own entry or key view, so element order
                // is the map's internal order.
                return arrayMap.entrySet().iterator();
            default:
                return arrayMap.keySet().iterator();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        int i = this.kind;
        boolean removed = true;
        ArrayMap arrayMap = this.map;
        switch (i) {
            case 0:
                // An entry is removed only when both key and value match; removing a=2 from a map
                // holding a=1 returns false and leaves the map unchanged.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    arrayMap.getClass();
                    int index = arrayMap.indexOfKey(entry.getKey());
                    if (index >= 0) {
                        if (Closeables.areEqual(arrayMap.valueAt(index), entry.getValue())) {
                            arrayMap.removeAt(index);
                            return removed;
                        }
                    }
                }
                return false;
            default:
                // The key view removes the mapping for that key and reports whether one existed.
                int keyIndex = arrayMap.indexOfKey(obj);
                if (keyIndex < 0) {
                    removed = false;
                } else {
                    arrayMap.removeAt(keyIndex);
                }
                return removed;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        int i = this.kind;
        collection.getClass();
        switch (i) {
            case 0:
                // AbstractSet removes the items one by one through this set's remove or its iterator.
                return super.removeAll(collection);
            default:
                return super.removeAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        int i = this.kind;
        collection.getClass();
        switch (i) {
            case 0:
                // AbstractCollection walks this set's iterator and removes, through that iterator,
                // each element not contained in the argument.
                return super.retainAll(collection);
            default:
                return super.retainAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views always report the entry count.
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}
