/*
 * The element type depends on the mode, which is fixed at construction: mode 0 expects NamedEntry
 * objects, and every other mode expects String group names looked up through the controller's
 * settings.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

/**
 * Compares two app entries by normalized label, by lowercased stored label,
 * or by sort key in reverse order, depending on the mode.
 */
public final class LabelComparator implements Comparator {
	public final int sortMode;
	public final AppListController manager;

	public LabelComparator(AppListController manager, int mode) {
		this.sortMode = mode;
		this.manager = manager;
	}

	/**
	 * Arguments are cast per mode, so handing the wrong type to a comparator, or mixing types in
	 * one sort, fails with ClassCastException.
	 */
	@Override public final int compare(Object t1, Object t2) {
		switch (sortMode) {
			case 0: {
				return Closeables.compareValues(manager.getNormalizedLabel((NamedEntry) t1), manager.getNormalizedLabel((NamedEntry) t2));
			}
			case 1: {
				String group1 = (String) t1;
				AppSettings prefs = manager.settings;
				String title1 = prefs.getGroupTitle(group1);
				Locale locale = Locale.ROOT;
				String lowerCase = title1.toLowerCase(locale);
				String group2 = (String) t2;
				String title2 = prefs.getGroupTitle(group2);
				String lowerCase2 = title2.toLowerCase(locale);
				return Closeables.compareValues(lowerCase, lowerCase2);
			}
			default: {
				// t2's key is passed first, which reverses the argument order the other two modes
				// use and so reverses the resulting order.
				String group2 = (String) t2;
				AppSettings prefs = manager.settings;
				String sortKey2 = prefs.getSortKey(group2);
				String group1 = (String) t1;
				String sortKey1 = prefs.getSortKey(group1);
				return Closeables.compareValues(sortKey2, sortKey1);
			}
		}
	}
}
