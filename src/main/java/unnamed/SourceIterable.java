/*
 * Iterable that returns source's iterator on each call; KMappedMarker makes Kotlin treat it as a
 * read-only collection type.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SourceIterable implements Iterable, KMappedMarker {
   public final StateHolder source;

   public SourceIterable(StateHolder source) {
      this.source = source;
   }

   @Override
   public final Iterator iterator() {
      return this.source.iterator();
   }
}
