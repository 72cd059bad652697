/*
 * Backs the picker's list: getView turns each entry into a text row that the static row helper
 * builds or reuses, and which the icon-pack picker shares. It reads the stored choice for each
 * row, so the bold mark follows the latest write.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The apps of the clock-app (mode 0) or date-app (mode 1) picker; the chosen one is bold. */
public final class AppListAdapter extends BaseAdapter {
    public final List apps;
    public final SettingsViewBinder binder;
    public final int mode;

    public AppListAdapter(List apps, SettingsViewBinder binder, int mode) {
        this.apps = apps;
        this.binder = binder;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    @Override
    public Object getItem(int position) {
        return this.apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NamedEntry entry = (NamedEntry) this.apps.get(position);
        // Read for every row; an unset key gives an empty string to compare against.
        String chosen = this.binder.activity.getSettings().preferences.getString(this.mode == 0 ? "clock:app" : "date:app", "");
        TextView row = row(this.binder.activity, convertView);
        row.setText(entry.label);
        row.setTypeface(null, entry.packageName.equals(chosen) ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }

    /** The row view of the app and icon-pack pickers. */
    public static TextView row(AppContext activity, View convertView) {
        // A recycled row is reused as it is, keeping its style; only a new row gets padding, text
        // size and style.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView row = new TextView(activity);
        // 12dp in pixels, truncated: at density 2.625 this is 31.5, so 31 px.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(16f);
        row.setCompoundDrawablePadding(pad);
        StyleHelper.applyStyle(activity, row);
        return row;
    }
}
