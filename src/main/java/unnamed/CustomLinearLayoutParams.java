/*
 * LinearLayout.LayoutParams with no added state. Each of the three constructors passes its
 * arguments straight to the matching superclass constructor: from XML attributes, from other
 * params, or from a width and height.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CustomLinearLayoutParams extends LinearLayout.LayoutParams {
    public CustomLinearLayoutParams(Context c, AttributeSet attributeSet) {
        super(c, attributeSet);
    }

    public CustomLinearLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
    }

    public CustomLinearLayoutParams(int width, int height) {
        super(width, height);
    }
}
