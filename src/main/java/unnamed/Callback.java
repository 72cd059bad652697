/*
 * Interface for a no-argument task that returns an object when invoked.
 */
package unnamed;

public interface Callback {
   Object invoke();
}
