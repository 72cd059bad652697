/*
 * get() returns null on each thread until that thread sets a value.
 */
package unnamed;

/** Per-thread RectPair reused by the glyph bounds comparison. */
public final class TextCache {
    public static final ThreadLocal rectCache = new ThreadLocal();
}
