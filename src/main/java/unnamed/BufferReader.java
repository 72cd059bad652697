/*
 * Reads field offsets of one flatbuffers table; the first short of the vtable is its size in
 * bytes, and a field id at or past that size counts as absent.
 */
package unnamed;

import java.nio.ByteBuffer;

/** A flatbuffers table: position is its start in buffer, and its vtable lies before it. */
public class BufferReader {
    public final ByteBuffer buffer;
    public final int position;

    public BufferReader(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** The field's offset from position, or 0 when the table lacks the field. */
    public int offsetOf(int field) {
        // The int at position is a signed distance back to the vtable; for example, 40 holding 12
        // puts it at 28.
        int vtable = position - buffer.getInt(position);
        return field < buffer.getShort(vtable) ? buffer.getShort(vtable + field) : 0;
    }
}
