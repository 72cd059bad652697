/*
 * Picks a scroll feedback helper once for a nested scroll view: a view-backed one on API 35 and
 * later, otherwise an empty one.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollListenerHolder {
    public final ScrollFeedback helper;

    public ScrollListenerHolder(NestedScrollView nestedScrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.helper = new ViewScrollListener(nestedScrollView);
        } else {
            this.helper = new EmptyScrollListener();
        }
    }
}
