/*
 * Immutable pair of Rects with value equality: two pairs are equal when their first rects are
 * equal and their second rects are equal.
 */
package unnamed;

import android.graphics.Rect;

public final class RectPair {
    public final Rect first;
    public final Rect second;

    public RectPair(Rect first, Rect second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof RectPair) {
            RectPair other = (RectPair) o;
            // Both rects must be non-null, since equals is called on them; the same holds for
            // hashCode.
            return other.first.equals(this.first) && other.second.equals(this.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With XOR, swapping first and second gives the same hash even though such pairs are not
        // equal.
        return first.hashCode() ^ second.hashCode();
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
