package unnamed;

import java.util.Iterator;

public final class SourceIterable implements Iterable, MappedMarker {
   public final StateHolder source;

   public SourceIterable(StateHolder source) {
      this.source = source;
   }

   @Override
   public final Iterator iterator() {
      // Every call creates a new iterator over the same source, so the iterable can be walked more
      // than once.
      return new SourceIterator(this.source);
   }
}
