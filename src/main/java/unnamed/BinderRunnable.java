/*
 * run does not read mode: it always repopulates the whole R.id.groups list from the binder, so
 * moves in both directions redraw the same way.
 */
package unnamed;

import android.widget.LinearLayout;

import com.alvario.mako.R;

/** Rebuilds the groups list after a group moved up (mode 2) or down (mode 1). */
public final class BinderRunnable implements Runnable {
    public final SettingsViewBinder binder;
    public final int mode;

    public BinderRunnable(SettingsViewBinder binder, int mode) {
        this.binder = binder;
        this.mode = mode;
    }

    @Override
    public void run() {
        SettingsViewBinder.populateGroups((LinearLayout) this.binder.activity.findViewById(R.id.groups), this.binder);
    }
}
