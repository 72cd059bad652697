/*
 * Holds a payload with its timestamp and a size that starts at zero.
 */
package unnamed;

public final class Slot {
   
    public long timestamp;
    public int size = 0;
    public Object payload;
}
