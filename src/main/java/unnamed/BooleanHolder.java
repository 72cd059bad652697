/*
 * Mutable serializable box for one boolean; toString prints only true or false.
 */
package unnamed;

import java.io.Serializable;

final public class BooleanHolder implements Serializable {
    public boolean value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
