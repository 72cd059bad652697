/*
 * Handles a group row's two toggle icons: it flips a boolean group setting, stores it and
 * refreshes the icon to match, then returns Unit.
 */
package unnamed;

import android.widget.ImageView;

import com.alvario.mako.R;

/** Mode 0 shows or hides the group on the home screen; mode 1 toggles keeping it expanded. */
public final class GroupToggleAction implements Callback {
    public final SettingsViewBinder binder;
    public final String groupId;
    public final ImageView image;
    public final int mode;

    public GroupToggleAction(SettingsViewBinder binder, String groupId, ImageView image, int mode) {
        this.binder = binder;
        this.groupId = groupId;
        this.image = image;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        AppSettings settings = this.binder.activity.getSettings();
        if (this.mode == 0) {
            // The new state is the opposite of the stored one, so repeated taps alternate.
            boolean visible = !settings.isGroupVisible(this.groupId);
            settings.setBoolean(GroupKeys.visibleKey(this.groupId), visible);
            // The eye shows for a visible group, the crossed eye for a hidden one.
            this.image.setImageResource(visible ? R.drawable.px_eye : R.drawable.px_eye_cross);
        } else {
            // The key is built here rather than through GroupKeys, but it still starts with
            // "group:<id>:", so deleting the group removes it too.
            settings.setBoolean("group:" + this.groupId + ":keep_expanded", !settings.isKeepExpanded(this.groupId));
            SettingsViewBinder.updatePinIcon(this.image, this.binder, this.groupId);
        }
        return KotlinUnit.INSTANCE;
    }
}
