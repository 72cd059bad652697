package unnamed;

public final class CloneableRef extends ValueWrapper implements ValueSource {
   public CloneableRef(WrappedValue value) {
      super(value);
   }

   @Override
   public final WrappedValue getValue() {
      return this.value;
   }

   @Override
   public final Object clone() {
      // Returns the inherited copy() instead of calling Object.clone, so Cloneable is not needed.
      return this.copy();
   }
}
