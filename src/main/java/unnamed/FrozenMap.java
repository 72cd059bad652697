/*
 * Provides a LinkedHashMap that can be frozen: put, putAll, remove and clear each call
 * checkMutable first, which reports an unsupported operation when the mutable flag is cleared. The
 * shared EMPTY instance is frozen in the static block. Keys and values must be non-null. Equality
 * and hashing compare byte-array values by content rather than identity, so two maps holding equal
 * bytes agree. mutableCopy returns a writable map with the same entries.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.Internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenMap extends LinkedHashMap
{
    /**
     * Shared instance whose flag is cleared at class load, so mutations on it go to
     * Logger.reportUnsupported.
     */
    public static final FrozenMap EMPTY;
    public boolean mutable;

    static
    {
        FrozenMap frozenMap = new FrozenMap();
        EMPTY = frozenMap;
        frozenMap.mutable = false;
    }

    public FrozenMap() {
        this.mutable = true;
    }

    /**
     * For byte arrays, seeds with the length and folds each signed byte as h*31+b, mapping a
     * result of 0 to 1; e.g. {1,2} gives (2*31+1)*31+2 = 1955. EnumLite values are reported as
     * unsupported and hash as 0 if that call returns; anything else uses its own hashCode.
     */
    public static int hashOf(Object o)
    {
        if (o instanceof byte[])
        {
            byte[] bytes = (byte[]) o;
            int length = bytes.length;
            int i = length;
            for (int i2 = 0; i2 < length; i2++) {
                i = (i * 31) + bytes[i2];
            }
            if (i == 0)
            {
                return 1;
            }
            return i;
        }
        if (!(o instanceof Internal.EnumLite)) {
            return o.hashCode();
        }
        Logger.reportUnsupported();
        return 0;
    }

    public final void checkMutable()
    {
        if (this.mutable) {
            return;
        }
        Logger.reportUnsupported();
    }

    /**
     * An empty source yields a plain new map, which the no-argument constructor already marks
     * mutable; otherwise the entries are copied and the flag is set here, because the copying
     * constructor leaves it false.
     */
    public final FrozenMap mutableCopy()
    {
        if (isEmpty()) {
            return new FrozenMap();
        }
        FrozenMap frozenMap = new FrozenMap(this);
        frozenMap.mutable = true;
        return frozenMap;
    }

    @Override
    public final void clear()
    {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet()
    {
        // Empty maps return the immutable empty set.
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean z = true;
        // Same-size maps are equal when every key here is present there with an equal value, with
        // byte arrays compared by Arrays.equals; the loop stops at the first mismatch.
        if (obj instanceof Map)
        {
            Map map = (Map) obj;
            if (this != map)
            {
                if (size() == map.size())
                {
                    Iterator it = entrySet().iterator();
                    while (it.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (!map.containsKey(entry.getKey()))
                        {
                            return false;
                        }
                        Object value = entry.getValue();
                        Object obj2 = map.get(entry.getKey());
                        if ((value instanceof byte[]) && (obj2 instanceof byte[]))
                        {
                            if (!Arrays.equals((byte[]) value, (byte[]) obj2))
                            {
                                z = false;
                            }
                        } else if (!value.equals(obj2))
                        {
                            z = false;
                        }
                        if (!z)
                        {
                            return false;
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet())
        {
            // Each entry adds hash(value) XOR hash(key), and summing makes the result independent
            // of iteration order.
            i += hashOf(entry.getValue()) ^ hashOf(entry.getKey());
        }
        return i;
    }

    @Override
    public final Object put(Object key, Object value)
    {
        checkMutable();
        // The getClass calls act as null checks: a null key or value throws NullPointerException
        // before the map changes.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map)
    {
        checkMutable();
        // Every key and value is null-checked before anything is inserted, so a source with one
        // null entry fails without a partial copy.
        Iterator it = map.keySet().iterator();
        while (it.hasNext())
        {
            Object next = it.next();
            next.getClass();
            map.get(next).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key)
    {
        checkMutable();
        return super.remove(key);
    }

    /**
     * Leaves mutable at its default false, so a writable copy needs the flag set afterwards, as
     * mutableCopy does.
     */
    public FrozenMap(Map map) {
        super(map);
    }
}
