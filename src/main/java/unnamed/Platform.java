/*
 * Builds a WindowInsetsControllerCompat for a screen's window through the shared instance.
 */
package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;

/** Resolves a screen's system bars controller (SettingsTask kind 1). */
public final class Platform {
    public static final Platform instance = new Platform();

    public WindowInsetsControllerCompat resolve(AppContext activity) {
        // A new controller is made on each call, over the window and its decor view.
        return new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
    }
}
