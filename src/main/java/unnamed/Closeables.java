/*
 * Static wrappers that let Java code raise Kotlin's standard errors and reuse its null-aware
 * equality, null-first comparison and close-with-suppression logic; each one delegates to the
 * Kotlin runtime or throws directly.
 */
package unnamed;

import java.io.Closeable;

import kotlin.comparisons.ComparisonsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's runtime checks and Closeable.use's closing step, handed on to the Kotlin runtime. */
public class Closeables {

    public static void throwUninitialized(String propertyName) {
        // Always throws UninitializedPropertyAccessException, naming the property in its message.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal; otherwise the result is a.equals(b).
        return Intrinsics.areEqual(a, b);
    }

    public static void fail(String message) {
        // Always throws, so a call here ends the branch.
        throw new IllegalStateException(message);
    }

    /**
     * Returns the same value, so it can wrap an expression inline.
     */
    public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Orders nulls first, otherwise by natural order. */
    public static int compareValues(Comparable a, Comparable b) {
        // For example, compareValues(null, 3) is negative and compareValues(2, 2) is 0.
        return ComparisonsKt.compareValues(a, b);
    }

    /** Closes the resource; a close failure is added to cause as suppressed when cause is set. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        // With a null cause, a failure to close propagates as is.
        CloseableKt.closeFinally(closeable, cause);
    }
}
