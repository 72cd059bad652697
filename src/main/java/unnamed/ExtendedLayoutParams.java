/*
 * LinearLayoutCompat layout params with extra per-child flags and offsets. All three constructors
 * only pass their arguments to the parent, so every added field starts at false or 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ExtendedLayoutParams extends LinearLayoutCompat.LayoutParams {
    public boolean animated;
    public int offset;
    public int lastOffset;
    public boolean expanded;
    public boolean hidden;
    public boolean pinned;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
