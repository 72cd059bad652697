/*
 * Handles a tap in the clock-app or date-app picker: the tap position indexes the same apps list
 * the adapter shows, that entry's package is stored, and the dialog is closed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/** Stores the tapped app's package as the clock app (mode 0) or date app (mode 1) and closes the picker. */
public final class AppItemClickListener implements AdapterView.OnItemClickListener {
    public final List apps;
    public final SettingsViewBinder binder;
    public final Dialog dialog;
    public final int mode;

    public AppItemClickListener(List apps, SettingsViewBinder binder, Dialog dialog, int mode) {
        this.apps = apps;
        this.binder = binder;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NamedEntry entry = (NamedEntry) this.apps.get(position);
        // Any mode other than 0 writes date:app; apply saves in the background, but later reads of
        // these preferences already see the value.
        this.binder.activity.getSettings().preferences.edit().putString(this.mode == 0 ? "clock:app" : "date:app", entry.packageName).apply();
        this.dialog.dismiss();
    }
}
