/*
 * A TextView that is its own click listener: each click flips checked through setChecked, which
 * redraws and notifies the single registered listener.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/** A text control that toggles its state on click and tells its listener of every change. */
public class BaseCheckbox extends TextView implements CheckableWidget, View.OnClickListener {
    public boolean checked;
    public Function1 onCheckedChange;

    public BaseCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        setChecked(!this.checked);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so the listener fires only on a real
        // change; for example, calling setChecked(true) twice notifies it once.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Requests a redraw so the view can show the new state.
        invalidate();
        if (this.onCheckedChange != null) {
            // A later setOnCheckedChangeListener call replaces this listener, and a null listener
            // means no one is told.
            this.onCheckedChange.invoke(checked);
        }
    }

    @Override
    public void setOnCheckedChangeListener(Function1 listener) {
        this.onCheckedChange = listener;
    }
}
