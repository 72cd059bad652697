/*
 * Runs one settings-screen button, chosen by mode, each time invoke is called, and acts on the
 * activity the binder holds. System screens open through open, which falls back to the general
 * settings. The reset modes clear stored data and then restart through restart. Export and import
 * only launch a document picker, and their result comes back later to the activity. It always
 * returns KotlinUnit.INSTANCE, as a Kotlin Unit function would.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.LinearLayout;

import com.alvario.mako.R;
import com.alvario.mako.activities.AboutActivity;
import com.alvario.mako.activities.MainActivity;
import com.alvario.mako.activities.SettingsActivity;

import java.io.File;

/**
 * The settings screen's buttons: 0 about, 1 close, 2 choose the home app, 3 wallpaper, 4 reset the
 * settings to their defaults, 5 default apps, 6 export, 7 import (results in onActivityResult under
 * 2001 and 2002), 8 clear every setting with the PIN and custom font, 9 heal the group data.
 */
public final class BasicAction implements Callback {
    public final SettingsViewBinder binder;
    public final int mode;

    public BasicAction(SettingsViewBinder binder, int mode) {
        this.binder = binder;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        SettingsActivity activity = this.binder.activity;
        // Any mode outside 0 to 8 takes the default branch, so mode 9 and every higher value
        // repair the groups.
        switch (this.mode) {
            case 0:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                open(activity, new Intent(Settings.ACTION_HOME_SETTINGS));
                break;
            case 3:
                // The chooser makes the user pick the wallpaper app each time rather than going
                // straight to a default handler.
                open(activity, Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
                break;
            case 4:
                // Clearing comes before restart so the new screens read the defaults and not the
                // old values.
                activity.getSettings().clearAll();
                restart(activity);
                break;
            case 5:
                open(activity, new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                break;
            case 6: {
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/json");
                intent.putExtra(Intent.EXTRA_TITLE, "settings.json");
                // Only the file picker starts here; the file is written when the result comes back
                // under 2001.
                activity.startActivityForResult(intent, 2001);
                break;
            }
            case 7: {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Pickers often report JSON files as a generic type, so every file is offered.
                intent.setType("*/*");
                // Reading the chosen file happens when the result comes back under 2002.
                activity.startActivityForResult(intent, 2002);
                break;
            }
            case 8: {
                ((SharedPreferences) activity.getSettings().securePreferences.getValue()).edit().clear().commit();
                // listFiles returns null when the fonts folder is missing or unreadable, which is
                // why the check is there; a failed delete is ignored.
                File[] fonts = new File(activity.getFilesDir(), "fonts").listFiles();
                if (fonts != null) {
                    for (File font : fonts) {
                        font.delete();
                    }
                }
                activity.getSettings().clearAll();
                restart(activity);
                break;
            }
            default: {
                // Stale groups are pruned first, so the list rebuilt under R.id.groups shows only
                // the groups that remain.
                activity.getGroupsManager().pruneStaleGroups();
                SettingsViewBinder.populateGroups((LinearLayout) activity.findViewById(R.id.groups), this.binder);
            }
        }
        return KotlinUnit.INSTANCE;
    }

    // A system screen that this device lacks opens the general settings instead.
    private static void open(SettingsActivity activity, Intent intent) {
        try {
            // ActivityNotFoundException is a RuntimeException, so a missing handler lands in the
            // catch.
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    // Restarts the app at the home screen, so every screen reads the changed settings.
    private static void restart(SettingsActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this settings
        // screen included, before MainActivity starts afresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
