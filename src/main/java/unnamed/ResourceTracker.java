/*
 * Holds three key collections and a static helper that closes a value when it is Closeable.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceTracker {
   /**
    * Null and non-Closeable values are ignored; an IOException from close is rethrown unchecked.
    */
   public static void closeQuietly(Object value) {
      if (value instanceof Closeable) {
         try {
            ((Closeable) value).close();
         } catch (IOException e) {
            throw new RuntimeException(e);
         }
      }
   }

   public final LinkedHashSet uniqueKeys = new LinkedHashSet();
   public final LinkedHashMap orderedEntries = new LinkedHashMap();
   public final HashMap entries = new HashMap();
}
