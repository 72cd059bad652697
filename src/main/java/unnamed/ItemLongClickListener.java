/*
 * Handles long presses on list rows for an AppListController. In modes 0 and 1 a press toggles the
 * row's entry while the controller is selecting, and otherwise starts selection with it. In any
 * other mode, a press outside selection mode opens SettingsActivity. Every branch returns true, so
 * the long press is always reported as consumed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvario.mako.activities.SettingsActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {
   
    public final AppListController controller;
    
    public final NamedEntry entry;
    
    /**
     * Fixed at construction. Modes 0 and 1 follow the same path, and any other value takes the
     * settings path.
     */
    public final int mode;

    public ItemLongClickListener(AppListController controller, NamedEntry entry, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.entry = entry;
    }



    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                    if (this.controller.selectionMode) {
                        this.controller.toggleSelection(entry);
                    } else {
                        this.controller.startSelection(entry);
                    }
                    return true;


                case 1:
                    if (this.controller.selectionMode) {
                        this.controller.toggleSelection(entry);
                    } else {
                        this.controller.startSelection(entry);
                    }
                    return true;

                default:
                    // Headers, placeholders and the screen itself have no entry to toggle.
                    if (this.controller.selectionMode) {
                        if (this.entry != null) this.controller.toggleSelection(this.entry);
                    } else {
                        // Launched from the controller's activity. The entry is not read on this
                        // path, so a null entry is fine here.
                        Intent intent = new Intent(this.controller.activity, SettingsActivity.class);
                        this.controller.activity.startActivity(intent);
                    }
                    return true;
        }

    }
}
