/*
 * Captures a range and an index so that the selection can be posted and run later; running it
 * calls select with that index.
 */
package unnamed;

import com.alvario.bohio.widgets.WdRange;

/** Selects the saved step of a range once it is laid out (mode 0 zoom, mode 1 opacity). */
public final class RangeSelection implements Runnable {
    public final WdRange range;
    public final int index;
    public final int mode;

    public RangeSelection(WdRange range, int index, int mode) {
        this.range = range;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void run() {
        this.range.select(this.index);
    }
}
