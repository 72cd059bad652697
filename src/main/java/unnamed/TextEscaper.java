/*
 * Walks the bytes once into a StringBuilder sized to the input, choosing per byte a named escape,
 * the printable character itself, or a three-digit octal escape.
 */
package unnamed;

/** Escapes bytes for the text format: C-style escapes, other non-printable bytes in octal. */
public final class TextEscaper {
    public static String escapeBytes(KeyParams input) {
        StringBuilder sb = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            switch (b) {
                case 0x07: sb.append("\\a"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case 0x0b: sb.append("\\v"); break;
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\\'"); break;
                case '"': sb.append("\\\""); break;
                default:
                    // Bytes are signed, so 0x80..0xFF arrive negative and fall into the octal
                    // branch along with the control bytes.
                    if (b >= 0x20 && b <= 0x7e) {
                        sb.append((char) b);
                    } else {
                        sb.append('\\');
                        // After masking, unsigned shifts on the sign-extended byte still give the
                        // right digits: -1 (0xFF) gives 3, 7, 7, that is \377.
                        sb.append((char) ('0' + ((b >>> 6) & 3)));
                        sb.append((char) ('0' + ((b >>> 3) & 7)));
                        sb.append((char) ('0' + (b & 7)));
                    }
            }
        }
        return sb.toString();
    }
}
