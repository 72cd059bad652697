/*
 * A RecyclerView adapter over the controller's list of items. Each item's viewType picks the
 * layout in onCreateViewHolder, and onBindViewHolder fills the row and wires its listeners back to
 * the controller. App rows show a label, an optional info line and an icon; header rows show the
 * title and take a tap unless their group is fixed; every other type is an empty cell. Preferences
 * are read at bind time, so a rebind picks up changed settings.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvario.mako.R;

import java.io.File;
import java.util.ArrayList;

/** The app list's adapter over the column-arranged items. */
public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final AppListController controller;
    /**
     * The adapter owns this list; whoever changes it must notify the adapter before the rows
     * update.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();

    public ItemAdapter(AppListController controller) {
        this.controller = controller;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is an app row, 1 a header, and any other value an empty cell.
        return this.items.get(position).viewType;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemViewHolder holder;
        if (viewType == 0) {
            holder = new ItemViewHolder(inflater.inflate(R.layout.item_home_app, parent, false), this.controller);
        } else if (viewType == 1) {
            holder = new GroupHeaderHolder(inflater.inflate(R.layout.item_home_header, parent, false), this.controller);
        } else {
            // Other types get a bare, full-width view of height 0, which takes up no space.
            View cell = new View(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            holder = new ItemViewHolder(cell, this.controller);
        }
        // Each new holder is styled once here, and binding does not style it again.
        StyleHelper.applyStyle(this.controller.activity, holder.itemView);
        return holder;
    }

    /** The app's target API level and APK size, each when asked for; empty for shortcuts. */
    private String getInfo(NamedEntry entry) {
        if (!(entry instanceof LauncherEntry)) {
            // Only a LauncherEntry has an ApplicationInfo; any other entry gets "", which hides
            // the info line.
            return "";
        }
        AppListController controller = this.controller;
        ApplicationInfo app = ((LauncherEntry) entry).activityInfo.getApplicationInfo();
        ArrayList<String> parts = new ArrayList<>();
        if (controller.settings.preferences.getBoolean("apps:show_api_indicators", false)) {
            parts.add(controller.activity.getString(R.string.row_api_level, app.targetSdkVersion));
        }
        if (controller.settings.preferences.getBoolean("apps:show_size", false)) {
            // A null source dir counts as 0 bytes, and split APKs are added on top.
            long bytes = app.sourceDir == null ? 0 : new File(app.sourceDir).length();
            // A null split list becomes an empty array, so the loop runs zero times.
            for (String split : app.splitSourceDirs == null ? new String[0] : app.splitSourceDirs) {
                // File.length gives 0 for a missing file, so a split that cannot be read adds
                // nothing.
                bytes += new File(split).length();
            }
            parts.add(Formatter.formatShortFileSize(controller.activity, bytes));
        }
        // With both options on, the result is "<api level> :: <size>"; with neither, it is an
        // empty string.
        return String.join(" :: ", parts);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AppListController controller = this.controller;
        ListItem item = this.items.get(position);
        // Cleared first because holders are reused, so header and empty rows never keep the entry
        // of an earlier app row.
        holder.entry = null;
        if (item instanceof AppItem) {
            NamedEntry entry = ((AppItem) item).entry;
            holder.entry = entry;
            holder.label.setText(controller.getLabel(entry));
            String info = getInfo(entry);
            holder.info.setText(info);
            holder.info.setVisibility(info.isEmpty() ? View.GONE : View.VISIBLE);
            // With icon source "none" the icon is cleared and removed from the layout.
            if (controller.settings.getIconSource().equals("none")) {
                holder.icon.setImageDrawable(null);
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setImageDrawable(controller.iconResolver.loadIcon(entry));
                holder.icon.setVisibility(View.VISIBLE);
            }
            // Selected rows show activated while a selection is open.
            holder.itemView.setActivated(controller.selectionMode && controller.selectedKeys.contains(EntryKeys.keyOf(entry)));
            holder.itemView.setOnClickListener(holder);
            holder.icon.setOnClickListener(holder);
            // Long presses on the row and on the icon pass different modes, 0 and 1, to the same
            // listener class.
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(controller, entry, 0));
            holder.icon.setOnLongClickListener(new ItemLongClickListener(controller, entry, 1));
        } else if (item instanceof GroupHeaderItem) {
            GroupHeaderItem header = (GroupHeaderItem) item;
            holder.label.setText(header.title);
            // Fixed groups never collapse, so their header takes no tap.
            boolean collapsible = !controller.settings.isFixed(header.groupId);
            // Clearing the listener matters for recycled holders that last showed a collapsible
            // header.
            holder.itemView.setOnClickListener(collapsible ? new ClickActionListener((GroupHeaderHolder) holder, controller, header) : null);
            holder.itemView.setClickable(collapsible);
            // Headers use long-press mode 2 with no entry.
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(controller, null, 2));
        } else {
            // Empty rows get the same entry-less long press as headers, so a long press on them
            // still reaches the controller.
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(controller, null, 2));
        }
    }
}
