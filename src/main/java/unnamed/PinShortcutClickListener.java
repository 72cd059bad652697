/*
 * Dialog button handler for a launcher request to pin a shortcut. It tries to accept the request,
 * then shows a toast naming the shortcut on success or a failure message otherwise. It ignores
 * which button was pressed and closes the activity in every case.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.pm.LauncherApps;
import android.widget.Toast;

import com.alvario.mako.R;
import com.alvario.mako.activities.ConfirmPinShortcutActivity;

public final class PinShortcutClickListener implements DialogInterface.OnClickListener {
	public final ConfirmPinShortcutActivity activity;
	public final String shortcutLabel;
	public final LauncherApps.PinItemRequest pinRequest;
	
	public PinShortcutClickListener(
		ConfirmPinShortcutActivity activity, String shortcutLabel,
		LauncherApps.PinItemRequest pinRequest
	) {
		this.activity = activity;
		this.shortcutLabel = shortcutLabel;
		this.pinRequest = pinRequest;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		boolean success;
		try {
			// accept() is called only after isValid() passes. Any exception counts as failure, so
			// the toast and finish below still run.
			success = pinRequest.isValid() && pinRequest.accept();
		} catch (Throwable e) {
			success = false;
		}
		String text;
		if (success) {
			text = activity.getString(R.string.toast_shortcut_added, shortcutLabel);
		} else {
			text = activity.getString(R.string.toast_unable_add_shortcut);
		}
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
