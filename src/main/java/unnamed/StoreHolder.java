/*
 * Pairs a Store with a Table created over the same store at construction.
 */
package unnamed;

public final class StoreHolder {
   public final Table helper;
   public final Store store;

   public StoreHolder(Store store) {
      this.store = store;
      this.helper = new Table(store);
   }
}
