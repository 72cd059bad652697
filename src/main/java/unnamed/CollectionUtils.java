/*
 * Pairing and sizing helpers: zip fills a list sized exactly to its result in one pass, and the
 * other two work out starting capacities so collections of a known size need not grow.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/** Kotlin's zip and collection sizing helpers. */
public final class CollectionUtils {

    /** Pairs the elements by index; the shorter array sets the length. */
    public static <A, B> ArrayList<Pair<A, B>> zip(A[] first, B[] second) {
        // For example, arrays of 3 and 5 elements give 3 pairs, and an empty array gives an empty
        // list.
        int size = Math.min(first.length, second.length);
        ArrayList<Pair<A, B>> pairs = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            pairs.add(new Pair<>(first[i], second[i]));
        }
        return pairs;
    }

    /** The size of a collection, else 10, as a capacity for a list built from it. */
    public static int sizeOrDefault(Iterable<?> iterable) {
        // An Iterable that isn't a Collection gets 10, since its size isn't known without
        // iterating it.
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** A hash capacity that holds expectedSize entries without rehashing. */
    public static int capacityFor(int expectedSize) {
        // Below 3 it adds one, so 2 gives 3; larger sizes are scaled up by about a third to stay
        // under HashMap's 0.75 load factor.
        return MapsKt.mapCapacity(expectedSize);
    }
}
