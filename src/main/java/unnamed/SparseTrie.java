/*
 * Trie over codepoints in which each node maps a codepoint to a child node. A TextRequest is
 * stored at the node reached by its last position.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTrie {
    public final SparseArray<SparseTrie> children;
    public TextRequest value;

    public SparseTrie(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    public final void insert(TextRequest request, int start, int end) {
        int subKey = request.getCodepointAt(start);
        SparseArray<SparseTrie> subNodes = this.children;
        SparseTrie next = subNodes == null ? null : subNodes.get(subKey);
        if (next == null) {
            next = new SparseTrie(1);
            subNodes.put(request.getCodepointAt(start), next);
        }
        // end is inclusive: inserting positions 0 to 2 creates or reuses three levels and stores
        // the request on the third. A later request with the same codepoints replaces it.
        if (end > start) {
            next.insert(request, start + 1, end);
        } else {
            next.value = request;
        }
    }
}
