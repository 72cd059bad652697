/*
 * Measures one axis of a RecyclerView layout, horizontal for kind 0 and vertical otherwise. It
 * gives the parent's usable range inside its padding and a child's range including its item
 * decorations and margins, so a caller can compare the two to see whether a child is in view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The layout manager's extent along one axis (kind 0 horizontal, 1 vertical), for bounds checks. */
public final class LayoutHelper {
    public final RecyclerView.LayoutManager parent;
    public final int kind;

    public LayoutHelper(RecyclerView.LayoutManager parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }

    public int parentStart() {
        // Any kind other than 0 is treated as vertical.
        return kind == 0 ? parent.getPaddingLeft() : parent.getPaddingTop();
    }

    public int parentEnd() {
        // The end is the size minus the trailing padding, e.g. a width of 1080 with right padding
        // 16 gives 1064.
        return kind == 0 ? parent.getWidth() - parent.getPaddingRight() : parent.getHeight() - parent.getPaddingBottom();
    }

    public int childStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Decorated bounds already include item decoration insets; subtracting the margin adds the
        // margin to the child's extent. A decorated left of 40 with leftMargin 8 gives 32.
        return kind == 0 ? parent.getDecoratedLeft(view) - params.leftMargin : parent.getDecoratedTop(view) - params.topMargin;
    }

    public int childEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Mirror of childStart: the trailing margin is added past the decorated edge.
        return kind == 0 ? parent.getDecoratedRight(view) + params.rightMargin : parent.getDecoratedBottom(view) + params.bottomMargin;
    }
}
