/*
 * Abstract base that is both a HorizontalScrollView and an AdapterView item-selection listener.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class BaseHorizontalScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected BaseHorizontalScrollView() {
        super(null);
    }
}
