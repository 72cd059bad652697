/*
 * Robolectric tests of the About screen and of the shortcut-pin confirmation activity. about() and
 * confirm() build a fully set-up activity after Device.context() has prepared the keystore, rows()
 * flattens a layout section into its row texts so it can be compared with string resources, and
 * press() taps a dialog button and then drains the main looper so that the toast and finish it
 * triggers have run before the asserts. Device.accepted is the shared flag that shows whether the
 * fake pin request was accepted.
 */
package com.alvario.mako;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvario.mako.activities.AboutActivity;
import com.alvario.mako.activities.ConfirmPinShortcutActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;
import unnamed.InfoRow;
import unnamed.LinkRow;

@RunWith(RobolectricTestRunner.class)
public class AboutAndShortcutTest {

    /**
     * Device.context() runs before the activity is built, so the in-memory keystore provider is
     * installed before any activity code runs.
     */
    private static AboutActivity about() {
        Device.context();
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views are filled in when the test reads them.
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /** The texts of a section's rows, with "|" for anything that is not a row (a separator). */
    private static List<String> rows(Activity activity, int sectionId) {
        ViewGroup section = activity.findViewById(sectionId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < section.getChildCount(); i++) {
            // Every child that is not an InfoRow becomes "|", so for example two contributors
            // compare as [name0, url0, |, name1, url1].
            if (section.getChildAt(i) instanceof InfoRow) {
                InfoRow row = (InfoRow) section.getChildAt(i);
                // Index 0 of the relative compound drawables is the start drawable, so every row
                // must have a leading icon.
                assertNotNull("row without icon: " + row.getText(), row.getCompoundDrawablesRelative()[0]);
                texts.add(row.getText().toString());
            } else {
                texts.add("|");
            }
        }
        return texts;
    }

    @Test
    public void aboutListsEveryClaimContributorAndLink() throws Exception {
        AboutActivity activity = about();
        String[] claims = activity.getResources().getStringArray(R.array.app_claims);
        String[] names = activity.getResources().getStringArray(R.array.app_contributor_names);
        String[] urls = activity.getResources().getStringArray(R.array.app_contributor_urls);
        String[] links = activity.getResources().getStringArray(R.array.catalogue_url);

        // The claims section must hold exactly the app_claims entries, in order, with no
        // separators between them.
        assertEquals(Arrays.asList(claims), rows(activity, R.id.claims));
        // Name and URL rows per contributor, a separator between contributors, none after the last.
        List<String> contributors = new ArrayList<>();
        // Builds the expected list from the parallel name and URL arrays; urls must have at least
        // as many entries as names.
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                contributors.add("|");
            }
            contributors.add(names[i]);
            contributors.add(urls[i]);
        }
        assertEquals(contributors, rows(activity, R.id.contributors));
        assertEquals(Arrays.asList(links), rows(activity, R.id.catalogue));
        ViewGroup catalogue = activity.findViewById(R.id.catalogue);
        for (int i = 0; i < catalogue.getChildCount(); i++) {
            // Every catalogue row must be a LinkRow and not a plain InfoRow, because only that
            // kind opens its URL when tapped.
            assertTrue(catalogue.getChildAt(i) instanceof LinkRow);
        }

        // The header reads as the app name, a space, and the integer versionCode taken from the
        // package manager.
        int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        assertEquals(activity.getString(R.string.app_name) + " " + versionCode,
                ((TextView) activity.findViewById(R.id.name_version)).getText().toString());
        assertEquals(activity.getString(R.string.app_desc),
                ((TextView) activity.findViewById(R.id.app_description)).getText().toString());

        activity.findViewById(R.id.close_button).performClick();
        // The close button must finish the activity and not merely hide the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ramaButtonSwitchesTheTheme() {
        AboutActivity activity = about();
        activity.findViewById(R.id.rama_btn).performClick();
        // The button writes the theme name into the shared AppSettings singleton, which is read
        // back here.
        assertEquals("rama", AppSettings.Companion.getInstance(activity).getThemeName());
    }

    @Test
    public void linkRowOpensItsUrl() {
        AboutActivity activity = about();
        ViewGroup catalogue = activity.findViewById(R.id.catalogue);
        LinkRow row = (LinkRow) catalogue.getChildAt(0);
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so the null check below sees only
        // what the second tap started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(row.getText().toString()), opened.getData());

        // With no app on the device for the link, the tap does nothing and the screen stays.
        shadowOf(activity.getApplication()).checkActivities(true);
        row.performClick();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static ConfirmPinShortcutActivity confirm(Intent intent) {
        Device.context();
        return Robolectric.buildActivity(ConfirmPinShortcutActivity.class, intent).setup().get();
    }

    private static void press(AlertDialog dialog, int button) {
        // The dialog's button handling is posted to the main looper; idling it runs the listener
        // before the caller asserts.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmationAddsAValidRequest() {
        // pinShortcutRequest resets Device.accepted to false, so a true value afterwards can only
        // come from this dialog.
        ConfirmPinShortcutActivity activity = confirm(Device.pinShortcutRequest("notes", "Quick note"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals(activity.getString(R.string.h2_add_shortcut), shown.getTitle().toString());
        // The message is the shortcut label; the request sets it as both the short and the long
        // label.
        assertEquals("Quick note", shown.getMessage().toString());
        assertFalse(activity.isFinishing());

        // Accepting calls the fake request's accept, shows a toast naming the shortcut and
        // finishes the activity.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(Device.accepted);
        assertEquals(activity.getString(R.string.toast_shortcut_added, "Quick note"), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmationFinishesWithoutAddingOnCancelOrAWrongLaunch() {
        // Another action, or the right action without a request: finished at once, no dialog.
        Intent wrong = Device.pinShortcutRequest("notes", "Quick note").setAction(Intent.ACTION_MAIN);
        // Each confirm call builds a new activity; both wrong launches must finish during setup
        // before showing anything.
        assertTrue(confirm(wrong).isFinishing());
        assertTrue(confirm(new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)).isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first call reset the flag and nothing has accepted since then, so it must still be
        // false.
        assertFalse(Device.accepted);

        ConfirmPinShortcutActivity declined = confirm(Device.pinShortcutRequest("notes", "Quick note"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());
        assertFalse(Device.accepted);
        // A declined request shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        ConfirmPinShortcutActivity dismissed = confirm(Device.pinShortcutRequest("notes", "Quick note"));
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog instance, so the cancel below acts on the third activity's own dialog and
        // not on the one already declined.
        assertFalse(second == dialog);
        // cancel() stands for a back press or an outside tap and must act like the negative
        // button: finish without accepting.
        second.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed.isFinishing());
        assertFalse(Device.accepted);
    }
}
