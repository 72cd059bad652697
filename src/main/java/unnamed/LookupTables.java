/*
 * Holds shallow copies of a StateHolder's store and delegate maps, so later changes to those maps
 * do not show here.
 */
package unnamed;

import java.util.HashMap;

public final class LookupTables {
    public final HashMap primary;
    public final HashMap secondary;

    public LookupTables(StateHolder holder) {
        this.primary = new HashMap<>((HashMap) holder.store);
        this.secondary = new HashMap<>((HashMap) holder.delegate);
    }
}
