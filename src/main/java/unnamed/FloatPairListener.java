/*
 * A single-method interface that takes two objects and returns an object.
 */
package unnamed;

/** A function of two arguments. */
public interface FloatPairListener {
    Object apply(Object first, Object second);
}
