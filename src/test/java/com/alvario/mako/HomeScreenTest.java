/*
 * Robolectric tests of the home activity. Each test writes settings into the shared AppSettings
 * preferences, installs apps through Device, then builds MainActivity with start(); later setting
 * changes take effect through home.pause().resume(). labels() and shown() idle the main looper and
 * read the row labels from the RecyclerView, with group headers showing as "------ Name", while
 * row() and find() find views by their text. pkg() and key() derive package names and preference
 * keys from labels the same way Device.installApp names its activities.
 */
package com.alvario.mako;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvario.mako.activities.MainActivity;
import com.alvario.mako.activities.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import unnamed.AppSettings;

/**
 * labels() reads only the RecyclerView's laid-out children, so this tall screen keeps short lists
 * fully on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HomeScreenTest {
    private SharedPreferences prefs;
    private ActivityController<MainActivity> home;
    private MainActivity activity;

    @Before
    public void setUp() {
        // These are the singleton's own preferences, so values committed here are what the
        // activity reads.
        prefs = AppSettings.Companion.getInstance(Device.context()).preferences;
    }

    private static String pkg(String label) {
        // Lowercases and keeps only a to z: "Big Notes" gives "org.example.bignotes" and "Émile"
        // gives "org.example.mile", because é is dropped.
        return "org.example." + label.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
    }

    private static String key(String label) {
        // For "Camera" this is "app:org.example.camera/org.example.camera.Main:0"; per-app
        // settings add a suffix such as ":group_id".
        return "app:" + pkg(label) + "/" + pkg(label) + ".Main:0";
    }

    /**
     * Apps are installed before the activity is built, so its first load lists them; setup() runs
     * it through resume.
     */
    private void start(String... labels) {
        for (String label : labels) {
            Device.installApp(label, pkg(label));
        }
        home = Robolectric.buildActivity(MainActivity.class).setup();
        activity = home.get();
    }

    private void groups(String... ids) {
        // commit() writes synchronously, so the group list is stored before the activity or a
        // resume reads it.
        prefs.edit().putStringSet("groups:ids", new LinkedHashSet<>(List.of(ids))).commit();
    }

    private List<TextView> labels() {
        // Idling first runs any list update the activity has posted, so the children read below
        // are current.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.app_list);
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.row_label);
            // Children without a row_label view are skipped.
            if (label != null) {
                out.add(label);
            }
        }
        return out;
    }

    private List<String> shown() {
        List<String> out = new ArrayList<>();
        for (TextView label : labels()) {
            out.add(label.getText().toString());
        }
        return out;
    }

    private View row(String text) {
        for (TextView label : labels()) {
            if (label.getText().toString().equals(text)) {
                // A label that is itself a direct child of the list is the whole row; otherwise
                // its parent is the row, so clicks and the activated state go to the row.
                return label.getParent() instanceof RecyclerView ? label : (View) label.getParent();
            }
        }
        throw new AssertionError(text + " not in " + shown());
    }

    /**
     * Depth-first search of the view tree that returns the first TextView whose text matches
     * exactly, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int shows(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private ComponentName nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null means nothing was started since the last intent was taken off the queue.
        return intent == null ? null : intent.getComponent();
    }

    @Test
    public void listShowsInstalledAppsGroupedAndOrderedWithHeaders() {
        groups("default", "favorites", "vault");
        // Default gets order 2 and Favorites has none, so Favorites comes first; Vault has order 3
        // but is hidden.
        prefs.edit().putInt("group:default:order", 2).putString(key("Camera") + ":group_id", "favorites")
                .putString("group:vault:label", "Vault").putInt("group:vault:order", 3).putBoolean("group:vault:visible", false)
                .putString(key("Secret") + ":group_id", "vault").commit();
        // The expected list shows that case and accents don't matter for sorting: "alpha" and
        // "Émile" sit between Camera's group header and "Mango". Secret and its hidden Vault
        // header are absent.
        start("Zebra", "alpha", "Mango", "Camera", "Émile", "Secret");
        // Groups by stored order, apps by normalized label; the hidden group is left out.
        assertEquals(List.of("------ Favorites", "Camera", "------ Default", "alpha", "Émile", "Mango", "Zebra"), shown());

        // With headers off the header rows vanish but the group order stays: Camera, from
        // Favorites, still comes first.
        prefs.edit().putBoolean("groups:headers", false).commit();
        // Pausing and resuming makes the activity read its settings again.
        home.pause().resume();
        assertEquals(List.of("Camera", "alpha", "Émile", "Mango", "Zebra"), shown());
    }

    @Test
    public void tapsLaunchTheAppAndFailureShowsAToast() {
        start("Camera", "Clock", "Calendar");
        row("Camera").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The launch is explicit: the app's .Main component with MAIN, LAUNCHER and NEW_TASK, as
        // started from outside a task.
        assertEquals(new ComponentName(pkg("Camera"), pkg("Camera") + ".Main"), started.getComponent());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Clock: its app, else the system alarms; date: its app only.
        click(R.id.clock_text);
        // With no clock app set, the tap falls back to the system alarms action.
        assertEquals("android.intent.action.SHOW_ALARMS", shadowOf(activity).getNextStartedActivity().getAction());
        click(R.id.date_text);
        assertNull(nextStarted());
        // clock:app and date:app hold the package name of the app to open.
        prefs.edit().putString("clock:app", pkg("Clock")).putString("date:app", pkg("Calendar")).commit();
        click(R.id.clock_text);
        assertEquals(pkg("Clock"), nextStarted().getPackageName());
        click(R.id.date_text);
        assertEquals(pkg("Calendar"), nextStarted().getPackageName());

        // Gone from the system but still listed: a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The package is removed without any change notice, so the row stays listed while its
        // launch now throws.
        shadowOf(activity.getPackageManager()).removePackage(pkg("Camera"));
        row("Camera").performClick();
        assertNull(nextStarted());
        assertEquals(activity.getString(R.string.toast_unable_launch_app), ShadowToast.getTextOfLatestToast());
    }

    private List<String> search(String query) {
        activity.searchField.setText(query);
        // A text change schedules the search after a delay; advancing the looper by 150 ms lets it
        // run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return shown();
    }

    @Test
    public void searchRanksMatchesByKindAndClearRestoresTheList() {
        groups("default", "favorites", "notes");
        prefs.edit().putBoolean("apps:search", true).putString("group:notes:label", "Notes").putInt("group:notes:order", 2)
                .putString(key("Zed") + ":group_id", "notes").commit();
        Device.installApp("Memo", "org.example.notepad");
        // For "Note!" the "!" is ignored. Note matches exactly, Notebook by prefix, Big Notes by a
        // word start, Keynote as a substring, Vote with one wrong letter, and Memo through its
        // package org.example.notepad; Zed comes only through its group's title Notes. Camera
        // matches nothing.
        start("Vote", "Keynote", "Big Notes", "Notebook", "Note", "Camera", "Zed");
        // Exact, prefix, word start, substring, typo, package name; then the group matched by title.
        assertEquals(List.of("------ Default", "Note", "Notebook", "Big Notes", "Keynote", "Vote", "Memo", "Notes", "Zed"),
                search("Note!"));
        // The clear button is shown while the field has text.
        assertEquals(View.VISIBLE, activity.clearBtn.getVisibility());

        // Hidden groups are searched only when asked for.
        prefs.edit().putBoolean("group:notes:visible", false).commit();
        // With Notes hidden and the option off, Zed drops out of the results.
        assertFalse(search("zed").contains("Zed"));
        prefs.edit().putBoolean("apps:search:include_hidden_groups", true).commit();
        // With hidden groups included, the query finds only the group title and its app Zed.
        assertEquals(List.of("Notes", "Zed"), search("zed"));

        // Clear drops the pending search too and shows every visible app again.
        activity.searchField.setText("vote");
        activity.clearBtn.performClick();
        // The pending "vote" search was scheduled before the clear; idling past its delay shows it
        // was dropped and not applied afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("", activity.searchField.getText().toString());
        assertEquals(View.GONE, activity.clearBtn.getVisibility());
        // Zed is still hidden with its group, and Favorites has no apps here, so it gets no
        // header.
        assertEquals(List.of("------ Default", "Big Notes", "Camera", "Keynote", "Memo", "Note", "Notebook", "Vote"), shown());
    }

    @Test
    public void tappingAHeaderCollapsesAndExpandsItsGroup() {
        prefs.edit().putString(key("Camera") + ":group_id", "favorites").putBoolean("auto_collapse_groups", true).commit();
        start("Camera", "Clock");
        assertEquals(List.of("------ Default", "Clock", "------ Favorites", "Camera"), shown());
        row("------ Default").performClick();
        assertEquals(List.of("------ Default", "------ Favorites", "Camera"), shown());
        // Collapsing is stored as group:default:enabled set to false, so it lasts across restarts.
        assertFalse(prefs.getBoolean("group:default:enabled", true));
        // Expanding a group collapses the others.
        row("------ Default").performClick();
        // With auto_collapse_groups on, expanding Default collapsed Favorites, leaving only its
        // header.
        assertEquals(List.of("------ Default", "Clock", "------ Favorites"), shown());

        // Returning home collapses every group when asked for.
        prefs.edit().putBoolean("groups:collapse_on_home_focus", true).commit();
        home.pause().resume();
        // The collapse flag is read on resume, so both groups are folded to their headers.
        assertEquals(List.of("------ Default", "------ Favorites"), shown());
    }

    @Test
    public void aHeaderThatMovesUpOnItsTapStaysInView() {
        // Favorites (40 apps) above a collapsed Default (40 apps); expanding Default collapses Favorites.
        SharedPreferences.Editor editor = prefs.edit().putBoolean("auto_collapse_groups", true)
                .putInt("group:favorites:order", 0).putInt("group:default:order", 1).putBoolean("group:default:enabled", false);
        String[] labels = new String[80];
        for (int i = 0; i < labels.length; i++) {
            // i % 40 gives 0 to 39 in each half, which become two letters: 0 is "aa", 27 is "bb"
            // and 39 is "bn", so "Fav aa" to "Fav bn" and "App aa" to "App bn".
            labels[i] = (i < 40 ? "Fav " : "App ") + (char) ('a' + i % 40 / 26) + (char) ('a' + i % 40 % 26);
            if (i < 40) {
                editor.putString(key(labels[i]) + ":group_id", "favorites");
            }
        }
        editor.commit();
        start(labels);
        // Scrolls to the end, so the Default header is near the bottom with the Favorites rows
        // above it.
        scrollTo(10000);
        row("------ Default").performClick();
        // After the tap Favorites folds away 40 rows; the list must end up at the top, showing the
        // Default header and its first app and not an empty gap.
        assertEquals(List.of("------ Favorites", "------ Default", "App aa"), shown().subList(0, 3));
    }

    @Test
    public void longPressSelectsAndMovesTheSelectionToAGroup() {
        start("Camera", "Clock", "Calendar");
        // A long press outside the apps opens the settings.
        row("------ Default").performLongClick();
        // A long press on a header starts the settings activity instead of selecting anything.
        assertEquals(SettingsActivity.class.getName(), nextStarted().getClassName());

        row("Camera").performLongClick();
        assertEquals(View.VISIBLE, shows(R.id.selection_bar));
        // Renaming is offered only while exactly one item is selected; it hides with two.
        assertEquals("1 selected", text(R.id.selection_count));
        assertEquals(View.VISIBLE, shows(R.id.selection_rename));
        // Selected rows are marked with the activated state, which is cleared when the selection
        // ends.
        assertTrue(row("Camera").isActivated());
        // While selecting, a tap adds to the selection instead of launching.
        row("Clock").performClick();
        assertNull(nextStarted());
        assertEquals("2 selected", text(R.id.selection_count));
        assertEquals(View.GONE, shows(R.id.selection_rename));

        click(R.id.selection_move);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The move dialog lists the groups in header form; tapping one moves the whole selection
        // and closes the dialog.
        find(dialog.getWindow().getDecorView(), "------ Favorites").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("favorites", prefs.getString(key("Camera") + ":group_id", null));
        assertEquals("favorites", prefs.getString(key("Clock") + ":group_id", null));
        assertEquals(View.GONE, shows(R.id.selection_bar));
        // The moved apps are listed under Favorites at once and Calendar stays alone in Default.
        assertEquals(List.of("------ Default", "Calendar", "------ Favorites", "Camera", "Clock"), shown());
        assertFalse(row("Camera").isActivated());
    }

    private int veil() {
        // home_root's background must be a ColorDrawable; its alpha is the strength of the veil
        // over the wallpaper.
        return Color.alpha(((ColorDrawable) activity.findViewById(R.id.home_root).getBackground()).getColor());
    }

    @Test
    public void wallpaperModeShowsTheWallpaperBehindAVeil() {
        prefs.edit().putString("home:background_mode", "wallpaper").putInt("home:background_mode:screen_opacity_strength", 4).commit();
        start();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
        // Strength is counted in tenths of 255 with integer division: 4 gives 1020 / 10 = 102.
        assertEquals(4 * 255 / 10, veil());
        prefs.edit().putInt("home:background_mode:screen_opacity_strength", 0).commit();
        home.pause().resume();
        assertEquals(0, veil());

        prefs.edit().putString("home:background_mode", "default").commit();
        home.pause().resume();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        // In default mode the window no longer shows the wallpaper and the background is fully
        // opaque.
        assertEquals(255, veil());
    }

    @Test
    public void pinnedShortcutShowsStartsAndIsRemoved() {
        // The shortcut is pinned before start so the first load lists it; it sorts after Camera by
        // its label.
        prefs.edit().putBoolean("apps:show_shortcuts", true).commit();
        Device.pinShortcut("notes", "Quick note");
        start("Camera");
        assertEquals(List.of("------ Default", "Camera", "Quick note"), shown());
        row("Quick note").performClick();
        // Tapping starts the shortcut's own intent, whose data comes from Device.pinShortcut.
        assertEquals(Uri.parse("https://example.org/notes"), shadowOf(activity).getNextStartedActivity().getData());

        row("Quick note").performLongClick();
        click(R.id.selection_details);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // For a shortcut the details button offers removal; confirming it drops the row at once.
        assertEquals(activity.getString(R.string.h2_remove_shortcut), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("------ Default", "Camera"), shown());
    }

    private String battery(int level, int temperature, int status, int plugged) {
        // Scale 50, so level 37 shows as 74% and 50 as 100%; temperature is in tenths of a degree
        // and voltage in millivolts.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 50)
                .putExtra("temperature", temperature).putExtra("status", status).putExtra("plugged", plugged).putExtra("voltage", 4000));
        shadowOf(Looper.getMainLooper()).idle();
        return text(R.id.battery_text);
    }

    @Test
    public void batteryLineShowsPercentTemperatureAndChargeStatus() {
        start();
        prefs.edit().putString("temperature:format", "celsius").commit();
        // Tenths are cut off and not rounded: 374 shows as 37°C, and in the loop 459 shows as 45
        // and 609 as 60.
        assertEquals("74% :: 37°C", battery(37, 374, 2, 1));
        // Bands: up to 45 none, 46-60 warm, 61-70 hot, above critical.
        int[] tenths = {459, 460, 609, 610, 709, 710};
        String[] shown = {"45°C", "46°C (warm)", "60°C (warm)", "61°C (hot)", "70°C (hot)", "71°C (critical)"};
        for (int i = 0; i < tenths.length; i++) {
            assertEquals("100% :: " + shown[i], battery(50, tenths[i], 2, 1));
        }
        prefs.edit().putString("temperature:format", "fahrenheit").commit();
        // 370 tenths is 37.0°C, which is 98.6°F, shown as 98 because the fraction is cut off.
        assertEquals("74% :: 98°F", battery(37, 370, 2, 1));
        // "default" follows the country: Fahrenheit in the US, Celsius elsewhere.
        prefs.edit().putString("temperature:format", "default").commit();
        assertEquals("74% :: 98°F", battery(37, 370, 2, 1));
        Locale.setDefault(Locale.GERMANY);
        assertEquals("74% :: 37°C", battery(37, 370, 2, 1));
        // The default locale is put back to US so the later checks and the clock test format as
        // expected.
        Locale.setDefault(Locale.US);
        // A missing level leaves the line as it was.
        assertEquals("74% :: 37°C", battery(-1, 370, 2, 1));

        prefs.edit().putBoolean("battery:temperature", false).putBoolean("battery:charge_status", true).commit();
        shadowOf(activity.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -1500000);
        // CURRENT_NOW is in microamperes: 1.5 A at 4000 mV is 6 W. The sign is dropped, so
        // charging and discharging both show 6 W.
        assertEquals("74% :: charging (AC) 6 W", battery(37, 300, 2, 1));
        assertEquals("74% :: discharging 6 W", battery(37, 300, 3, 0));
        // Status 5 is full, shown without watts; plugged 2 is USB and adds nothing to the text.
        assertEquals("100% :: full", battery(50, 300, 5, 2));
        assertEquals("74% :: not charging", battery(37, 300, 4, 1));
        assertEquals("74% :: unknown", battery(37, 300, 1, 0));
    }

    private static String expected(long time, String clock, String date, boolean day, boolean week) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Joins clock and date with "|" and adds " :: day N" and " :: week N" when asked, all
        // formatted for Locale.US.
        return new SimpleDateFormat(clock, Locale.US).format(c.getTime()) + "|" + new SimpleDateFormat(date, Locale.US).format(c.getTime())
                + (day ? " :: day " + c.get(Calendar.DAY_OF_YEAR) : "") + (week ? " :: week " + c.get(Calendar.WEEK_OF_YEAR) : "");
    }

    private void assertClock(String clock, String date, boolean day, boolean week) {
        long before = System.currentTimeMillis();
        home.pause().resume();
        long after = System.currentTimeMillis();
        String shown = text(R.id.clock_text) + "|" + text(R.id.date_text);
        // Accepting the time taken before or after the resume keeps the test from failing when a
        // minute ends in between.
        assertTrue(shown, shown.equals(expected(before, clock, date, day, week)) || shown.equals(expected(after, clock, date, day, week)));
    }

    @Test
    public void clockAndDateFollowTheirFormats() {
        start();
        assertClock("HH:mm", "yyyy/MM/dd", true, true);
        prefs.edit().putString("clock:format", "12-hour").putString("date:format", "MMDDYYYY").putBoolean("date:year_day", false).commit();
        // "12-hour" maps to "h:mm a" and MMDDYYYY to MM/dd/yyyy; the week number stays because
        // year_week was not turned off.
        assertClock("h:mm a", "MM/dd/yyyy", false, true);
        // Any other clock format follows the system's 12/24-hour setting.
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
        prefs.edit().putString("clock:format", "system").putString("date:format", "DDMMYYYY").putBoolean("date:year_day", true)
                .putBoolean("date:year_week", false).commit();
        assertClock("h:mm a", "dd/MM/yyyy", true, false);
        prefs.edit().putString("date:format", "").putBoolean("date:year_day", false).commit();
        // An empty date format gives the long form, such as weekday, month name and day.
        assertClock("h:mm a", "EEEE, MMMM d", false, false);

        prefs.edit().putString("clock:format", "none").putString("date:format", "none").commit();
        home.pause().resume();
        // "none" hides the clock and date views altogether.
        assertEquals(View.GONE, shows(R.id.clock_text));
        assertEquals(View.GONE, shows(R.id.date_text));
    }

    private static File apk(String name, int bytes) throws Exception {
        File file = File.createTempFile(name, ".apk");
        // A zero-filled file; only its length counts toward the size shown.
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    @Test
    public void rowsShowTargetApiAndSizeWhenAsked() throws Exception {
        ApplicationInfo app = Device.installApp("Camera", pkg("Camera"));
        app.targetSdkVersion = 34;
        app.sourceDir = apk("base", 3000).getPath();
        // The fields are set on the object returned by installApp, before the activity reads them;
        // 3000 bytes of base plus 2000 of split gives 5000.
        app.splitSourceDirs = new String[] {apk("split", 2000).getPath()};
        start();
        TextView info = row("Camera").findViewById(R.id.row_info);
        // The info line stays hidden while both options are off.
        assertEquals(View.GONE, info.getVisibility());
        prefs.edit().putBoolean("apps:show_api_indicators", true).putBoolean("apps:show_size", true).commit();
        home.pause().resume();
        info = row("Camera").findViewById(R.id.row_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        // Target API and the summed APK size are joined with " :: ".
        assertEquals("API 34 :: " + Formatter.formatShortFileSize(activity, 5000), info.getText().toString());
    }

    private void scrollTo(int y) {
        RecyclerView list = activity.findViewById(R.id.app_list);
        list.scrollBy(0, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchBarHidesWhileScrolledUnlessAlwaysShown() {
        prefs.edit().putBoolean("apps:search", true).commit();
        String[] labels = new String[60];
        for (int i = 0; i < labels.length; i++) {
            // 60 labels, from "App aa" to "App ch" (59 / 26 = 2 gives c, 59 % 26 = 7 gives h),
            // enough rows to scroll.
            labels[i] = "App " + (char) ('a' + i / 26) + (char) ('a' + i % 26);
        }
        start(labels);
        shadowOf(Looper.getMainLooper()).idle();
        scrollTo(2000);
        assertEquals(View.GONE, shows(R.id.search_bar));
        // A large upward scroll returns to the top, where the bar shows again.
        scrollTo(-4000);
        assertEquals(View.VISIBLE, shows(R.id.search_bar));
        // A query keeps the bar.
        activity.searchField.setText("app");
        scrollTo(2000);
        // While the field holds a query the bar stays, even when scrolled down.
        assertEquals(View.VISIBLE, shows(R.id.search_bar));
        activity.clearBtn.performClick();

        prefs.edit().putBoolean("apps:search:always_visible", true).commit();
        home.pause().resume();
        scrollTo(2000);
        // With always_visible the bar no longer hides on scroll.
        assertEquals(View.VISIBLE, shows(R.id.search_bar));
    }

    @Test
    public void hidingTheSearchBarDropsItsQuery() {
        prefs.edit().putBoolean("apps:search", true).commit();
        start("Camera", "Clock");
        assertEquals(List.of("------ Default", "Camera"), search("cam"));
        prefs.edit().putBoolean("apps:search", false).commit();
        home.pause().resume();
        // Turning search off and resuming empties the field, so the list is no longer filtered.
        assertEquals("", activity.searchField.getText().toString());
        assertEquals(List.of("------ Default", "Camera", "Clock"), shown());
    }

    @Test
    public void enterLaunchesTheTopResultOnlyForAQuery() {
        prefs.edit().putBoolean("apps:search", true).commit();
        start("Camera", "Clock");
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_GO);
        // With an empty field GO starts nothing.
        assertNull(nextStarted());
        search("clo");
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_GO);
        // GO starts the first result of the query.
        assertEquals(pkg("Clock"), nextStarted().getPackageName());
    }

    @Test
    public void labelResetSortsAndSearchesByTheAppsOwnLabel() {
        prefs.edit().putBoolean("apps:search", true).commit();
        start("Camera", "Clock");
        row("Camera").performLongClick();
        click(R.id.selection_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("Zoom");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new label is used for sorting at once: Zoom now sorts after Clock.
        assertEquals(List.of("------ Default", "Clock", "Zoom"), shown());

        row("Zoom").performLongClick();
        click(R.id.selection_rename);
        // The neutral button resets the label to the app's own; selection_close then ends the
        // selection.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        click(R.id.selection_close);
        assertEquals(List.of("------ Default", "Camera", "Clock"), shown());
        // After the reset the old label finds nothing, not even a header.
        assertEquals(List.of(), search("zoom"));
    }

    @Test
    public void appsChangedWithoutFocusShowWhenTheFocusReturns() {
        start("Camera");
        // The shadow of the view root fakes window focus changes without a real window manager.
        ShadowViewRootImpl root = Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl());
        root.callWindowFocusChanged(false);
        Device.installApp("Clock", pkg("Clock"));
        shadowOf(activity.getSystemService(LauncherApps.class)).notifyPackageAdded(pkg("Clock"));
        // A package added while the window has no focus does not change the list yet.
        assertEquals(List.of("------ Default", "Camera"), shown());
        root.callWindowFocusChanged(true);
        assertEquals(List.of("------ Default", "Camera", "Clock"), shown());
    }

    @Test
    public void iconTapOpensTheAppsDetailsAsItsSettingSays() {
        prefs.edit().putString("apps:icon_source", "system").commit();
        start("Camera");
        // With the "system" icon source, tapping the icon opens the app's details settings instead
        // of launching it.
        row("Camera").findViewById(R.id.row_icon).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertTrue(activity.getString(R.string.check_icons_open_settings).startsWith("Tap on an icon"));
    }
}
