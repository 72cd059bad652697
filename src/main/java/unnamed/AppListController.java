/*
 * Builds the grid of launcher entries that a RecyclerView shows, and handles search and
 * multi-selection over it. reloadApps loads entries from the provider into apps and clears the two
 * normalization caches. refreshList then buckets entries by group key, walks getGroupOrder and
 * hands the flat item list to arrangeInColumns, whose row-major result replaces the adapter's
 * items. search follows the same path but filters and ranks entries with matchScore, which falls
 * back to the bounded edit distance in updateMinDistance. Selection state lives in selectedKeys
 * and selectionMode, and each change to it updates the optional selection-bar views and rebinds
 * the adapter; reload needs layoutManager to be assigned first.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvario.mako.R;
import com.alvario.mako.activities.MainActivity;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppListController {
    public final MainActivity activity;
    public final RecyclerView recyclerView;
    public final AppsProvider launcher;
    public final SettingsTask callbacks;
    public final AppSettings settings;
    public final IconResolver iconResolver;
    public final StateHolder stateHolder;
    /**
     * Flat list of headers and app items in display order, kept before arrangeInColumns reorders
     * it into grid rows for the adapter.
     */
    public final ArrayList displayedItems;
    public final ItemAdapter adapter;
    /**
     * Empty until reloadApps runs, so refreshList or search called before that produce an empty
     * list.
     */
    public List apps;
    /**
     * Maps EntryKeys.keyOf keys to the normalized display label. getNormalizedLabel fills it
     * lazily and only reloadApps empties it, so a custom label set later reaches search only after
     * the next reload.
     */
    public final LinkedHashMap labelCache;
    /**
     * Maps a package name to its normalized form with everything outside a-z and 0-9 removed;
     * search fills it lazily and reloadApps empties it.
     */
    public final LinkedHashMap packageNameCache;
    public final ValueHolder diacriticsRegex;
    /**
     * Splits a candidate into words for the edit-distance pass in matchScore.
     */
    public final ValueHolder wordSeparatorRegex;
    /**
     * Removes every run outside a-z and 0-9 from queries, labels, group titles and package names,
     * so "google maps!" becomes "googlemaps".
     */
    public final ValueHolder nonAlphanumericRegex;
    /**
     * Must be assigned before reload, which throws while it is still null.
     */
    public GridLayoutManager layoutManager;
    public boolean selectionMode = false;
    /**
     * The selection-bar views are optional, and each use checks for null, so selection works
     * whether or not they are attached.
     */
    public LinearLayout selectionBar;
    public TextView selectionCountView;
    public FrameLayout singleSelectionAction;
    public FrameLayout detailsAction;
    public ImageView detailsIcon;
    /**
     * Holds EntryKeys.keyOf keys rather than entries, so a selection can be matched against a
     * freshly loaded apps list; insertion order is kept.
     */
    public final LinkedHashSet selectedKeys = new LinkedHashSet();

    public AppListController(MainActivity activity, RecyclerView recyclerView, AppsProvider launcher, SettingsTask callbacks) {
        this.apps = java.util.Collections.EMPTY_LIST;
        this.labelCache = new LinkedHashMap();
        this.packageNameCache = new LinkedHashMap();
        this.diacriticsRegex = new ValueHolder(Pattern.compile("\\p{M}+"));
        this.wordSeparatorRegex = new ValueHolder(Pattern.compile("[^a-z0-9]+"));
        this.nonAlphanumericRegex = new ValueHolder(Pattern.compile("[^a-z0-9]+"));
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.launcher = launcher;
        this.callbacks = callbacks;
        this.settings = AppSettings.Companion.getInstance(activity);
        this.iconResolver = new IconResolver(activity, launcher);
        this.stateHolder = new StateHolder(activity, launcher);
        this.displayedItems = new ArrayList();
        this.adapter = new ItemAdapter(this);
    }

    /**
     * Bounded Levenshtein distance between query and candidate; keeps the smallest distance
     * within maxDistance in best.
     */
    public static final void updateMinDistance(AppListController controller, String query, int maxDistance, ValueHolder best, String candidate) {
        // An empty candidate is never measured and leaves best unchanged.
        if (candidate.length() == 0) {
            return;
        }
        Integer distance = null;
        // The length difference is a lower bound on the edit distance, so candidates further apart
        // than maxDistance are skipped without building the table.
        if (Math.abs(candidate.length() - query.length()) <= maxDistance) {
            if (candidate.equals(query)) {
                distance = 0;
            } else if (candidate.length() == 0) {
                if (query.length() <= maxDistance) {
                    distance = query.length();
                }
            } else if (query.length() == 0) {
                if (candidate.length() <= maxDistance) {
                    distance = candidate.length();
                }
            } else {
                // Two rolling rows of the dynamic-programming table: previous[col] is the distance
                // between the first row-1 candidate characters and the first col query characters.
                // Example: "mial" against "mail" ends at 2 (two substitutions), which the limit of
                // 1 for a four-letter query rejects.
                int[] previous = new int[query.length() + 1];
                for (int col = 0; col < previous.length; col++) {
                    previous[col] = col;
                }
                int[] current = new int[query.length() + 1];
                boolean exceeded = false;
                for (int row = 1; row <= candidate.length(); row++) {
                    current[0] = row;
                    char c = candidate.charAt(row - 1);
                    int rowMin = row;
                    for (int col = 1; col <= query.length(); col++) {
                        int cost = c == query.charAt(col - 1) ? 0 : 1;
                        // Takes the cheapest of a deletion, an insertion, or a substitution or
                        // match from the diagonal.
                        int value = Math.min(previous[col] + 1, Math.min(current[col - 1] + 1, previous[col - 1] + cost));
                        current[col] = value;
                        if (value < rowMin) {
                            rowMin = value;
                        }
                    }
                    // Stop early once no cell of the row can stay within the limit
                    if (rowMin > maxDistance) {
                        // Row minima never decrease from one row to the next, so once a row's
                        // minimum passes the limit, the final cell must pass it too.
                        exceeded = true;
                        break;
                    }
                    // After the swap, previous holds the row just finished, which is why the
                    // result is read from previous and not from current.
                    int[] swap = current;
                    current = previous;
                    previous = swap;
                }
                if (!exceeded) {
                    int last = previous[query.length()];
                    if (last <= maxDistance) {
                        distance = last;
                    }
                }
            }
        }
        if (distance != null) {
            // best is shared across calls, so matchScore can measure the whole candidate and each
            // of its words and keep the smallest distance found.
            Object currentBest = best.value;
            if (currentBest == null || distance < ((Number) currentBest).intValue()) {
                best.value = distance;
            }
        }
    }

    public final List arrangeInColumns(ArrayList<ListItem> list) {
        // Reorders items so that a grid whose span equals the column count reads down each column
        // instead of across rows. With one column the list is only copied.
        int count = getColumnCount();
        int i;
        if (count == 1) {
            return kotlin.collections.CollectionsKt.toList(list);
        }
        ArrayList arrayList;
        // With headers on, whole sections move between columns so a header stays above its apps. A
        // new section starts at each header, and items before the first header form a section of
        // their own.
        if (this.settings.preferences.getBoolean("groups:headers", false)) {
            ArrayList arrayList2 = new ArrayList();
            ArrayList<ListItem> arrayList3 = new ArrayList<>();
            for (ListItem listItem : list) {
                if (listItem instanceof GroupHeaderItem) {
                    if (!arrayList3.isEmpty()) {
                        arrayList2.add(arrayList3);
                        arrayList3 = new ArrayList<>();
                    }
                }
                arrayList3.add(listItem);
            }
            if (!arrayList3.isEmpty()) {
                arrayList2.add(arrayList3);
            }
            arrayList = new ArrayList(count);
            for (i = 0; i < count; i++) {
                arrayList.add(new ArrayList());
            }
            if (!arrayList2.isEmpty()) {
                float p1 = arrayList2.size();
                float f = count;
                // Sections per column are rounded up: 5 sections over 2 columns gives 3, so
                // sections 0-2 fill column 0 and sections 3-4 fill column 1.
                int ceil = (int) Math.ceil(p1 / f);
                i = 0;
                for (Object obj : arrayList2) {
                    int index = i + 1;
                    if (i < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    List<ListItem> list3 = (List) obj;
                    int index2 = i / ceil;
                    if (index2 > count - 1) {
                        index2 = count - 1;
                    }
                    List list4 = (List) arrayList.get(index2);
                    list4.addAll(list3);
                    i = index;
                }
            }
        } else {
            float p2 = list.size();
            float f = count;
            // Without headers, items are cut into contiguous slices of ceil(size/count), so 7
            // items over 3 columns give [0,3), [3,6) and [6,7).
            int ceil = (int) Math.ceil(p2 / f);
            arrayList = new ArrayList(count);
            for (i = 0; i < count; i++) {
                int start = (i * ceil);
                // Clamping keeps subList in range when there are too few items for every column: 1
                // item over 3 columns gives a slice size of 1 and a start of 2, which is clamped
                // to 1 and yields an empty slice.
                if (start > list.size()) {
                    start = list.size();
                }
                int end = (start + ceil);
                if (end > list.size()) {
                    end = list.size();
                }
                arrayList.add(list.subList(start, end));
            }
        }
        Integer valueOf = null;
        // The tallest column sets the number of rows, so an empty input gives zero rows.
        for (Object obj : arrayList) {
            i = ((List) obj).size();
            if (valueOf == null || i > valueOf.intValue()) {
                valueOf = i;
            }
        }
        if (valueOf != null) {
            i = valueOf.intValue();
        } else {
            i = 0;
        }
        // Interleave the columns row by row, padding short columns with placeholders
        ItemGrid itemGridG = new ItemGrid(i * count);
        // Example: columns [a,b,c] and [d,e] become a, d, b, e, c, placeholder, so the cell at
        // row*count+col holds the row-th item of column col.
        for (int i3 = 0; i3 < i; i3++) {
            for (int i4 = 0; i4 < count; i4++) {
                List<ListItem> list5 = (List) arrayList.get(i4);
                ListItem listItem2 = null;
                if (i3 >= 0 && i3 < list5.size()) {
                    listItem2 = list5.get(i3);
                }
                if (listItem2 == null) {
                    listItem2 = Placeholder.EMPTY;
                }
                itemGridG.add(listItem2);
            }
        }
        itemGridG.seal();
        itemGridG.sealed = true;
        // When nothing was added, the shared ItemGrid.EMPTY is returned instead of the new grid.
        if (itemGridG.count <= 0) {
            itemGridG = ItemGrid.EMPTY;
        }
        return itemGridG;
    }

    public final void refreshList() {
        Iterable<NamedEntry> apps = this.apps;
        // Buckets entries by group key in apps order; a bucket is created only when an entry lands
        // in it, so none is empty.
        LinkedHashMap destination = new LinkedHashMap();
        for (NamedEntry row : apps) {
            String group = this.settings.groupKeyOf(row);
            Object value = destination.get(group);
            if (value == null) {
                value = new ArrayList();
                destination.put(group, value);
            }
            ((List) value).add(row);
        }

        ArrayList<ListItem> displayedItems = this.displayedItems;
        // The previous items are dropped before the rebuild, so whatever search last displayed is
        // replaced.
        displayedItems.clear();

        for (String it : (List<String>) getGroupOrder()) {
            List appsInGroup = (List) destination.get(it);
            // Groups that getGroupOrder lists but that have no loaded entries, and groups the
            // settings mark invisible, are left out entirely, headers included.
            if (appsInGroup == null || !this.settings.isGroupVisible(it)) {
                continue;
            }

            String title = this.settings.getGroupTitle(it);
            boolean header = this.settings.preferences.getBoolean("groups:headers", false);

            if (header) {
                displayedItems.add(new GroupHeaderItem(it, title));
            }

            // A group's apps are listed only when isFixed or isExpanded holds for it;
            // otherwise at most its header is shown.
            if (this.settings.isFixed(it) || this.settings.isExpanded(it)) {
                // Only the apps of shown groups are sorted, using the mode-0 LabelComparator.
                appsInGroup = kotlin.collections.CollectionsKt.sortedWith(appsInGroup, new LabelComparator(this, 0));
                for (NamedEntry it2 : (List<NamedEntry>) appsInGroup) {
                    displayedItems.add(new AppItem(it2));
                }
            }
        }

        // displayedItems keeps the flat order while the adapter gets the column-ordered copy;
        // notifyDataSetChanged rebinds every row.
        List columns = arrangeInColumns(displayedItems);
        ItemAdapter adapter = this.adapter;
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(columns);
        adapter.notifyDataSetChanged();
    }

    public final boolean collapseAllGroups() {
        AppSettings settings = this.settings;
        // Collapsing applies only when group headers are shown and marked collapsible; otherwise
        // nothing changes and false is returned.
        if (settings.preferences.getBoolean("groups:headers", false) && settings.preferences.getBoolean("groups:collapsible", false)) {
            Iterable groups = getGroupOrder();
            ArrayList expandedGroups = new ArrayList();
            for (Object group : groups) {
                String key = (String) group;
                // Fixed groups always list their apps, so only expanded non-fixed groups are
                // collected for collapsing.
                if (settings.isExpanded(key) && !settings.isFixed(key)) {
                    expandedGroups.add(group);
                }
            }
            // Returns true only after collapsing at least one group and reloading, so false means
            // neither the settings nor the list changed.
            if (!expandedGroups.isEmpty()) {
                settings.collapseGroups(kotlin.collections.CollectionsKt.toMutableSet(expandedGroups));
                reload();
                return true;
            }
        }
        return false;
    }

    public final int getColumnCount() {
        int i;
        // With multi-column off the grid has a single column; otherwise the count comes from an
        // integer resource, which can differ per device configuration.
        if (this.settings.preferences.getBoolean("apps:multi_column", false)) {
            i = this.activity.getResources().getInteger(R.integer.app_list_column_count);
        } else {
            i = 1;
        }
        return i;
    }

    public final void startSelection(NamedEntry entry) {
        this.selectionMode = true;
        LinkedHashSet set = this.selectedKeys;
        // Starting a selection discards any earlier one and leaves only this entry selected.
        set.clear();
        set.add(EntryKeys.keyOf(entry));
        LinearLayout bar = this.selectionBar;
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
        updateSelectionBar();
        // Rebinds every row so rows can reflect the new selection state.
        this.adapter.notifyDataSetChanged();
    }

    public final void endSelection() {
        this.selectionMode = false;
        LinkedHashSet set = this.selectedKeys;
        set.clear();
        LinearLayout bar = this.selectionBar;
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        this.adapter.notifyDataSetChanged();
    }

    public final void search(String charSequence) {
        // Example: "¿Cámara?" lowercases, turns '¿' into a space, loses the accent and is trimmed
        // to "camara?", then stripping leaves "camara". If nothing remains, the unfiltered grouped
        // list is shown.
        String normalizedQuery = normalize(charSequence);
        ValueHolder nonAlphanumeric = this.nonAlphanumericRegex;
        String query = ((Pattern) nonAlphanumeric.value).matcher(normalizedQuery).replaceAll("");
        if (query.length() <= 0) {
            refreshList();
            return;
        }

        ArrayList<ListItem> out = new ArrayList<>();
        ArrayList<ScoredItem> filteredGroups = new ArrayList<>();

        List<NamedEntry> all = this.apps;

        LinkedHashMap<String, List<NamedEntry>> groupedApps = new LinkedHashMap<>();
        // Unlike refreshList, search ignores whether a group is expanded or fixed, so matching
        // apps of collapsed groups are listed too.
        for (NamedEntry app : all) {
            String key = this.settings.groupKeyOf(app);
            List<NamedEntry> list = groupedApps.get(key);
            if (list == null) {
                list = new ArrayList<>();
                groupedApps.put(key, list);
            }
            list.add(app);
        }

        List<String> groupOrder = getGroupOrder();
        List groupOrderSorted = kotlin.collections.CollectionsKt.sortedWith(groupOrder, new LabelComparator(this, 1));

        for (String groupId : (List<String>) groupOrderSorted) {
            List<NamedEntry> appsInGroup = groupedApps.get(groupId);
            if (appsInGroup == null) continue;

            // Hidden groups are searched only when the include_hidden_groups preference is set.
            if (!this.settings.preferences.getBoolean("apps:search:include_hidden_groups", false) && !this.settings.isGroupVisible(groupId)) {
                continue;
            }

            String title = this.settings.getGroupTitle(groupId);
            String normalizedTitle = normalize(title);
            String compactTitle = ((Pattern) nonAlphanumeric.value).matcher(normalizedTitle).replaceAll("");
            // The group title's score is used only for apps whose label and package name both fail
            // to match.
            Integer titleScore = matchScore(compactTitle, query);

            ArrayList<SortableItem> matchedItems = new ArrayList<>();

            for (NamedEntry app : appsInGroup) {
                // The normalized label keeps spaces and punctuation, and its compact form does
                // not. Query "maps" against "google maps": the compact "googlemaps" scores as a
                // substring at 6 (300+12+6=318), while the spaced label scores as a word start at
                // 7 (207), so 207 is kept.
                String label = getNormalizedLabel(app);
                String packageName = app.packageName;

                String compactLabel = ((Pattern) nonAlphanumeric.value).matcher(label).replaceAll("");
                Integer score = matchScore(compactLabel, query);
                // Word starts exist only in the label with its separators: the better score counts.
                Integer wordScore = matchScore(label, query);
                if (wordScore != null && (score == null || wordScore < score)) score = wordScore;

                if (score != null) {
                    matchedItems.add(new SortableItem(app, score, label));
                    continue;
                }

                // Normalized package names are cached, so each package is normalized once per
                // loaded list.
                LinkedHashMap map = this.packageNameCache;
                String pkgNorm = (String) map.get(packageName);
                if (pkgNorm == null) {
                    String fullNorm = normalize(packageName);
                    pkgNorm = ((Pattern) nonAlphanumeric.value).matcher(fullNorm).replaceAll("");
                    map.put(packageName, pkgNorm);
                }

                Integer packageScore = matchScore(pkgNorm, query);

                // Package name matches rank after label matches, group title matches last
                int s = -1;
                // Without a label match, a package match scores its raw value plus 2000, and
                // otherwise a title match scores plus 4000. So every app in a group whose title
                // matches is listed, and apps matching nothing are dropped.
                if (packageScore != null) {
                    s = packageScore + 2000;
                } else if (titleScore != null) {
                    s = titleScore + 4000;
                }

                if (s >= 0) {
                    matchedItems.add(new SortableItem(app, s, label));
                }
            }

            // After sorting, the first match supplies the group's score, which then orders the
            // groups among themselves.
            List sortedMatches = kotlin.collections.CollectionsKt.sortedWith(matchedItems, new ScoreComparator(new ScoreOrder(1), 1));
            if (!sortedMatches.isEmpty()) {
                filteredGroups.add(new ScoredItem(
                        groupId,
                        title,
                        ((SortableItem) kotlin.collections.CollectionsKt.first(sortedMatches)).score,
                        sortedMatches));
            }
        }

        List sortedGroups = kotlin.collections.CollectionsKt.sortedWith(filteredGroups, new ScoreComparator(new ScoreOrder(0), 0));

        Iterator<ScoredItem> iterator = sortedGroups.iterator();
        while (iterator.hasNext()) {
            ScoredItem group = iterator.next();
            // Headers are added only when the groups:headers preference is on, matching
            // refreshList.
            if (this.settings.preferences.getBoolean("groups:headers", false)) {
                out.add(new GroupHeaderItem(group.group, group.title));
            }

            for (SortableItem item : (List<SortableItem>) group.items) {
                out.add(new AppItem(item.entry));
            }
        }

        // The handoff to displayedItems and the adapter is the same as in refreshList.
        ArrayList<ListItem> displayed = this.displayedItems;
        displayed.clear();
        displayed.addAll(out);

        List columns = arrangeInColumns(displayed);
        ItemAdapter adapter = this.adapter;
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(columns);
        adapter.notifyDataSetChanged();
    }

    public final List getGroupOrder() {
        // Starts from the stored group order and appends groups found among the loaded entries but
        // missing from it, in order of first appearance; stored groups with no entries stay in the
        // result.
        List<String> orderedGroups = this.stateHolder.getOrderedGroups();
        Iterable<NamedEntry> iterable = this.apps;
        List groupKeys = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
        for (NamedEntry app : iterable) {
            String groupOf = this.settings.groupKeyOf(app);
            groupKeys.add(groupOf);
        }

        // LinkedHashSet removes duplicate keys while keeping first-seen order.
        Iterable distinctGroups = kotlin.collections.CollectionsKt.toList(new LinkedHashSet(groupKeys));
        ArrayList filteredGroups = new ArrayList();
        for (Object obj3 : distinctGroups) {
            if (!orderedGroups.contains((String) obj3)) {
                filteredGroups.add(obj3);
            }
        }

        List combinedOrder = kotlin.collections.CollectionsKt.plus(orderedGroups, filteredGroups);
        // sortedWith is stable, so groups that the mode-2 comparator treats as equal keep the
        // combined order.
        return kotlin.collections.CollectionsKt.sortedWith(
                kotlin.collections.CollectionsKt.toList(new LinkedHashSet(combinedOrder)),
                new LabelComparator(this, 2));
    }

    public final String getLabel(NamedEntry info) {
        AppSettings store = this.settings;
        SharedPreferences preferences = store.preferences;
        String myLabel;
        boolean b;
        String key = EntryKeys.keyOf(info);

        // A custom label stored under the entry key plus ":custom_label" overrides the entry's own
        // label.
        myLabel = preferences.getString(key.concat(":custom_label"), null);
        myLabel = myLabel != null ? myLabel : info.label;

        // The profile indicator is on by default, and a work-profile entry then gets its profile
        // label in brackets before the label, as in "[Work] Mail".
        b = preferences.getBoolean("apps:profile_indicator", true);
        if (b) {
            return (info.isWorkProfile ? "[" + info.profileLabel + "] " : "") + myLabel;
        }

        return myLabel;
    }

    public final String getNormalizedLabel(NamedEntry entry) {
        String key = EntryKeys.keyOf(entry);
        LinkedHashMap<String, String> map = this.labelCache;

        // The cached value includes any profile prefix, so "[work] mail" compacts to "workmail"
        // and the profile name is searchable.
        String norm = map.get(key);
        if (norm == null) {
            String label = getLabel(entry);
            norm = normalize(label);
            map.put(key, norm);
        }

        return norm;
    }

    public final NamedEntry getSingleSelectedApp() {
        LinkedHashSet linkedHashSet = this.selectedKeys;
        // Null unless exactly one key is selected.
        if (linkedHashSet.size() != 1) {
            return null;
        }

        String appKey;
        if (linkedHashSet instanceof List) {
            appKey = (String) kotlin.collections.CollectionsKt.first((List) linkedHashSet);
        } else {
            Iterator iterator = linkedHashSet.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection is empty.");
            }
            appKey = (String) iterator.next();
        }

        // Resolves the key against the current apps, so the result is null when the selected entry
        // is no longer loaded.
        for (NamedEntry app : (Iterable<NamedEntry>) this.apps) {
            String key = EntryKeys.keyOf(app);
            if (key.equals(appKey)) {
                return app;
            }
        }

        return null;
    }

    public final String normalize(String text) {
        // Locale.ROOT makes 'I' lowercase to 'i' regardless of device language; 'İ' becomes 'i'
        // plus a combining dot, which the mark stripping below removes.
        String s = text.toLowerCase(Locale.ROOT);
        // Dotless 'ı' has no decomposition, so NFD would leave it unchanged, which is why it is
        // mapped to 'i' by hand; "Çalışma" thus becomes "calisma". '¡' and '¿' become spaces,
        // which the final trim drops at the ends.
        s = s.replace('ı', 'i');
        s = s.replace('ş', 's');
        s = s.replace('ç', 'c');
        s = s.replace('ğ', 'g');
        s = s.replace('ö', 'o');
        s = s.replace('ü', 'u');
        s = s.replace('ñ', 'n');
        s = s.replace('¡', ' ');
        s = s.replace('¿', ' ');

        // Decompose accented characters and drop the combining marks
        String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
        String stripped = ((Pattern) this.diacriticsRegex.value).matcher(decomposed).replaceAll("");
        return StringUtils.trim(stripped).toString();
    }

    public final void showAppDetails(NamedEntry info) {
        // An entry is handled as either a shortcut or a launcher activity; any other NamedEntry
        // type throws RuntimeFailure.
        boolean isShortcut = info instanceof ShortcutTarget;
        Context context = this.activity;
        if (!isShortcut) {
            if (!(info instanceof LauncherEntry)) {
                throw new RuntimeFailure();
            }
            AppsProvider launcher = this.launcher;
            LauncherEntry launcherEntry = (LauncherEntry) info;
            // Opens the system details screen through LauncherApps for the entry's user. If that
            // throws, the application-details settings screen for the package is started instead,
            // with FLAG_ACTIVITY_NEW_TASK.
            try {
                ((LauncherApps) launcher.launcherApps).startAppDetailsActivity(launcherEntry.activityInfo.getComponentName(), launcherEntry.user, null, null);
            } catch (Exception e) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", info.packageName, null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return;
        }
        boolean enabled = ((ShortcutTarget) info).enabled;
        if (!enabled) {
            // Show the details of the app the shortcut belongs to
            List allItems = this.apps;
            ArrayList list = new ArrayList();
            for (Object obj : allItems) {
                if (obj instanceof LauncherEntry) {
                    list.add(obj);
                }
            }
            LauncherEntry resolved = null;
            // The owning app is the loaded launcher entry with the same package and user; if none
            // is loaded, nothing is shown.
            for (Object launcherItem : list) {
                LauncherEntry entry = (LauncherEntry) launcherItem;
                if (entry.packageName.equals(info.packageName)) {
                    if (entry.user.equals(info.user)) {
                        resolved = entry;
                        break;
                    }
                }
            }
            if (resolved != null) {
                showAppDetails(resolved);
            }
            return;
        }

        // An enabled shortcut gets a removal dialog instead of details, titled with its display
        // label; RemoveClickListener receives the entry to remove.
        new AlertDialog.Builder(context)
                .setTitle(R.string.h2_remove_shortcut)
                .setMessage(getLabel(info))
                .setPositiveButton(R.string.btn_remove_shortcut, new RemoveClickListener(this, 0, info))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public final void reload() {
        // The span count is changed only when it differs from the column count. The entries are
        // then reloaded and the unfiltered list is shown, so any search result on screen is
        // replaced.
        int count = getColumnCount();
        GridLayoutManager gridLayoutManager = this.layoutManager;
        if (gridLayoutManager == null) {
            Closeables.throwUninitialized("layoutManager");
            throw null;
        }
        if (gridLayoutManager.getSpanCount() != count) {
            gridLayoutManager.setSpanCount(count);
        }
        reloadApps();
        refreshList();
    }

    /**
     * Scores how well query matches candidate; lower is better, null means no match.
     */
    public final Integer matchScore(String candidate, String query) {
        // Tiers from best to worst are exact 0, prefix 100+, word start 200+, substring 300+ and
        // typo 1000+; within a tier, earlier positions and closer lengths score lower. Example:
        // "camera" against "cam" gives 100+3=103.
        if (candidate.equals(query)) return 0;

        if (StringUtils.startsWith(candidate, query, false))
            return 100 + Math.max(0, candidate.length() - query.length());

        // Match at the start of a word
        if (query.length() != 0 && query.length() <= candidate.length()) {
            // Position 0 counts as a word start, and so does any position after a
            // non-letter-or-digit; in a compact string only position 0 qualifies.
            for (int idx = 0, maxIdx = candidate.length() - query.length(); idx <= maxIdx; idx++) {
                boolean atWordStart = idx == 0
                        || !Character.isLetterOrDigit(candidate.charAt(idx - 1));
                if (atWordStart && candidate.regionMatches(idx, query, 0, query.length()))
                    return 200 + idx;
            }
        }

        int index = StringUtils.indexOf(candidate, query);
        if (index >= 0) {
            return index * 2 + 300 + Math.abs(candidate.length() - query.length());
        }

        // Typo tolerance grows with the query length
        int maxDistance = query.length() <= 3 ? 0 : query.length() <= 5 ? 1 : query.length() <= 8 ? 2 : 3;
        if (maxDistance != 0) {
            ValueHolder best = new ValueHolder();
            updateMinDistance(this, query, maxDistance, best, candidate);
            // The whole candidate and each word between separator runs are measured. So "gogle"
            // (limit 1) matches "google maps" through the word "google": the whole string is too
            // long to compare, and the score is 1000+100+6=1106.
            Matcher matcher = ((Pattern) this.wordSeparatorRegex.value).matcher(candidate);
            Iterable words;
            if (!matcher.find()) {
                words = ArrayUtils.listOf(candidate.toString());
            } else {
                ArrayList matchList = new ArrayList(10);
                int end = 0;
                while (true) {
                    matchList.add(candidate.subSequence(end, matcher.start()).toString());
                    end = matcher.end();
                    if (!matcher.find()) {
                        break;
                    }
                }
                matchList.add(candidate.subSequence(end, candidate.length()).toString());
                words = matchList;
            }

            for (Object element : words) {
                // Empty pieces from leading or trailing separators are skipped.
                if (((String) element).length() > 0) {
                    updateMinDistance(this, query, maxDistance, best, (String) element);
                }
            }

            Integer distance = (Integer) best.value;
            if (distance != null) {
                return distance * 100 + 1000 + Math.abs(candidate.length() - query.length());
            }
        }

        return null;
    }

    public final void toggleSelection(NamedEntry entry) {
        String key = EntryKeys.keyOf(entry);
        LinkedHashSet set = this.selectedKeys;
        // Deselecting the last key ends selection mode entirely; endSelection already rebinds the
        // adapter, hence the early return.
        if (set.contains(key)) {
            set.remove(key);
            if (set.isEmpty())
            {
                endSelection();
                return;
            }
        } else
        {
            set.add(key);
        }
        updateSelectionBar();
        this.adapter.notifyDataSetChanged();
    }

    public final void reloadApps() {
        boolean showShortcuts = this.settings.preferences.getBoolean("apps:show_shortcuts", false);
        // Shortcuts are loaded only when the show_shortcuts preference is on. Both caches are
        // cleared so labels and package names are normalized afresh for the new list.
        this.apps = this.launcher.loadApps(showShortcuts);
        this.labelCache.clear();
        this.packageNameCache.clear();
    }

    public final void updateSelectionBar() {
        TextView textView = this.selectionCountView;
        int singleApp = 1;
        Context context = this.activity;
        if (textView != null) {
            textView.setText(context.getString(R.string.multi_select_count, Integer.valueOf(this.selectedKeys.size())));
        }
        // The single-item actions show only when exactly one key is selected and it still resolves
        // to a loaded entry.
        NamedEntry app = getSingleSelectedApp();
        if (app == null) {
            singleApp = 0;
        }
        View single = this.singleSelectionAction;
        if (single != null) {
            single.setVisibility(singleApp != 0 ? View.VISIBLE : View.GONE);
        }
        View details = this.detailsAction;
        if (details != null) {
            details.setVisibility(singleApp == 0 ? View.GONE : View.VISIBLE);
        }
        View view = this.detailsIcon;
        if (view != null) {
            // The description follows what showAppDetails does: removing an enabled shortcut, or
            // otherwise opening settings, including when no single app is selected.
            view.setContentDescription(context.getString(app instanceof ShortcutTarget && ((ShortcutTarget) app).enabled ? R.string.btn_remove_shortcut : R.string.ctxmenu_open_settings));
        }
    }
}
