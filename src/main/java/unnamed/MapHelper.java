/*
 * Builds an insertion-ordered map from key-value pairs.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Kotlin's mapOf: keys and values from pairs, in order. */
public final class MapHelper {

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> mapOf(Pair<K, V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        for (Pair<K, V> pair : pairs) {
            // A repeated key takes the later value but keeps the position where it was first put.
            // No pairs give an empty map.
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
