/*
 * Handles a tap in the icon-pack list: the pack at that position becomes the selection, both in
 * the shared holder and in "apps:icon_pack_package".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/** Selects the tapped icon pack: stores its package, marks it in the list and updates the label. */
public final class IconPackClickListener implements AdapterView.OnItemClickListener {
    public final List packs;
    public final SettingsViewBinder binder;
    public final ValueHolder selected;
    public final IconPackAdapter adapter;

    public IconPackClickListener(List packs, SettingsViewBinder binder, ValueHolder selected, IconPackAdapter adapter) {
        this.packs = packs;
        this.binder = binder;
        this.selected = selected;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IconPack pack = (IconPack) this.packs.get(position);
        // The holder is updated first because the adapter reads it when it redraws its rows.
        this.selected.value = pack.packageName;
        this.binder.activity.getSettings().preferences.edit().putString("apps:icon_pack_package", pack.packageName).apply();
        // Redraws the rows, so the bold moves to the newly chosen pack.
        this.adapter.notifyDataSetChanged();
        this.binder.updateIconPackLabel();
    }
}
