/*
 * Dismisses the dialog first, then refreshes the binder's icon-pack label so it shows the chosen
 * pack; mode is kept but not read, and invoke returns Kotlin's Unit.
 */
package unnamed;

import android.app.Dialog;

/** Closes the icon-pack picker and shows the selected pack's name. */
public final class CloseAction implements Callback {
    public final SettingsViewBinder binder;
    public final Dialog dialog;
    public final int mode;

    public CloseAction(SettingsViewBinder binder, Dialog dialog, int mode) {
        this.binder = binder;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        this.binder.updateIconPackLabel();
        return KotlinUnit.INSTANCE;
    }
}
