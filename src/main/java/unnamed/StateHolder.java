/*
 * Gathers many unrelated helpers over two untyped fields, and each constructor fills those fields
 * with its own pair of objects. The methods fall into groups by the types they cast the fields to.
 * One group keeps ViewHolder animation records in a map with a holder list. Another keeps an int
 * table whose anchors shift when items are inserted or removed. A third tests child views against
 * layout bounds. A fourth orders and prunes app groups stored in SharedPreferences. There are also
 * font, glyph and back-callback helpers. The static methods use neither field, and iteration over
 * the holder is handed to StateIterator.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.PaintCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.sequences.Sequence;

/**
 * The untyped store and delegate fields hold different types depending on the constructor, and
 * each method casts them to what it needs. A method therefore only works on an instance built for
 * it. With the int constructor, 9 gives two HashMaps, 12 gives a SimpleArrayMap and an ItemList, and
 * any other value gives two SparseIntArrays.
 */
public final class StateHolder implements Sequence {

    /**
     * The first object of the pair, owned by this holder. Depending on the constructor it is a
     * SimpleArrayMap of ViewHolder to InfoRecord, an int[] table (null until ensureCapacity
     * creates it), a LayoutHelper, an AppsProvider, a font callback, a LockBackCallback or a map.
     */
    public Object store;
    /**
     * The second object of the pair. It can be an ItemList, a ScrollState, AppSettings, a
     * HandlerExecutor, a HashMap or an ArrayList of Anchor entries that is kept in step with the
     * int[] store.
     */
    public Object delegate;

   
    /**
     * Clears only bit 1 of the holder's record and keeps the other bits. A holder with no record
     * is ignored, and the record stays in the map even if no bits remain.
     */
    public void clearPreFlag(RecyclerView.ViewHolder viewHolderKey) {
        SimpleArrayMap map = (SimpleArrayMap) store;
        InfoRecord info = (InfoRecord) map.get(viewHolderKey);
        if (info == null) {
            return;
        }
        info.flags = info.flags & ~1;
    }

   
    /**
     * Sets every slot of the int[] store to -1 without shrinking it, and drops the anchor list.
     * With no table yet, only the list is dropped.
     */
    public void clearIndices() {
        int[] tmp = (int[]) store;
        if (tmp != null) {
            Arrays.fill(tmp, -1);
        }
        delegate = null;
    }

    /**
     * Gets the holder's record, or takes a new one from the InfoRecord pool. It then stores
     * postInfo and sets bit 8, the bit that consumeFlags(vh, 8) later clears when it hands
     * postInfo back.
     */
    public void putPostInfo(RecyclerView.ViewHolder viewHolderKey, ItemHolderInfo postInfo) {
        SimpleArrayMap map = (SimpleArrayMap) store;
        InfoRecord info = (InfoRecord) map.get(viewHolderKey);
        if (info == null) {
            info = InfoRecord.obtain();
            map.put(viewHolderKey, info);
        }
        info.postInfo = postInfo;
        info.flags |= 8;
    }

   
    /**
     * Decides once per TextRequest whether the paint can draw the chars from start (inclusive) to
     * end (exclusive). The answer is cached in glyphState: 0 means unchecked, 2 means drawable and
     * 1 means not drawable. Once the state is set, later calls return it without looking at the
     * range they pass.
     */
    public boolean hasGlyph(CharSequence charSequence, int start, int end, TextRequest textRequest) {
        short s;
        boolean z;
        if (textRequest.glyphState == 0) {
            GlyphChecker glyphChecker = (GlyphChecker) delegate;
            BufferReader bufferReader = textRequest.metadata();
            // When offsetOf(8) gives 0 the buffer is not read and the value counts as 0. Otherwise
            // the short is read at that offset from the reader's position.
            int offset = bufferReader.offsetOf(8);
            if (offset != 0) {
                s = ((ByteBuffer) bufferReader.buffer).getShort(offset + bufferReader.position);
            } else {
                s = 0;
            }
            int sdk = Build.VERSION.SDK_INT;
            // From API 23 the check always goes ahead. On older releases it goes ahead only if the
            // stored value is no greater than the running SDK level. For example, a value of 24 on
            // API 21 caches state 1.
            if (sdk >= 23 || s <= sdk) {
                // Reuses one StringBuilder per thread and resets it to length 0, so copying the
                // range into a String allocates no new builder.
                ThreadLocal threadLocal = GlyphChecker.builderCache;
                if (threadLocal.get() == null) {
                    threadLocal.set(new StringBuilder());
                }
                StringBuilder sb = (StringBuilder) threadLocal.get();
                sb.setLength(0);
                while (start < end) {
                    sb.append(charSequence.charAt(start));
                    start = start + 1;
                }
                TextPaint textPaint = glyphChecker.paint;
                String text = sb.toString();
                // API 23 and later ask PaintCompat directly. Older releases fall back to comparing
                // measured widths and text bounds.
                if (Build.VERSION.SDK_INT >= 23) {
                    z = PaintCompat.hasGlyph(textPaint, text);
                } else {
                    int length = text.length();
                    // A single whitespace char is counted as drawable without any measuring.
                    if (length != 1 || !Character.isWhitespace(text.charAt(0))) {
                        // These are the widths of a fixed reference string and of "m", which act
                        // as yardsticks for the text's own width in measureText3.
                        float measureText = textPaint.measureText("\udb3f\udffd");
                        float measureText2 = textPaint.measureText("m");
                        float measureText3 = textPaint.measureText(text);
                        float f = 0.0f;
                        // A zero width means nothing would be drawn, so the text is counted as not
                        // drawable.
                        if (measureText3 == 0.0f) {
                            z = false;
                        } else {
                            // a sequence of several code points must render narrower than its parts
                            boolean rejected = false;
                            if (text.codePointCount(0, text.length()) > 1) {
                                // A combined width above two "m" widths is rejected at once.
                                // Otherwise each code point is measured and the widths are summed.
                                // For example, parts of 10 and 12 give f = 22, so a combined width
                                // of 22 or more is rejected while 15 passes.
                                if (measureText3 > 2.0f * measureText2) {
                                    rejected = true;
                                } else {
                                    int next;
                                    for (int pos = 0; pos < length; pos = next) {
                                        next = Character.charCount(text.codePointAt(pos)) + pos;
                                        f += textPaint.measureText(text, pos, next);
                                    }
                                    if (measureText3 >= f) {
                                        rejected = true;
                                    }
                                }
                            }
                            if (rejected) {
                                z = false;
                            } else if (measureText3 == measureText) {
                                // A per-thread pair of Rects is reused. A new pair starts empty,
                                // and a reused pair is emptied before getTextBounds fills it.
                                ThreadLocal threadLocal3 = TextCache.rectCache;
                                RectPair rectPair = (RectPair) threadLocal3.get();
                                if (rectPair == null) {
                                    RectPair created = new RectPair(new Rect(), new Rect());
                                    threadLocal3.set(created);
                                    rectPair = created;
                                } else {
                                    rectPair.first.setEmpty();
                                    rectPair.second.setEmpty();
                                }
                                Rect rect = rectPair.second;
                                Rect rect2 = rectPair.first;
                                textPaint.getTextBounds("\udb3f\udffd", 0, 2, rect2);
                                textPaint.getTextBounds(text, 0, length, rect);
                                z = true ^ rect2.equals(rect);
                            } else {
                                // Any other nonzero width that passed the checks above counts as
                                // drawable.
                                z = true;
                            }
                        }
                    } else {
                        z = true;
                    }
                }
            } else {
                z = false;
            }
            // Caches the outcome on the request, so later calls with it skip all measuring.
            textRequest.glyphState = z ? 2 : 1;
        }
        if (textRequest.glyphState == 2) {
            return true;
        }
        return false;
    }

    /**
     * Loads the parent's start and end and the view's start and end into the ScrollState, then
     * tests them with a fixed flag set. findViewInRange also overwrites that ScrollState, so
     * nothing in it carries over between calls.
     */
    public boolean isViewVisible(View view) {
        ScrollState bounds = (ScrollState) this.delegate;
        LayoutHelper helper = (LayoutHelper) this.store;
        int i = helper.parentStart();
        int c = helper.parentEnd();
        int b = helper.childStart(view);
        int a = helper.childEnd(view);
        bounds.parentStart = i;
        bounds.parentEnd = c;
        bounds.childStart = b;
        bounds.childEnd = a;
        bounds.flags = 24579;
        return bounds.matches();
    }

    /**
     * Unregisters this holder from the LockBackCallback in store. It calls remove() on the record
     * and drops this holder from the record's handles. It then runs changeCallback if set and
     * clears it, so a later detach won't run it again unless it is set anew.
     */
    public void detach() {
        LockBackCallback record = (LockBackCallback) this.store;
        // The dispatcher (activity 1.2.4) drops the callback through the handle it gave it, and it
        // keeps no in-progress callback to clear.
        record.remove();
        record.handles.remove(this);
        Callback callback = record.changeCallback;
        if (callback != null) {
            callback.invoke();
        }
        record.changeCallback = null;
    }

    /**
     * Maps a wrapper by its input primitive class in the HashMap held in delegate. The first
     * wrapper for a class stays: a later one that is equal both ways is ignored, and a non-equal
     * one only logs a warning. A null wrapper throws before the map is read.
     */
    public void registerWrapper(PrimitiveWrapper primitiveWrapper) {
        HashMap hashMap = (HashMap) this.delegate;
        if (primitiveWrapper == null) {
            throw new NullPointerException("wrapper must be non-null");
        }
        Class inputClass = primitiveWrapper.getInputPrimitiveClass();
        if (hashMap.containsKey(inputClass)) {
            PrimitiveWrapper existing = (PrimitiveWrapper) hashMap.get(inputClass);
            if (!existing.equals(primitiveWrapper) || !primitiveWrapper.equals(existing)) {
                Logger.warn(inputClass, "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type");
                return;
            }
            return;
        }
        hashMap.put(inputClass, primitiveWrapper);
    }

    /**
     * Makes index i valid in the int[] store and sets each new slot to -1. A missing table is
     * created with max(i, 10) + 1 slots. An existing one doubles until its length exceeds i and
     * keeps its old values. For example, length 11 with i = 30 grows to 22 and then 44 slots, and
     * slots 11 to 43 become -1.
     */
    public void ensureCapacity(int i) {
        int[] tmp = (int[]) store;
        if (tmp == null) {
            int[] tmp2 = new int[Math.max(i, 10) + 1];
            this.store = tmp2;
            Arrays.fill(tmp2, -1);
            return;
        }
        if (i >= tmp.length) {
            int length = tmp.length;
            while (length <= i) {
                length *= 2;
            }

            int[] copy = new int[length];
            System.arraycopy(tmp, 0, copy, 0, tmp.length);
            this.store = copy;
            int[] tmp3 = (int[]) store;
            Arrays.fill(tmp3, tmp.length, tmp3.length, -1);
        }
    }

    /**
     * Suits holders whose store is a SparseIntArray, as built by the int constructor's default
     * case. It empties that store and leaves delegate alone.
     */
    public void clearStore() {
        ((SparseIntArray) this.store).clear();
    }

    /**
     * Swaps the stored order values of a group and its neighbour direction steps away in the
     * current sorted list. A move that would go past either end returns with no change. For
     * example, with a, b, c ordered 0, 1, 2, moveGroup("c", -1) gives c order 1 and b order 2.
     * Calling getOrderedGroups first may also write missing ids and orders.
     */
    public void moveGroup(String groupId, int direction) {
        AppSettings settings = (AppSettings) this.delegate;
        List groups = getOrderedGroups();
        ArrayList mutable = new ArrayList(groups);

        int index = mutable.indexOf(groupId);
        int newIndex = index + direction;

        if (newIndex < 0 || newIndex >= mutable.size()) return;

        String otherGroupId = (String) mutable.get(newIndex);

        int orderA = settings.getGroupOrder(groupId);
        int orderB = settings.getGroupOrder(otherGroupId);

        settings.setGroupOrder(groupId, orderB);
        settings.setGroupOrder(otherGroupId, orderA);
    }

    public StateHolder() {

    }

    /**
     * Setup for group ordering and pruning. store gets the AppsProvider and delegate gets the
     * AppSettings instance for the context.
     */
    public StateHolder(Context context, AppsProvider appsProvider) {
        this.store = appsProvider;
        AppSettings settings = AppSettings.Companion.getInstance(context);
        this.delegate = settings;
    }

    /**
     * Sends a font result to the callback in store through the HandlerExecutor in delegate instead
     * of calling it directly. Status 0 delivers the typeface through a TypefaceApplier. Any other
     * status goes to an EmojiInitTask as the failure code.
     */
    public void onTypefaceResult(FontResult result) {
        HandlerExecutor handlerExecutor = (HandlerExecutor) this.delegate;
        FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) this.store;

        int i = result.status;
        if (i == 0) {
            Typeface typeface = result.typeface;
            handlerExecutor.execute(new TypefaceApplier(callback, 1, typeface));
        } else {
            handlerExecutor.execute(new EmojiInitTask(callback, i));
        }
    }

    /**
     * Removes per-app preference keys whose entry is no longer loaded, then removes groups that no
     * longer have a member. Returns true if anything was removed; in that case the trimmed id set
     * is saved and saveOrder renumbers the remaining groups. An empty app list changes nothing and
     * returns false.
     */
    public boolean pruneStaleGroups() {
        AppSettings settings = (AppSettings) this.delegate;
        List<NamedEntry> allItems = ((AppsProvider) this.store).loadApps(true);
        boolean isShortcutsEnabled = ((AppsProvider) this.store).shortcutsEnabled();
        boolean changed = false;
        SharedPreferences sharedPreferences = settings.preferences;

        if (!allItems.isEmpty()) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Set shortcutGroupIds = new LinkedHashSet();
            ArrayList appKeys = new ArrayList(CollectionUtils.sizeOrDefault(allItems));
            for (NamedEntry item : allItems) {
                appKeys.add(EntryKeys.keyOf(item));
            }
            // Holds the keys of all loaded entries. For example, "app:x:group_id" or
            // "app:x:custom_label" is removed unless some entry's key is "app:x".
            Set validLabels = kotlin.collections.CollectionsKt.toMutableSet(appKeys);
            Set allKeysPrefix = sharedPreferences.getAll().keySet();

            for (Object o2 : allKeysPrefix) {
                String key = (String) o2;
                // Only keys starting with "app:" are examined, so group settings are never removed
                // in this loop.
                if (StringUtils.startsWith(key, "app:", false)) {
                    String labelKey = null;
                    if (key.endsWith(":group_id")) {
                        labelKey = StringUtils.removeSuffix(key, ":group_id");
                    } else if (key.endsWith(":custom_label")) {
                        labelKey = StringUtils.removeSuffix(key, ":custom_label");
                    }

                    if (labelKey != null) {
                        // groups of hidden shortcuts are kept while shortcuts are disabled
                        if (!isShortcutsEnabled && StringUtils.contains(labelKey, ":shortcut_")) {
                            if (key.endsWith(":group_id")) {
                                String groupId = sharedPreferences.getString(key, null);
                                // These shortcut groups are added to the active set below, so they
                                // survive pruning even with no loaded member.
                                if (groupId != null) {
                                    shortcutGroupIds.add(groupId);
                                }
                            }
                            continue;
                        }

                        if (!validLabels.contains(labelKey)) {
                            editor.remove(key);
                            changed = true;
                        }
                    }
                }
            }

            // Collects the groups that must survive: the two default ids, the groups of kept
            // shortcuts, and every group still named by a loaded entry's ":group_id" key.
            Set activeGroupIds = new LinkedHashSet(CollectionUtils.capacityFor(2));
            String[] defaults = {GroupIdentifiers.defaultId, GroupIdentifiers.favoritesId};
            for (String id : defaults) {
                activeGroupIds.add(id);
            }
            activeGroupIds.addAll(shortcutGroupIds);

            for (NamedEntry item : allItems) {
                String groupIdKey = EntryKeys.keyOf(item) + ":group_id";
                String groupId = sharedPreferences.getString(groupIdKey, null);
                if (groupId != null) {
                    activeGroupIds.add(groupId);
                }
            }

            Set groupSet = settings.getGroupIds();
            Set updatedGroupSet = new LinkedHashSet(groupSet);

            Set groupsToRemove = activeGroupIds.isEmpty()
                    ? kotlin.collections.CollectionsKt.toMutableSet(updatedGroupSet)
                    : new LinkedHashSet();

            // Any known group id that is missing from the active set is marked for removal.
            if (!activeGroupIds.isEmpty()) {
                for (Object group : updatedGroupSet) {
                    if (!activeGroupIds.contains(group)) {
                        groupsToRemove.add(group);
                    }
                }
            }

            // Each removed group loses its visible, enabled, name, order and keep_expanded
            // settings and its place in the id set. These removals share the editor used for the
            // stale app keys, so they are all applied together.
            for (Object o : groupsToRemove) {
                String id = (String) o;
                editor.remove(GroupKeys.visibleKey(id));
                editor.remove(GroupKeys.enabledKey(id));
                editor.remove(GroupKeys.nameKey(id));
                editor.remove(GroupKeys.orderKey(id));
                editor.remove("group:" + id + ":keep_expanded");
                updatedGroupSet.remove(id);
                changed = true;
            }

            // The queued key removals and the trimmed id set are written in one asynchronous
            // apply().
            if (changed) {
                editor.putStringSet("groups:ids", updatedGroupSet);
                editor.apply();
            }
        }

        if (changed) {
            // Renumbers the remaining groups from 0, so removals leave no gaps in the stored
            // orders.
            saveOrder();
        }

        return changed;
    }


    /**
     * Writes orders 0, 1, 2 and so on, in the sequence that getOrderedGroups returns.
     */
    public void saveOrder() {
        int index = 0;
        for (Object groupId : getOrderedGroups()) {
            AppSettings settings = (AppSettings) this.delegate;
            settings.setGroupOrder((String) groupId, index++);
        }
    }

    /**
     * Builds the full group list in three steps, writing back to preferences as needed. Ids found
     * only in keys that LabelKeyFilter passes, after "group:" and ":label" are stripped, join the
     * saved id set. Groups with no ":order" key get orders after the current maximum. Finally all
     * ids are sorted by GroupComparator mode 1.
     */
    public List getOrderedGroups() {
        AppSettings settings = (AppSettings) this.delegate;
        Set<String> groupSet = settings.getGroupIds();
        Set mutableGroups = new LinkedHashSet(groupSet);
        SharedPreferences sharedPreferences = settings.preferences;
        Set<String> allKeys = sharedPreferences.getAll().keySet();

        int index;

        kotlin.sequences.Sequence keySource = kotlin.collections.CollectionsKt.asSequence(allKeys);
        LabelKeyFilter filter = new LabelKeyFilter();

        // groups that only have a label entry are added to the id set
        Iterator iterator = kotlin.sequences.SequencesKt.filter(keySource, filter).iterator();
        // Set.add returns false for an id already present, so the id set is saved only when it
        // actually grew.
        boolean added = false;
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String groupPart = StringUtils.removePrefix(key, "group:");
            String groupId = StringUtils.removeSuffix(groupPart, ":label");
            if (mutableGroups.add(groupId)) {
                added = true;
            }
        }
        if (added) {
            settings.saveGroupIds(mutableGroups);
        }

        List unorderedGroups = new ArrayList();
        for (Object groupId : mutableGroups) {

            String group = (String) groupId;
            if (!sharedPreferences.contains("group:" + group + ":order")) {
                unorderedGroups.add(groupId);
            }
        }

        // groups without a stored order are placed after the highest stored order
        if (!unorderedGroups.isEmpty()) {
            List orderedSet = new ArrayList();
            for (Object groupId : mutableGroups) {
                String group = (String) groupId;
                if (sharedPreferences.contains("group:" + group + ":order")) {
                    orderedSet.add(groupId);
                }
            }

            // Finds the highest stored order. With none stored, maxOrder is -1 and new groups
            // start at 0. For example, stored orders 0 and 4 give new groups 5 and 6.
            Iterator orderIterator = orderedSet.iterator();
            int maxOrder;
            if (!orderIterator.hasNext()) {
                maxOrder = -1;
            } else {
                int candidate = settings.getGroupOrder((String) orderIterator.next());
                while (orderIterator.hasNext()) {
                    int current = settings.getGroupOrder((String) orderIterator.next());
                    if (candidate < current) {
                        candidate = current;
                    }
                }
                maxOrder = candidate;
            }

            // New groups are sorted with GroupComparator mode 0 before numbering, so their order
            // follows that comparator and not set order.
            List sortedNewGroups = kotlin.collections.CollectionsKt.sortedWith(
                    unorderedGroups,
                    new GroupComparator(this, 0)
            );

            index = maxOrder + 1;
            for (Object groupId : sortedNewGroups) {
                settings.setGroupOrder((String) groupId, index++);
            }
        }

        // sortedWith returns a new list, so mutableGroups itself is not reordered.
        List sortedGroups = kotlin.collections.CollectionsKt.sortedWith(
                mutableGroups,
                new GroupComparator(this, 1)
        );
        return sortedGroups;

    }

    /**
     * Handles a delete key with no modifiers and a collapsed cursor by removing a whole MarkerSpan
     * that touches the cursor. Only the first matching span is deleted, and then it returns true.
     * For example, with a span over 3..7, backspace at 7 deletes 3..7, and so does a forward
     * delete at 3. A selection, a modifier or no matching span returns false and leaves the text
     * unchanged.
     */
    public static boolean deleteSpan(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                Object[] spans = editable.getSpans(selectionStart, selectionEnd, MarkerSpan.class);
                if (spans != null && spans.length > 0) {
                    for (Object obj : spans) {
                        MarkerSpan markerSpan = (MarkerSpan) obj;
                        int spanStart = editable.getSpanStart(markerSpan);
                        int spanEnd = editable.getSpanEnd(markerSpan);
                        // forwardDelete picks the edge that counts: true matches a span starting at the cursor,
                        // false one ending at it. A cursor strictly inside always matches.
                        if ((forwardDelete && spanStart == selectionStart) || ((!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // row of the item at the given position when every item takes one span
    public static int spanGroupIndex(int position, int spanCount) {
        // The loop closes a row after every spanCount items. For example, position 7 with 3 spans
        // ends with group 2 and spanInGroup 1, so the result is 2, and position 0 gives 0.
        int spanInGroup = 0;
        int group = 0;
        for (int i = 0; i < position; i++) {
            if (++spanInGroup == spanCount) {
                group++;
                spanInGroup = 0;
            } else if (spanInGroup > spanCount) {
                group++;
                spanInGroup = 1;
            }
        }
        return spanInGroup + 1 > spanCount ? group + 1 : group;
    }

    /**
     * Case 12 fits the ViewHolder record methods, case 9 fits registerWrapper's delegate map, and
     * the default fits clearStore.
     */
    public StateHolder(int i) {
        switch (i) {
            case 9:
                this.store = new HashMap();
                this.delegate = new HashMap();
                break;
            case 12:
                this.store = new SimpleArrayMap(0);
                this.delegate = new ItemList();
                break;
            default:
                this.store = new SparseIntArray();
                this.delegate = new SparseIntArray();
                break;
        }
    }

    /**
     * Copies both tables into new HashMaps, so adding or removing keys here does not change the
     * maps in lookupTables.
     */
    public StateHolder(LookupTables lookupTables) {
        this.store = new HashMap(lookupTables.primary);
        this.delegate = new HashMap(lookupTables.secondary);
    }

    /**
     * Pairs the LayoutHelper with one ScrollState, which isViewVisible and findViewInRange
     * overwrite on every check.
     */
    public StateHolder(LayoutHelper helper) {
        this.store = helper;
        ScrollState bounds = new ScrollState();
        bounds.flags = 0;
        this.delegate = bounds;
    }

    /**
     * Takes both objects as given. The caller must pick types that match the methods it will call,
     * such as a null or int[] store with an ArrayList of Anchor for the insert and remove methods.
     */
    public StateHolder(Object store, Object delegate) {
        this.store = store;
        this.delegate = delegate;
    }

    /**
     * Walks child indices from from toward to, which is excluded, in either direction. The first
     * child that matches preferredFlags is returned at once. Otherwise the last child that matched
     * acceptableFlags is returned, or null. A flag value of 0 skips that test, and from 5 to -1
     * scans 5 down to 0.
     */
    public View findViewInRange(int from, int to, int preferredFlags, int acceptableFlags) {
        ScrollState bounds = (ScrollState) this.delegate;
        LayoutHelper helper = (LayoutHelper) this.store;
        int parentStart = helper.parentStart();
        int parentEnd = helper.parentEnd();
        int step = to <= from ? -1 : 1;
        View view = null;
        for (int position = from; position != to; position += step) {
            View view2;
            switch (helper.kind) {
                case 0:
                    view2 = helper.parent.getChildAt(position);
                    break;
                default:
                    view2 = helper.parent.getChildAt(position);
                    break;
            }
            int childStart = helper.childStart(view2);
            int childEnd = helper.childEnd(view2);
            bounds.parentStart = parentStart;
            bounds.parentEnd = parentEnd;
            bounds.childStart = childStart;
            bounds.childEnd = childEnd;
            if (preferredFlags != 0) {
                bounds.flags = preferredFlags;
                if (bounds.matches()) {
                    return view2;
                }
            }
            if (acceptableFlags != 0) {
                bounds.flags = acceptableFlags;
                if (bounds.matches()) {
                    view = view2;
                }
            }
        }
        return view;
    }

    /**
     * Removes the holder from both structures. In the ItemList, the last slot holding this exact
     * object is marked DELETED and needsGc is set instead of shifting the array. The holder's
     * InfoRecord is taken out of the map and pooled. A holder found in neither is a no-op.
     */
    public void removeHolder(RecyclerView.ViewHolder viewHolderKey) {
        ItemList items = (ItemList) this.delegate;
        int index = items.size() - 1;
        while (true) {
            if (index >= 0) {
                if (viewHolderKey == items.valueAt(index)) {
                    Object[] objArr = items.values;
                    if (objArr[index] != Sentinels.DELETED) {
                        objArr[index] = Sentinels.DELETED;
                        items.needsGc = true;
                    }
                    break;
                } else {
                    index = index - 1;
                }
            } else {
                break;
            }
        }
        InfoRecord info = (InfoRecord) ((SimpleArrayMap) this.store).remove(viewHolderKey);
        if (info != null) {
            // The record is reset before release, so a pooled record brings no old flags or infos
            // to its next user.
            info.flags = 0;
            info.preInfo = null;
            info.postInfo = null;
            InfoRecord.pool.release(info);
        }
    }

    /**
     * Removes count slots at start from the int[] table by shifting the tail left and filling the
     * freed end with -1. Anchors inside the removed range are dropped, and those after it move
     * back by count. For example, start 2 and count 3 remove positions 2 to 4, and an anchor at 6
     * becomes 3. Nothing happens without a table or when start is past its end.
     */
    public void onRemoved(int start, int count) {
        int[] tmp = (int[]) store;
        if (tmp != null && start < tmp.length) {
            int end = start + count;
            // Growing to index end keeps the copy source, end up to the table's length, inside the
            // array.
            ensureCapacity(end);
            int[] tmp2 = (int[]) store;
            System.arraycopy(tmp2, end, tmp2, start, tmp2.length - start - count);
            int[] tmp4 = (int[]) store;
            Arrays.fill(tmp4, tmp4.length - count, tmp4.length, -1);
            List list = (ArrayList) delegate;
            if (list != null) {
                // Iterates from the back, so removing an anchor does not shift the ones still to
                // be visited.
                for (int i4 = list.size() - 1; i4 >= 0; i4 = i4 - 1) {
                    Anchor anchor = (Anchor) ((ArrayList) delegate).get(i4);
                    int position = anchor.position;


                    if (position >= start) {
                        if (position < end) {
                            ((ArrayList) delegate).remove(i4);
                        } else {
                            anchor.position = position - count;
                        }
                    }

                }
            }
        }
    }

    /**
     * Takes one phase out of a holder's record. Mask 4 returns preInfo and mask 8 returns
     * postInfo, and that bit is cleared. Returns null when the holder has no record or the bit is
     * not set. Once neither 4 nor 8 remains, the record is removed and pooled even if bit 1 is
     * still set.
     */
    public ItemHolderInfo consumeFlags(RecyclerView.ViewHolder vh, int mask) {
        SimpleArrayMap map = (SimpleArrayMap) store;
        int index = map.indexOfKey(vh);
        if (index < 0) return null;

        InfoRecord record = (InfoRecord) map.valueAt(index);
        if (record == null || (record.flags & mask) == 0) return null;

        record.flags &= ~mask;
        ItemHolderInfo result;

        if (mask == 4) {
            result = record.preInfo;
        } else if (mask == 8) {
            result = record.postInfo;
        } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
        }

        // result was read above, so clearing and pooling the record here does not change the info
        // that is returned.
        if ((record.flags & (4 | 8)) == 0) {
            map.removeAt(index);
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.pool.release(record);
        }

        return result;
    }

    /**
     * Opens count slots at start in the int[] table. The tail shifts right by count, the opened
     * slots become -1, values in the last count slots drop off the end, and each anchor at or
     * after start moves forward by count. For example, start 2 and count 3 make slots 2 to 4 -1,
     * and an anchor at 2 becomes 5.
     */
    public void onInserted(int start, int count) {
        int[] tmp = (int[]) store;
        if (tmp != null && start < tmp.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] tmp2 = (int[]) this.store;
            System.arraycopy(tmp2, start, tmp2, end, tmp2.length - start - count);
            Arrays.fill((int[]) this.store, start, end, -1);
            List list = (ArrayList) delegate;
            if (list != null) {
                for (int i4 = list.size() - 1; i4 >= 0; i4 = i4 - 1) {
                    Anchor anchor = (Anchor) ((ArrayList) delegate).get(i4);
                    int position = anchor.position;
                    if (position >= start) {
                        anchor.position = position + count;
                    }
                }
            }
        }
    }

    @Override
    public Iterator iterator() {
        return new StateIterator(this);
    }
}
