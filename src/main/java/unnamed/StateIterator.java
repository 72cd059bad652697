/*
 * The casts run at construction, so a holder with the wrong types fails there with
 * ClassCastException. After that, each next() maps one source element, and hasNext defers to the
 * source.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Iterates the sequence held in store, mapping each element through the function in delegate. */
public final class StateIterator implements Iterator {
    public final Iterator source;
    public final Function1 transform;

    public StateIterator(StateHolder holder) {
        this.source = ((Sequence) holder.store).iterator();
        this.transform = (Function1) holder.delegate;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return transform.invoke(source.next());
    }
}
