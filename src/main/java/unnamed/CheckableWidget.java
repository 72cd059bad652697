package unnamed;

/** A two-state control whose change listener receives the new state as a Boolean. */
public interface CheckableWidget {
    void setChecked(boolean checked);

    void setOnCheckedChangeListener(PinSavedListener listener);
}
