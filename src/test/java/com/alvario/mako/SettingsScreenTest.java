/*
 * Robolectric tests of SettingsActivity. Each one builds the screen, lets the main looper run,
 * clicks views by id, then checks the preference keys written and which dependent views became
 * visible. Helpers read the plain and secure preferences of the shared app settings, find a
 * group's row in the groups editor by the tag on its name field, and drain the queue of started
 * activities. The tests cover radio groups, checkboxes, ranges, the groups editor, JSON export and
 * import through the document picker, custom theme colours, saving a PIN with confirmation, the
 * app pickers and the font choice.
 */
package com.alvario.mako;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvario.bohio.widgets.WdCheckbox;
import com.alvario.bohio.widgets.WdColorPicker;
import com.alvario.bohio.widgets.WdRange;
import com.alvario.mako.activities.MainActivity;
import com.alvario.mako.activities.SettingsActivity;
import com.alvario.mako.widgets.WdPinField;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;
import unnamed.NamedEntry;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * The group ids present before any edit; they serve to isolate the id of a newly added group
     * and to check that deletion and import bring the set back.
     */
    private static final Set<String> SEEDED = new HashSet<>(Arrays.asList("default", "favorites"));

    private static SharedPreferences prefs() {
        return AppSettings.Companion.getInstance(Device.context()).preferences;
    }

    private static SharedPreferences secure() {
        return (SharedPreferences) AppSettings.Companion.getInstance(Device.context()).securePreferences.getValue();
    }

    private static ActivityController<SettingsActivity> open() {
        // Device.context() is called before the activity is built; the looper is idled afterwards
        // so work posted during setup has run before any assertion.
        Device.context();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        idleMainLooper();
        return controller;
    }

    private static void click(Object in, int id) {
        (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id)).performClick();
        idleMainLooper();
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The groups editor's row of this group. */
    private static View row(LinearLayout groups, String id) {
        // Returns the first child that contains a view tagged with the group id, or null once the
        // group's row is gone.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (groups.getChildAt(i).findViewWithTag(id) != null) {
                return groups.getChildAt(i);
            }
        }
        return null;
    }

    /** The last activity (not a document picker) that the screen started, if any. */
    private static Intent started(ShadowActivity screen) {
        Intent last = null;
        // Drains every queued start and keeps the last intent that has an explicit component;
        // document-picker intents have none and are skipped. Because the queue is drained, a
        // second call sees only later starts.
        for (Intent next; (next = screen.getNextStartedActivity()) != null; ) {
            last = next.getComponent() != null ? next : last;
        }
        return last;
    }

    @Test
    public void opensShowingTheStoredSettings() {
        // Seeds the date format "none", the 12-hour clock and opacity step 4 before the screen is
        // built, so the views must load them.
        prefs().edit().putString("date:format", "none").putString("clock:format", "12-hour")
                .putInt("home:background_mode:screen_opacity_strength", 4).commit();
        SettingsActivity settings = open().get();
        assertEquals(R.id.clock_12, ((RadioGroup) settings.findViewById(R.id.clock_format_group)).getCheckedRadioButtonId());
        assertEquals(R.id.date_none, ((RadioGroup) settings.findViewById(R.id.date_format_group)).getCheckedRadioButtonId());
        // The year-day option is hidden while the date format is "none".
        assertFalse(shown(settings, R.id.show_year_day));
        // The ranges select the stored steps: opacity 4, scale "1.0".
        assertEquals(4, ((WdRange) settings.findViewById(R.id.screen_opacity)).selected);
        assertEquals(2, ((WdRange) settings.findViewById(R.id.zoom)).selected);
        // The groups editor lists the seeded groups in order.
        LinearLayout groups = settings.findViewById(R.id.groups);
        assertEquals(2, groups.getChildCount());
        assertEquals("------ Default", ((EditText) groups.getChildAt(0).findViewWithTag("default")).getText().toString());
        assertNotNull(groups.getChildAt(1).findViewWithTag("favorites"));
    }

    @Test
    public void radioGroupsStoreTheChoiceAndShowItsDependants() {
        SettingsActivity settings = open().get();
        click(settings, R.id.clock_12);
        assertEquals("12-hour", prefs().getString("clock:format", null));
        click(settings, R.id.date_none);
        assertEquals("none", prefs().getString("date:format", null));
        assertFalse(shown(settings, R.id.show_year_day));
        click(settings, R.id.radio_MDY);
        // The stored value is the format string, not the button's name: radio_MDY stores
        // "MMDDYYYY", and the year-day option reappears.
        assertEquals("MMDDYYYY", prefs().getString("date:format", null));
        assertTrue(shown(settings, R.id.show_year_day));
        // The icon-pack controls show only for the icon-pack source.
        assertFalse(shown(settings, R.id.icon_pack_controls));
        click(settings, R.id.icon_source_icon_pack);
        assertEquals("icon_pack", prefs().getString("apps:icon_source", null));
        assertTrue(shown(settings, R.id.icon_pack_controls));
    }

    @Test
    public void checkboxesStoreTheirStateAndShowTheirDependants() {
        SettingsActivity settings = open().get();
        // Collapse-on-home shows while headers and collapsing (both on by default) are.
        assertTrue(shown(settings, R.id.collapse_groups_on_home_focus));
        // Turning headers off, whose default is on, hides both options that depend on it.
        click(settings, R.id.show_group_header);
        assertFalse(prefs().getBoolean("groups:headers", true));
        assertFalse(shown(settings, R.id.has_collapsible_groups));
        assertFalse(shown(settings, R.id.collapse_groups_on_home_focus));
        // Turning the lock on shows the keypad options and counts this visit as unlocked.
        assertFalse(shown(settings, R.id.pin_field));
        click(settings, R.id.lock_settings);
        assertTrue(prefs().getBoolean("security:keypad:visible", false));
        assertTrue(shown(settings, R.id.pin_field));
        assertTrue(shown(settings, R.id.randomized_keypad));
        // Enabling the lock from inside the screen sets isUnlocked at once, so this visit is not
        // locked.
        assertTrue(settings.isUnlocked);
    }

    @Test
    public void opacityRangeStoresTheTappedStepOverTheWallpaper() {
        SettingsActivity settings = open().get();
        // The opacity range shows only in wallpaper background mode.
        assertFalse(shown(settings, R.id.screen_opacity_container));
        click(settings, R.id.home_background_wallpaper);
        assertEquals("wallpaper", prefs().getString("home:background_mode", null));
        assertTrue(shown(settings, R.id.screen_opacity_container));
        WdRange range = settings.findViewById(R.id.screen_opacity);
        // The range's child index is the step it stores: tapping child 3 selects and stores 3.
        range.getChildAt(3).performClick();
        assertEquals(3, range.selected);
        assertEquals(3, prefs().getInt("home:background_mode:screen_opacity_strength", -1));
    }

    @Test
    public void groupsEditorRenamesMovesAddsAndDeletes() {
        SettingsActivity settings = open().get();
        LinearLayout groups = settings.findViewById(R.id.groups);
        // Rename: the save button shows only while the name differs.
        View favorites = row(groups, "favorites");
        EditText name = favorites.findViewWithTag("favorites");
        name.setText("Work");
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.save_changes_button).getVisibility());
        // The save button compares against the name as displayed, so retyping that text hides the
        // button again.
        name.setText("------ Favorites");
        assertEquals(View.GONE, favorites.findViewById(R.id.save_changes_button).getVisibility());
        name.setText("  Work ");
        click(favorites, R.id.save_changes_button);
        // The typed "  Work " is trimmed before it is stored.
        assertEquals("Work", prefs().getString("group:favorites:label", null));
        // Move: the default group goes down, below the other.
        click(row(groups, "default"), R.id.descend_group);
        // Moving default down gives it order 1, and its row moves, so favorites is now the first
        // child.
        assertEquals(1, prefs().getInt("group:default:order", -1));
        assertNotNull(groups.getChildAt(0).findViewWithTag("favorites"));
        // Hide the group.
        click(row(groups, "default"), R.id.toggle_visibility);
        assertFalse(prefs().getBoolean("group:default:visible", true));
        // Add then delete a group; its apps lose their membership.
        click(settings, R.id.add_group);
        assertEquals(3, groups.getChildCount());
        // Copied because the set returned by getStringSet must not be modified.
        Set<String> ids = new HashSet<>(prefs().getStringSet("groups:ids", null));
        ids.removeAll(SEEDED);
        // After the seeded ids are removed, exactly one id is left: the group just added.
        String added = ids.iterator().next();
        // An app is assigned to the new group directly, so the test can see that the deletion
        // clears the membership.
        prefs().edit().putString("app:org.example.clock:group_id", added).commit();
        click(row(groups, added), R.id.delete_group);
        assertEquals(SEEDED, prefs().getStringSet("groups:ids", null));
        assertFalse(prefs().contains("group:" + added + ":label"));
        assertFalse(prefs().contains("app:org.example.clock:group_id"));
        assertNull(row(groups, added));
        // The default group cannot be removed.
        click(row(groups, "default"), R.id.delete_group);
        // Deleting the default group only shows a toast; its row stays.
        assertEquals(settings.getString(R.string.toast_group_not_removable), getTextOfLatestToast());
        assertNotNull(row(groups, "default"));
    }

    @Test
    public void exportThenImportRestoresTheSettings() throws Exception {
        SettingsActivity settings = open().get();
        ShadowActivity screen = shadowOf(settings);
        Uri uri = Uri.parse("content://files/settings.json");
        // Export: the document picker makes a file, the screen writes JSON to it.
        click(settings, R.id.export_button);
        ShadowActivity.IntentForResult create = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        // Export and import use request codes 2001 and 2002, which the screen matches when results
        // arrive.
        assertEquals(2001, create.requestCode);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // The output stream must be registered before the result is delivered, since the screen
        // opens the uri while handling it.
        shadowOf(settings.getContentResolver()).registerOutputStream(uri, file);
        screen.receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(uri));
        String json = file.toString("UTF-8");
        // The JSON is matched with one space after the colon, so the export must be written in
        // that layout; "24-hour" is the stored clock format at this point.
        assertTrue(json, json.contains("\"clock:format\": \"24-hour\""));

        // The clock format is changed and an extra key added, so the import must both restore and
        // remove.
        prefs().edit().putString("clock:format", "none").putString("extra", "x").commit();
        // A file that is not JSON fails the import and changes nothing.
        click(settings, R.id.import_button);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals(2002, pick.requestCode);
        Uri broken = Uri.parse("content://files/bad.json");
        shadowOf(settings.getContentResolver()).registerInputStream(broken, new ByteArrayInputStream("{oops".getBytes()));
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(broken));
        assertEquals(settings.getString(R.string.toast_import_failed), getTextOfLatestToast());
        assertEquals("none", prefs().getString("clock:format", null));
        // The failed import starts nothing, so no restart at home happened.
        assertNull(started(screen));

        // Importing the export restores every setting with its type, then restarts at home.
        shadowOf(settings.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(file.toByteArray()));
        // The same pick intent is answered again, now with the exported file.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(settings.getString(R.string.toast_import_done), getTextOfLatestToast());
        assertEquals("24-hour", prefs().getString("clock:format", null));
        // "extra" is gone, so the import replaces the stored keys instead of merging them into
        // them.
        assertFalse(prefs().contains("extra"));
        // The scale comes back as a float and the group ids as a string set, so each value keeps
        // its type through the JSON.
        assertEquals(1.0f, prefs().getFloat("app:ui_scale", 0f), 0f);
        assertEquals(SEEDED, prefs().getStringSet("groups:ids", null));
        Intent home = started(screen);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK restarts the whole task at MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void customThemeSavesThePickedColours() {
        ActivityController<SettingsActivity> controller = open();
        click(controller.get(), R.id.theme_custom);
        assertEquals("custom", prefs().getString("app:theme:name", null));
        // Taken before the save, so the instance built by the save can be told apart from it.
        SettingsActivity settings = controller.get();
        assertTrue(shown(settings, R.id.themes_form));
        // The colour typed in the dialog goes to the swatch on OK.
        WdColorPicker accent = settings.findViewById(R.id.accent);
        accent.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.hex_input)).setText("#0000FF");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        // The six hex digits gain full alpha: "#0000FF" becomes 0xFF0000FF.
        assertEquals(0xFF0000FF, accent.getColor());
        click(settings, R.id.save_custom_theme);
        // Saving stores the colour and rebuilds the activity, so controller.get() then returns a
        // new instance.
        assertEquals(0xFF0000FF, prefs().getInt("app:theme:accent_1", 0));
        // The rebuilt screen shows the saved colour.
        assertNotSame(settings, controller.get());
        assertEquals(0xFF0000FF, ((WdColorPicker) controller.get().findViewById(R.id.accent)).getColor());
    }

    @Test
    public void pinIsSavedAfterConfirmationAndRemovedWhenEmpty() {
        SettingsActivity settings = open().get();
        // The lock is turned on first, which shows the PIN field.
        click(settings, R.id.lock_settings);
        WdPinField field = settings.findViewById(R.id.pin_field_widget);
        // Only digits make a PIN.
        field.setPin("12ab");
        click(field, R.id.save_changes);
        // No dialog has opened, so "12ab" was rejected before the confirmation step.
        assertNull(ShadowAlertDialog.getLatestDialog());
        field.setPin("1234");
        click(field, R.id.save_changes);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Nothing is stored while the confirmation dialog is open; only the positive button saves.
        assertEquals("", secure().getString("security:pin", ""));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertEquals("1234", secure().getString("security:pin", null));
        assertEquals(settings.getString(R.string.toast_pin_saved), getTextOfLatestToast());
        // An empty PIN removes it and turns the lock off.
        field.setPin("");
        click(field, R.id.save_changes);
        // Saving an empty PIN removes the key entirely and unchecks the lock checkbox.
        assertFalse(secure().contains("security:pin"));
        assertFalse(((WdCheckbox) settings.findViewById(R.id.lock_settings)).checked);
        assertEquals(settings.getString(R.string.toast_pin_removed), getTextOfLatestToast());
    }

    @Test
    public void clockAppPickerStoresTheTappedApp() {
        // One app is installed, so it is the first entry in the picker's list.
        Device.installApp("Clock", "org.example.clock");
        SettingsActivity settings = open().get();
        click(settings, R.id.set_clock_app_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.app_list);
        assertEquals("org.example.clock", ((NamedEntry) list.getAdapter().getItem(0)).packageName);
        // Clicking position 0 stores that app's package name and dismisses the dialog.
        list.performItemClick(null, 0, 0);
        assertEquals("org.example.clock", prefs().getString("clock:app", null));
        assertFalse(dialog.isShowing());
        // With no icon pack installed the icon-pack picker just says so.
        click(settings, R.id.select_icon_pack_button);
        // No icon pack is installed, so the icon-pack picker only shows a toast.
        assertEquals(settings.getString(R.string.toast_no_icon_pack_found), getTextOfLatestToast());
    }

    @Test
    public void defaultFontAppliesAtOnceAndKeepsBold() {
        SettingsActivity settings = open().get();
        // The section label is found as the sibling just before the clock radio group in their
        // shared parent.
        ViewGroup section = (ViewGroup) settings.findViewById(R.id.clock_format_group).getParent();
        TextView label = (TextView) section.getChildAt(section.indexOfChild(settings.findViewById(R.id.clock_format_group)) - 1);
        TextView option = settings.findViewById(R.id.clock_24);
        // The clock options start with a typeface that is not the default.
        Typeface jersey = option.getTypeface();
        assertNotNull(jersey);
        click(settings, R.id.font_default);
        assertEquals("default", prefs().getString("font:style", null));
        // Choosing the default font clears the option's typeface at once, without a rebuild.
        assertNull(option.getTypeface());
        assertNotSame(jersey, label.getTypeface());
        // The label gets a new typeface but keeps its bold style.
        assertEquals(Typeface.BOLD, label.getTypeface().getStyle());
    }
}
