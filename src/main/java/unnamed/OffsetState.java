/*
 * Keeps the last raw position and maps it onto x and y, swapping the axes when isRtl is set.
 * Integer.MIN_VALUE in either raw value leaves the matching output unchanged.
 */
package unnamed;

public final class OffsetState {
    public boolean hasSet;
    public boolean isRtl;
    public int rawX;
    public int rawY;
    public int x;
    public int y;
    public int extraX;
    public int extraY;

    /**
     * For example, with isRtl true, setPosition(10, MIN_VALUE) stores both raw values and sets y
     * to 10, leaving x unchanged. hasSet becomes true even when both values are MIN_VALUE, and
     * extraX and extraY are never touched.
     */
    public final void setPosition(int rawX, int rawY) {
        this.rawX = rawX;
        this.rawY = rawY;
        this.hasSet = true;

        if (!this.isRtl) {
            if (rawX != Integer.MIN_VALUE) {
                this.x = rawX;
            }
            if (rawY != Integer.MIN_VALUE) {
                this.y = rawY;
            }
            return;
        }

        if (rawY != Integer.MIN_VALUE) {
            this.x = rawY;
        }
        if (rawX != Integer.MIN_VALUE) {
            this.y = rawX;
        }
    }
}
