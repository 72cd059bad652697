/*
 * A dialog button handler that saves pin to the secure preferences under "security:pin" and then
 * confirms with a toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.alvario.mako.R;
import com.alvario.mako.activities.SettingsActivity;

/** The confirm button of the save-PIN dialog: stores the PIN in the secure preferences. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final SettingsViewBinder binder;
    public final int mode;
    public final String pin;

    public ConfirmClickListener(SettingsViewBinder binder, int mode, String pin) {
        this.binder = binder;
        this.mode = mode;
        this.pin = pin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.binder.activity;
        SharedPreferences prefs = (SharedPreferences) activity.getSettings().securePreferences.getValue();
        // apply updates memory at once and writes to disk in the background, so the toast can show
        // before the write finishes.
        prefs.edit().putString("security:pin", this.pin).apply();
        Toast.makeText(activity, activity.getString(R.string.toast_pin_saved), Toast.LENGTH_SHORT).show();
    }
}
