/*
 * A Kotlin callback run after either group option changes. It recomputes all three checkboxes
 * through SettingsViewBinder.updateGroupCheckboxes and returns Unit, because Function1 needs a
 * return value.
 */
package unnamed;

import com.alvario.bohio.widgets.WdCheckbox;

import kotlin.jvm.functions.Function1;

/**
 * Runs after the group-headers (mode 0) or collapsible-groups (mode 1) option changed: the
 * collapse-on-home option shows only while both are on.
 */
public final class GroupCheckListener implements Function1 {
    public final WdCheckbox collapseOnHomeFocus;
    public final WdCheckbox showGroupHeader;
    public final WdCheckbox collapsibleGroups;
    public final int mode;

    public GroupCheckListener(WdCheckbox collapseOnHomeFocus, WdCheckbox showGroupHeader, WdCheckbox collapsibleGroups, int mode) {
        this.collapseOnHomeFocus = collapseOnHomeFocus;
        this.showGroupHeader = showGroupHeader;
        this.collapsibleGroups = collapsibleGroups;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value) {
        // Recomputing from all three boxes gives the same result whichever option fired the
        // change.
        SettingsViewBinder.updateGroupCheckboxes(this.collapseOnHomeFocus, this.showGroupHeader, this.collapsibleGroups);
        return KotlinUnit.INSTANCE;
    }
}
