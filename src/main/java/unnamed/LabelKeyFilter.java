/*
 * Keeps only preference keys shaped like "group:<id>:label", with a non-empty id.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Accepts the keys of group labels, "group:<id>:label". */
public final class LabelKeyFilter implements Function1<Object, Boolean> {
    @Override
    public Boolean invoke(Object key) {
        String k = (String) key;
        // The prefix and suffix take 12 chars, so "group::label" (12) fails; so does "group:label"
        // (11), which matches both ends by overlapping. "group:7:label" (13) passes. A key that is
        // not a String throws ClassCastException.
        return k.startsWith("group:") && k.endsWith(":label") && k.length() > "group:".length() + ":label".length();
    }
}
