/*
 * Finishes the given ConfirmPinShortcutActivity whenever a dialog using this listener is
 * cancelled; the DialogInterface argument is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.alvario.mako.activities.ConfirmPinShortcutActivity;

public final class ConfirmPinCancelListener implements DialogInterface.OnCancelListener {
    public final ConfirmPinShortcutActivity activity;

    public ConfirmPinCancelListener(ConfirmPinShortcutActivity confirmPinShortcutActivity) {
        this.activity = confirmPinShortcutActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
