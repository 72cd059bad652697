/*
 * Each run takes the clock view, date view, settings, handler and calendar out of the resolver's
 * fields. It formats the current time and date from the stored formats and then schedules itself
 * again on the handler. The calendar is reused on every run, so its time zone is set again each
 * time. Removing pending callbacks before posting keeps exactly one tick queued, even when run is
 * also called directly.
 */
package unnamed;

import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.alvario.mako.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The clock and date tick (kind 1): shows the time and the date by their stored formats, then
 * runs again at the start of the next minute.
 */
public final class ClockTicker implements Runnable {
    public final int kind;
    public final IconResolver resolver;

    public ClockTicker(int kind, IconResolver resolver) {
        this.kind = kind;
        this.resolver = resolver;
    }

    @Override
    public void run() {
        // The casts fix what each resolver field must hold for this tick; a resolver set up
        // otherwise fails here with ClassCastException.
        TextView clock = (TextView) this.resolver.context;
        TextView date = (TextView) this.resolver.callback;
        AppSettings settings = (AppSettings) this.resolver.trackHeight;
        Handler handler = (Handler) this.resolver.packageManager;
        Calendar calendar = (Calendar) this.resolver.cache;
        long now = System.currentTimeMillis();
        // Time zone and locale are read on every tick, so a change on the device shows by the next
        // minute at the latest.
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(now);
        Locale locale = Locale.getDefault();

        // "none" hides the clock; anything other than the two fixed formats follows the system.
        String clockFormat = settings.getClockFormat();
        if (clockFormat.equals("none")) {
            clock.setVisibility(View.GONE);
        } else {
            // For example, "24-hour" gives HH:mm, "12-hour" gives h:mm a, and any other value
            // follows the device's own 24-hour setting.
            boolean hours24 = clockFormat.equals("24-hour") || (!clockFormat.equals("12-hour") && DateFormat.is24HourFormat(clock.getContext()));
            clock.setText(new SimpleDateFormat(hours24 ? "HH:mm" : "h:mm a", locale).format(calendar.getTime()));
            clock.setVisibility(View.VISIBLE);
        }

        // A missing or unrecognised format falls to the switch's default, the locale's own
        // pattern.
        String dateFormat = settings.preferences.getString("date:format", "");
        if (dateFormat == null) {
            dateFormat = "";
        }
        if (dateFormat.equals("none")) {
            date.setVisibility(View.GONE);
        } else {
            String pattern;
            switch (dateFormat) {
                case "MMDDYYYY":
                    pattern = "MM/dd/yyyy";
                    break;
                case "DDMMYYYY":
                    pattern = "dd/MM/yyyy";
                    break;
                case "YYYYMMDD":
                    pattern = "yyyy/MM/dd";
                    break;
                default:
                    // The system format: weekday, day and month in the device language's order.
                    pattern = DateFormat.getBestDateTimePattern(locale, "EEEEMMMMd");
                    break;
            }
            // e.g. "Friday, December 5 :: day 339 :: week 49"
            ArrayList<String> parts = new ArrayList<>();
            parts.add(new SimpleDateFormat(pattern, locale).format(calendar.getTime()));
            // The day of the year is off unless it was stored as on, and the week number is on
            // unless it was stored as off.
            if (settings.preferences.getBoolean("date:year_day", false)) {
                parts.add(date.getContext().getString(R.string.date_year_day, calendar.get(Calendar.DAY_OF_YEAR)));
            }
            // WEEK_OF_YEAR follows the calendar's own first-day and minimal-days rules.
            if (settings.preferences.getBoolean("date:year_week", true)) {
                parts.add(date.getContext().getString(R.string.date_year_week, calendar.get(Calendar.WEEK_OF_YEAR)));
            }
            // With both extras off, only the formatted date is shown, with no separator.
            date.setText(String.join(" :: ", parts));
            date.setVisibility(View.VISIBLE);
        }

        handler.removeCallbacks(this);
        // Waits until the next whole minute: for example, if now is 42,500 ms into a minute, the
        // delay is 60000 - 42500 = 17500 ms.
        handler.postDelayed(this, 60000 - now % 60000);
    }
}
