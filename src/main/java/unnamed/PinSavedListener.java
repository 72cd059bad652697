package unnamed;

/** A function of one argument. */
public interface PinSavedListener {
    Object invoke(Object value);
}
