/*
 * Static forwarders that let Java code use Kotlin's collection builders; each method passes its
 * arguments to kotlin.collections and returns the result as is.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Kotlin's list and set builders and the index overflow check, handed on to kotlin.collections. */
public class ArrayUtils {

    /**
     * Always throws, so it never returns to the caller.
     */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** Keeps the elements' order. */
    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }
}
