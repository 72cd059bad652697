/*
 * Keeps the confirmation activity so that the cancel click can close it; the dialog and the button
 * id passed to onClick are not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.alvario.mako.activities.ConfirmPinShortcutActivity;

// The dialog's Cancel button: the request is left unanswered and the activity closes.
public final class DeclineShortcutListener implements DialogInterface.OnClickListener {
    public final ConfirmPinShortcutActivity activity;

    public DeclineShortcutListener(ConfirmPinShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is sent back for the pin request before the activity finishes.
        activity.finish();
    }
}
