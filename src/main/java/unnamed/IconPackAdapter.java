/*
 * A list adapter over IconPack items whose rows come from AppListAdapter.row. The selected package
 * lives in a shared ValueHolder, which the click listener changes before it asks for a redraw, so
 * getView always bolds the current choice.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The installed icon packs, each with its icon; the selected one is bold. */
public final class IconPackAdapter extends BaseAdapter {
    public final List packs;
    public final SettingsViewBinder binder;
    public final ValueHolder selected;

    public IconPackAdapter(List packs, SettingsViewBinder binder, ValueHolder selected) {
        this.packs = packs;
        this.binder = binder;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return this.packs.size();
    }

    @Override
    public Object getItem(int position) {
        return this.packs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconPack pack = (IconPack) this.packs.get(position);
        TextView row = AppListAdapter.row(this.binder.activity, convertView);
        row.setText(pack.name);
        // A row is bold only when its package equals the held value; a null value matches no row.
        row.setTypeface(null, pack.packageName.equals(this.selected.value) ? Typeface.BOLD : Typeface.NORMAL);
        Drawable icon = pack.icon;
        if (icon != null) {
            // 32 dp converted to pixels, e.g. 64 at density 2.
            int size = (int) (32 * row.getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
        }
        // Called even when icon is null, which clears an icon left on a reused row.
        row.setCompoundDrawables(icon, null, null, null);
        return row;
    }
}
