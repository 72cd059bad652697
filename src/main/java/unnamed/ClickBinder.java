package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Wires an action to a view found by id; the id must exist in the current layout, or findViewById
 * returns null and setting the listener throws.
 */
public final class ClickBinder {

    /** Runs the action on clicks of the activity's view with this id. */
    public static void bind(Activity activity, int id, Callback action) {
        View view = activity.findViewById(id);
        view.setOnClickListener(new ButtonClickListener(view, 2, action));
    }
}
