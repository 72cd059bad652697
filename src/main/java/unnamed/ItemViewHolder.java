/*
 * Binds one row of the app list to the controller that owns the list and routes taps on the row or
 * its icon to that controller. The holder looks up its icon, label and info views once, when it is
 * built; the adapter sets entry when it binds an app. A tap then chooses one of three actions in a
 * fixed order: toggle the selection, open the app's details, or launch the app.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvario.mako.R;

/**
 * A row of the app list. App rows have an icon and a label and launch their entry on a tap (or
 * toggle it while selecting); the icon opens the app's details when "apps:icons:open_settings" is
 * on. Placeholders have neither view.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppListController controller;
    public final ImageView icon;
    public final TextView label;
    // The target API level and size line of app rows.
    public final TextView info;
    // The bound app; null for headers and placeholders.
    public NamedEntry entry;

    public ItemViewHolder(View itemView, AppListController controller) {
        super(itemView);
        this.controller = controller;
        // For rows whose layout lacks these ids, findViewById leaves the field null; onClick only
        // compares view against icon, so a null icon does no harm there.
        this.icon = itemView.findViewById(R.id.row_icon);
        this.label = itemView.findViewById(R.id.row_label);
        this.info = itemView.findViewById(R.id.row_info);
    }

    @Override
    public void onClick(View view) {
        AppListController controller = this.controller;
        NamedEntry entry = this.entry;
        // Headers and placeholders carry no entry, so taps on them do nothing.
        if (entry == null) {
            return;
        }
        // Selection mode wins over both other actions, so even a tap on the icon only toggles the
        // entry while selecting.
        if (controller.selectionMode) {
            controller.toggleSelection(entry);
        } else if (view == this.icon && controller.settings.preferences.getBoolean("apps:icons:open_settings", true)) {
            controller.showAppDetails(entry);
        } else if (!controller.launcher.launch(entry)) {
            Toast.makeText(controller.activity, controller.activity.getString(R.string.toast_unable_launch_app), Toast.LENGTH_SHORT).show();
        }
    }
}
