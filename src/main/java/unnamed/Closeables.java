package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/** Kotlin's runtime checks (Intrinsics-like) and Closeable.use's closing step. */
public class Closeables {

    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Orders nulls first, otherwise by natural order. */
    @SuppressWarnings("unchecked")
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    /** Closes the resource; a close failure is added to cause as suppressed when cause is set. */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) return;
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }
}
