/*
 * Reacts in the settings activity to a checkbox's new Boolean. Mode 0 changes the rotation at
 * once, and any other mode only ever sets isUnlocked.
 */
package unnamed;

import android.content.pm.ActivityInfo;

import com.alvario.mako.activities.SettingsActivity;

import kotlin.jvm.functions.Function1;

/**
 * Runs after an option was stored. Mode 0 (rotation lock) applies it to this screen at once.
 * Mode 1 (lock settings): turning the lock on counts this visit as unlocked, so the lock does not
 * interrupt it.
 */
public final class CheckboxCallback implements Function1 {
    public final SettingsViewBinder binder;
    public final int mode;

    public CheckboxCallback(SettingsViewBinder binder, int mode) {
        this.binder = binder;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value) {
        boolean checked = (Boolean) value;
        SettingsActivity activity = this.binder.activity;
        if (this.mode == 0) {
            // NOSENSOR keeps the screen in its natural orientation whatever the sensor reports;
            // UNSPECIFIED returns the choice to the system.
            activity.setRequestedOrientation(checked ? ActivityInfo.SCREEN_ORIENTATION_NOSENSOR : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (checked) {
            // Turning the lock off leaves isUnlocked as it was.
            activity.isUnlocked = true;
        }
        return KotlinUnit.INSTANCE;
    }
}
