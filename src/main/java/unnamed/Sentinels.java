/*
 * A unique object, compared by identity, that no stored value can equal.
 */
package unnamed;

/** Marks a removed slot in ItemList's values. */
public final class Sentinels {
    public static final Object DELETED = new Object();
}
