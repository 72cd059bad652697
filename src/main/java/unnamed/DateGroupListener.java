/*
 * Maps the checked date radio button to a format string, saves it under "date:format" and shows or
 * hides the two year extras to match.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.alvario.mako.R;

/** Stores the checked date format; the year-day and year-week extras show unless it is "none". */
public final class DateGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsViewBinder binder;
    public final View showYearWeek;
    public final View showYearDay;

    public DateGroupListener(SettingsViewBinder binder, View showYearWeek, View showYearDay) {
        this.binder = binder;
        this.showYearWeek = showYearWeek;
        this.showYearDay = showYearDay;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches none of the four buttons saves "system".
        String format = checkedId == R.id.radio_MDY ? "MMDDYYYY"
                : checkedId == R.id.radio_DMY ? "DDMMYYYY"
                : checkedId == R.id.radio_YMD ? "YYYYMMDD"
                : checkedId == R.id.date_none ? "none" : "system";
        // apply writes the preference in the background, so the click handler does not wait on
        // disk.
        this.binder.activity.getSettings().preferences.edit().putString("date:format", format).apply();
        // Both extras share one visibility and are hidden only for "none"; every other format,
        // "system" included, shows them.
        int visibility = format.equals("none") ? View.GONE : View.VISIBLE;
        this.showYearWeek.setVisibility(visibility);
        this.showYearDay.setVisibility(visibility);
    }
}
