/*
 * Single shared instance returned as the result by callbacks that produce no value; it prints as
 * kotlin.Unit.
 */
package unnamed;

public final class KotlinUnit {
    public static final KotlinUnit INSTANCE = new KotlinUnit();

    public final String toString() {
        return "kotlin.Unit";
    }
}
