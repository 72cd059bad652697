/*
 * Wraps a ProtoMessage as a CloneableMessage; getValue returns the wrapped message and clone
 * returns copy().
 */
package unnamed;

public final class CloneableHandle extends ValueWrapper implements CloneableMessage {
   public CloneableHandle(ProtoMessage value) {
      super(value);
   }

   @Override
   public final ProtoMessage getValue() {
      return this.value;
   }

   @Override
   public final Object clone() {
      return this.copy();
   }
}
