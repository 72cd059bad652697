/*
 * Called with a checkbox's Boolean: first writes it to settings under key, then for the bound form
 * shows or hides each dependant and passes the same value on to onUpdate. Storing comes first, so
 * anything onUpdate reads from settings already sees the new state.
 */
package unnamed;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stores a checkbox's new state. Mode 0 is the auto-collapse option, mode 1 the randomized keypad;
 * a bound checkbox (mode 2) stores its key, shows or hides its dependants and calls onUpdate.
 */
public final class CheckboxChangeListener implements Function1 {
    public final int mode;
    public final SettingsViewBinder binder;
    public final String key;
    public final List<View> dependants;
    public final Function1 onUpdate;

    public CheckboxChangeListener(int mode, SettingsViewBinder binder) {
        this.mode = mode;
        this.binder = binder;
        // Every mode other than 0 gets the keypad key, mode 1 included.
        this.key = mode == 0 ? "auto_collapse_groups" : "security:keypad:randomized";
        // The two fixed modes have no dependants and no follow-up; the null checks in invoke skip
        // them.
        this.dependants = null;
        this.onUpdate = null;
    }

    public CheckboxChangeListener(SettingsViewBinder binder, String key, List<View> dependants, Function1 onUpdate) {
        this.mode = 2;
        this.binder = binder;
        this.key = key;
        this.dependants = dependants;
        this.onUpdate = onUpdate;
    }

    @Override
    public Object invoke(Object value) {
        boolean checked = (Boolean) value;
        this.binder.activity.getSettings().setBoolean(this.key, checked);
        if (this.dependants != null) {
            for (View view : this.dependants) {
                // GONE rather than INVISIBLE, so hidden dependants give up their space in the
                // layout.
                view.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        }
        if (this.onUpdate != null) {
            // The original boxed value is passed on unchanged.
            this.onUpdate.invoke(value);
        }
        return KotlinUnit.INSTANCE;
    }
}
