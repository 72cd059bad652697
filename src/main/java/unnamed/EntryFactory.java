/*
 * Contract for returning a list of entries and for creating an item from a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface EntryFactory {
	List getEntries();
	
	Object createItem(
		Context context
	);
}
