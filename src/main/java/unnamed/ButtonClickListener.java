/*
 * Runs action on every click, whichever view was clicked, and drops its return value; view and
 * mode are only kept.
 */
package unnamed;

import android.view.View;

/** Runs the action (a Callback) on each click of the view; mode 2 is the only kind the app uses. */
public final class ButtonClickListener implements View.OnClickListener {
    public final View view;
    public final int mode;
    public final Callback action;

    public ButtonClickListener(View view, int mode, Callback action) {
        this.view = view;
        this.mode = mode;
        this.action = action;
    }

    @Override
    public void onClick(View clicked) {
        this.action.invoke();
    }
}
