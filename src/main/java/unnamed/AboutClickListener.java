/*
 * Handles clicks on the about screen using an action code fixed at construction. Only the value 1
 * is tested, so every other code, not just 0, finishes the activity. The theme name is saved to
 * settings before recreate, so the rebuilt activity can read it.
 */
package unnamed;

import android.view.View;

import com.alvario.mako.activities.AboutActivity;

// 0 closes the about screen; 1, the rama button, switches to the rama theme and redraws the screen in it
public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int action;

    public AboutClickListener(AboutActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            activity.getSettings().setThemeName("rama");
            activity.recreate();
        } else {
            activity.finish();
        }
    }
}
