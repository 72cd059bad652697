/*
 * Callers set the plain mutable fields, then matches() tests all four comparisons against flags.
 */
package unnamed;

/**
 * A child's span against the parent's, tested by flags. Each 3-bit group of flags, from the low
 * end, accepts child start vs parent start, child start vs parent end, child end vs parent start,
 * child end vs parent end being greater (1), equal (2) or less (4); an empty group accepts all.
 */
public final class ScrollState {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        // Maps a comparison to one bit, so a group of flags can accept several outcomes at once,
        // such as 3 for greater or equal.
        return x > y ? 1 : x == y ? 2 : 4;
    }

    public boolean matches() {
        return accepts(0, compare(childStart, parentStart))
                && accepts(4, compare(childStart, parentEnd))
                && accepts(8, compare(childEnd, parentStart))
                && accepts(12, compare(childEnd, parentEnd));
    }

    private boolean accepts(int shift, int relation) {
        int group = (flags >> shift) & 7;
        // Groups are 4 bits apart and 3 bits wide. Example: flags 0x3 gives group 0 = 3, and a
        // relation of 4 (less) gives 3 & 4 = 0, so matches fails.
        return group == 0 || (group & relation) != 0;
    }
}
