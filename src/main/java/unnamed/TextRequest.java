/*
 * Wraps one metadata table and caches whether its glyph exists; getCodepointAt reads straight from
 * the table's buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

/** One emoji of the emoji metadata, with its cached glyph check. */
public final class TextRequest {
    // 0: not checked yet, 1: the font lacks the glyph, 2: the font has it
    public int glyphState;
    public final BufferReader item;

    public TextRequest(BufferReader item) {
        this.item = item;
    }

    public BufferReader metadata() {
        return item;
    }

    /** The index-th code point of the emoji's sequence (metadata field 16, an int vector). */
    public int getCodepointAt(int index) {
        BufferReader metadata = metadata();
        int offset = metadata.offsetOf(16);
        // Offset 0 means the field is absent, so every index reads as code point 0.
        if (offset == 0) {
            return 0;
        }
        ByteBuffer buffer = metadata.buffer;
        int vector = metadata.position + offset;
        // The vector's first int is its length; the elements follow it.
        vector += buffer.getInt(vector) + 4;
        return buffer.getInt(vector + index * 4);
    }
}
