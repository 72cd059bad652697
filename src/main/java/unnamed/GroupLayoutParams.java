/*
 * Margin layout params that also carry a LayoutRule for a child view.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GroupLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * No constructor sets this, so it is null after construction, and the copy constructors do not
     * take it from the source params.
     */
    public LayoutRule layoutRule;

    public GroupLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public GroupLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public GroupLayoutParams(int width, int height) {
        super(width, height);
    }

    public GroupLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
