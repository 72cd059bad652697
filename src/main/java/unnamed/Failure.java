/*
 * exceptionOrNull returns the wrapped throwable for a Failure and null for any other object, null
 * itself included.
 */
package unnamed;

/** A failed result (Kotlin's Result.Failure); a successful result is the value itself. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
