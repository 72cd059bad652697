/*
 * A checked state plus one change listener; BaseCheckbox keeps only the latest listener it was
 * given.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A two-state control whose change listener receives the new state as a Boolean. */
public interface CheckableWidget {
    void setChecked(boolean checked);

    void setOnCheckedChangeListener(Function1 listener);
}
