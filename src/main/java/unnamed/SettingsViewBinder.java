/*
 * Fills and wires the settings screen of a SettingsActivity. It reads stored values through the
 * activity's settings and writes them into checkboxes, labels and color pickers. It then attaches
 * listeners that carry each control's key or group name. setupGroups builds the group list through
 * populateGroups and then wires the add button. Every lookup uses findViewById on the activity, so
 * the activity's layout must be set before any method here runs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvario.bohio.widgets.WdCheckbox;
import com.alvario.bohio.widgets.WdColorPicker;
import com.alvario.mako.R;
import com.alvario.mako.activities.SettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SettingsViewBinder {
    /**
     * Source of every view lookup, and of the settings, groups manager, icon manager and layout
     * inflater used here.
     */
    public final SettingsActivity activity;

    public SettingsViewBinder(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the filled pin and the "on" description when the group is kept expanded, and the
     * outline pin and the "off" description otherwise.
     */
    public static final void updatePinIcon(ImageView img, SettingsViewBinder this$0, String group) {
        img.setImageResource(this$0.activity.getSettings().isKeepExpanded(group) ? R.drawable.px_pin : R.drawable.px_pin_outline);
        img.setContentDescription(this$0.activity.getString(this$0.activity.getSettings().isKeepExpanded(group) ? R.string.altdescr_toggle_group_keep_expanded_on : R.string.altdescr_toggle_group_keep_expanded_off));
    }

    /**
     * Applies defaults by bitmask: bit 8 clears the target list and bit 16 clears the callback,
     * and any other bits are ignored. For example, mask 24 passes both as null, while mask 8 keeps
     * the callback.
     */
    public static void bindCheckbox$default(SettingsViewBinder settingsViewBinder, int resId, String key, boolean defaultValue, List list, Function1 callback, int mask) {
        if ((mask & 8) != 0) {
            list = null;
        }
        if ((mask & 16) != 0) {
            callback = null;
        }
        settingsViewBinder.bindCheckbox(resId, key, defaultValue, list, callback);
    }

    /**
     * Clearing first means a repeat call replaces the rows instead of adding to them. Rows follow
     * the order of getOrderedGroups, and each row is inflated, styled, filled and wired before it
     * is added.
     */
    public static final void populateGroups(LinearLayout parentView, SettingsViewBinder this$0) {
        parentView.removeAllViews();
        Iterator it = this$0.activity.getGroupsManager().getOrderedGroups().iterator();
        while (it.hasNext()) {
            String groupName = (String) it.next();
            String groupTitle = this$0.activity.getSettings().getGroupTitle(groupName);
            LayoutInflater lf = this$0.activity.getLayoutInflater();
            // attachToRoot is false, so the row gets the container's layout params without being
            // added yet; addView at the end attaches it once it is fully wired.
            View rowView = lf.inflate(R.layout.list_item_group, parentView, false);
            StyleHelper.applyStyle(this$0.activity, rowView);
            EditText groupEditTitle = (EditText) rowView.findViewById(R.id.group_name);
            FrameLayout deleteGroupButton = (FrameLayout) rowView.findViewById(R.id.delete_group);
            FrameLayout toggleVisibilityButton = (FrameLayout) rowView.findViewById(R.id.toggle_visibility);
            ImageView toggleVisibilityImg = (ImageView) rowView.findViewById(R.id.toggle_visibility_img);
            FrameLayout toggleKeepExpandedButton = (FrameLayout) rowView.findViewById(R.id.toggle_keep_expanded);
            ImageView toggleKeepExpandedImg = (ImageView) rowView.findViewById(R.id.toggle_keep_expanded_img);
            FrameLayout saveChangesButton = (FrameLayout) rowView.findViewById(R.id.save_changes_button);
            FrameLayout ascendGroupButton = (FrameLayout) rowView.findViewById(R.id.ascend_group);
            FrameLayout descendGroupButton = (FrameLayout) rowView.findViewById(R.id.descend_group);
            groupEditTitle.setText(groupTitle);
            // The tag keeps the group key, because the text shows the title, which the user can
            // edit.
            groupEditTitle.setTag(groupName);
            // Every row inflates the same layout, so all the EditTexts would share one id. Turning
            // off saving and giving each a fresh id keeps state restore from putting one row's
            // text into another.
            groupEditTitle.setSaveEnabled(false);
            groupEditTitle.setId(View.generateViewId());
            toggleVisibilityImg.setImageResource(this$0.activity.getSettings().isGroupVisible(groupName) ? R.drawable.px_eye : R.drawable.px_eye_cross);
            updatePinIcon(toggleKeepExpandedImg, this$0, groupName);
            // Kind 0 is used for the visibility button and kind 1 for the pin button, and each
            // action gets its own image to update.
            GroupToggleAction toggleVisibilityAction = new GroupToggleAction(this$0, groupName, toggleVisibilityImg, 0);
            toggleVisibilityButton.setOnClickListener(new ButtonClickListener(toggleVisibilityButton, 2, toggleVisibilityAction));
            GroupToggleAction toggleKeepExpandedAction = new GroupToggleAction(this$0, groupName, toggleKeepExpandedImg, 1);
            toggleKeepExpandedButton.setOnClickListener(new ButtonClickListener(toggleKeepExpandedButton, 2, toggleKeepExpandedAction));
            // Read after setText and before the watcher is added, so filling in the stored title
            // does not reach the watcher, and the watcher starts from that title.
            String groupTitleBeforeEdit = groupEditTitle.getText().toString();
            groupEditTitle.addTextChangedListener(new GroupNameWatcher(saveChangesButton, groupTitleBeforeEdit));
            // Both edit actions use one class and are told apart by argument order. The save
            // action gets the EditText first and the save button last; the delete action gets the
            // binder first and the whole row last.
            GroupEditAction saveAction = new GroupEditAction(groupEditTitle, this$0, parentView, saveChangesButton);
            saveChangesButton.setOnClickListener(new ButtonClickListener(saveChangesButton, 2, saveAction));
            GroupEditAction deleteAction = new GroupEditAction(this$0, groupEditTitle, parentView, rowView);
            deleteGroupButton.setOnClickListener(new ButtonClickListener(deleteGroupButton, 2, deleteAction));
            GroupToggleTask ascendAction = new GroupToggleTask(this$0, groupName, parentView, 0);
            ascendGroupButton.setOnClickListener(new ButtonClickListener(ascendGroupButton, 2, ascendAction));
            GroupToggleTask descendAction = new GroupToggleTask(this$0, groupName, parentView, 1);
            descendGroupButton.setOnClickListener(new ButtonClickListener(descendGroupButton, 2, descendAction));
            parentView.addView(rowView);
        }
    }

    /**
     * Builds the group rows once, then wires the add button with an AddGroupAction that holds the
     * same container.
     */
    public final void setupGroups() {
        SettingsActivity settingsActivity = this.activity;
        LinearLayout parentView = (LinearLayout) settingsActivity.findViewById(R.id.groups);
        populateGroups(parentView, this);
        View addGroupButton = settingsActivity.findViewById(R.id.add_group);
        AddGroupAction addGroupAction = new AddGroupAction(this, parentView, 0);
        addGroupButton.setOnClickListener(new ButtonClickListener(addGroupButton, 2, addGroupAction));
    }

    /**
     * Shown only when showGroupHeader and collapsibleGroups are both checked. For example, header
     * checked with collapsible unchecked gives GONE.
     */
    public static final void updateGroupCheckboxes(WdCheckbox collapseOnHomeFocus, WdCheckbox showGroupHeader, WdCheckbox collapsibleGroups) {
        collapseOnHomeFocus.setVisibility(showGroupHeader.checked && collapsibleGroups.checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds one checkbox to the boolean preference key, using defaultValue when the key is absent.
     * That value sets the box and the visibility of the target views, and CheckboxChangeListener
     * gets the key, those views and onUpdate for later changes. A null targets list leaves no
     * views to toggle.
     */
    public void bindCheckbox(int resId, String key, boolean defaultValue, List<Integer> targets, Function1 onUpdate) {
        List bindVisibilityGroup;
        SettingsActivity settingsActivity = this.activity;
        BaseCheckbox checkbox = (WdCheckbox) settingsActivity.findViewById(resId);
        if (targets != null) {
            List list = targets;
            // sizeOrDefault only sets the initial capacity; the list gets one view per id, in the
            // same order as the ids.
            ArrayList views = new ArrayList(CollectionUtils.sizeOrDefault(list));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                views.add(settingsActivity.findViewById(((Number) it.next()).intValue()));
            }
            bindVisibilityGroup = views;
        } else {
            bindVisibilityGroup = null;
        }
        boolean checkedInitially = settingsActivity.getSettings().preferences.getBoolean(key, defaultValue);
        // The listener is attached only after this call, so setting the stored value cannot reach
        // it.
        checkbox.setChecked(checkedInitially);
        if (bindVisibilityGroup != null) {
            Iterator it2 = bindVisibilityGroup.iterator();
            while (it2.hasNext()) {
                ((View) it2.next()).setVisibility(checkedInitially ? View.VISIBLE : View.GONE);
            }
        }
        checkbox.setOnCheckedChangeListener(new CheckboxChangeListener(this, key, bindVisibilityGroup, onUpdate));
    }

    /**
     * The label has three cases. A blank package shows the not-selected text. A package for which
     * getAppLabel returns a label shows that label. A non-blank package for which getAppLabel
     * returns null shows the raw package name. The controls are visible only when getIconSource
     * equals "icon_pack".
     */
    public final void updateIconPackLabel() {
        SettingsActivity settingsActivity = this.activity;
        View controls = settingsActivity.findViewById(R.id.icon_pack_controls);
        TextView selected = (TextView) settingsActivity.findViewById(R.id.selected_icon_pack_label);
        String selectedPackage = settingsActivity.getSettings().preferences.getString("apps:icon_pack_package", "");
        // A null result is treated as an empty string, which counts as blank.
        if (selectedPackage == null) {
            selectedPackage = "";
        }
        String selectedPackageName = selectedPackage;
        String selectedLabel = StringUtils.isBlank(selectedPackageName) ? null : settingsActivity.getIconManager().getAppLabel(selectedPackageName);
        selected.setText(selectedLabel != null ? settingsActivity.getString(R.string.filepicker_selected_icon_pack, selectedLabel) : !StringUtils.isBlank(selectedPackageName) ? settingsActivity.getString(R.string.filepicker_selected_icon_pack, selectedPackageName) : settingsActivity.getString(R.string.filepicker_icon_pack_not_selected));
        controls.setVisibility(settingsActivity.getSettings().getIconSource().equals("icon_pack") ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows only the last path segment: for example, a font:custom_path of "/fonts/Mine.ttf" gives
     * "Mine.ttf". A blank path shows the none text, and the file is not checked for existence.
     */
    public final void updateFontLabel() {
        SettingsActivity settingsActivity = this.activity;
        TextView label = (TextView) settingsActivity.findViewById(R.id.font_custom_name_label);
        String path = settingsActivity.getSettings().preferences.getString("font:custom_path", "");
        if (path == null) {
            path = "";
        }
        File customPath = !StringUtils.isBlank(path) ? new File(path) : null;
        label.setText(customPath != null ? customPath.getName() : settingsActivity.getString(R.string.filepicker_font_custom_none));
    }

    /**
     * Copies each of the twelve ColorScheme fields into the picker with the matching id; nothing
     * else is read or changed.
     */
    public void applyColors(ColorScheme criteria) {
        SettingsActivity settingsActivity = this.activity;
        ((WdColorPicker) settingsActivity.findViewById(R.id.foreground)).setColor(criteria.foreground);
        ((WdColorPicker) settingsActivity.findViewById(R.id.collapsible_header)).setColor(criteria.collapsibleHeader);
        ((WdColorPicker) settingsActivity.findViewById(R.id.h1)).setColor(criteria.h1);
        ((WdColorPicker) settingsActivity.findViewById(R.id.icons)).setColor(criteria.icons);
        ((WdColorPicker) settingsActivity.findViewById(R.id.accent)).setColor(criteria.accent);
        ((WdColorPicker) settingsActivity.findViewById(R.id.bg_2)).setColor(criteria.bg2);
        ((WdColorPicker) settingsActivity.findViewById(R.id.bg_3)).setColor(criteria.bg3);
        ((WdColorPicker) settingsActivity.findViewById(R.id.bg_1)).setColor(criteria.bg1);
        ((WdColorPicker) settingsActivity.findViewById(R.id.input)).setColor(criteria.input);
        ((WdColorPicker) settingsActivity.findViewById(R.id.btn_1)).setColor(criteria.btn1);
        ((WdColorPicker) settingsActivity.findViewById(R.id.btn_2)).setColor(criteria.btn2);
        ((WdColorPicker) settingsActivity.findViewById(R.id.danger)).setColor(criteria.danger);
    }
}
