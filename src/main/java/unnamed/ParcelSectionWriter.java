/*
 * Reads and writes keyed sections of a Parcel, each framed as an int byte size, an int key and the
 * payload. beginSection writes a header and fills in the previous section's size once the next one
 * begins; skipToKey walks the headers forward from position. copy opens a nested reader with a
 * deeper indent that shares the three caches.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public final class ParcelSectionWriter extends VersionedStore {
   public final int endPosition;
   public int currentKey;
   public int currentSection;
   public final String indent;
   public final Parcel parcel;
   public int position;
   public final SparseIntArray sectionStarts;
   public final int startPosition;

   public ParcelSectionWriter(Parcel parcel, int startPosition, int endPosition, String indent, ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
      super(readCache, writeCache, parcelizerCache);
      this.sectionStarts = new SparseIntArray();
      // -1 means that no section is open and no key has been read yet.
      this.currentSection = -1;
      this.currentKey = -1;
      this.parcel = parcel;
      this.startPosition = startPosition;
      this.endPosition = endPosition;
      this.position = startPosition;
      this.indent = indent;
   }

   public ParcelSectionWriter(Parcel parcel) {
      // Covers the parcel from its current data position to its data size, with an empty indent
      // and fresh caches.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(0), new ArrayMap(0), new ArrayMap(0));
   }

   @Override
   public final ParcelSectionWriter copy() {
      Parcel parcel = this.parcel;
      int dataPosition = parcel.dataPosition();
      int end = this.position;
      // Before any section is read, position still equals startPosition, so the child gets the
      // parent's whole range.
      if (end == this.startPosition) {
         end = this.endPosition;
      }

      StringBuilder childIndent = new StringBuilder();
      childIndent.append(this.indent);
      childIndent.append("  ");
      return new ParcelSectionWriter(parcel, dataPosition, end, childIndent.toString(), this.readCache, this.writeCache, this.parcelizerCache);
   }

   @Override
   public final boolean skipToKey(int key) {
      while (true) {
         int currentKey = this.currentKey;
         if (this.position >= this.endPosition) {
            return currentKey == key;
         }

         if (currentKey == key) {
            return true;
         }

         // Keys are ordered by their decimal strings, not by number: current key 10 against wanted
         // key 9 compares '10' with '9', which sorts lower, so the scan goes on.
         if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) {
            return false;
         }

         Parcel parcel = this.parcel;
         parcel.setDataPosition(this.position);
         int sectionSize = parcel.readInt();
         this.currentKey = parcel.readInt();
         // The size includes the header, so adding it moves position to the next section's header.
         this.position += sectionSize;
      }
   }

   @Override
   public final void beginSection(int section) {
      int previous = this.currentSection;
      SparseIntArray starts = this.sectionStarts;
      Parcel parcel = this.parcel;
      if (previous >= 0) {
         // Write the finished section's length into its header.
         int start = starts.get(previous);
         int dataPosition = parcel.dataPosition();
         parcel.setDataPosition(start);
         // e.g. a section that started at 100, with the writer now at 140, gets size 40, which
         // includes its 8-byte header.
         parcel.writeInt(dataPosition - start);
         parcel.setDataPosition(dataPosition);
      }

      this.currentSection = section;
      starts.put(section, parcel.dataPosition());
      parcel.writeInt(0);
      parcel.writeInt(section);
   }
}
