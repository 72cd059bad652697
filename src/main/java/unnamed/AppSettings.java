/*
 * Keeps one AppSettings per application: getInstance builds it over the "settings" preferences and
 * seeds the defaults the first time, and every accessor then reads that file with its own
 * fallback. Group data lives in per-group keys made by GroupKeys plus the groups:ids set, which
 * the group methods read and rewrite. toJson turns every stored entry into JSON. clearAll wipes
 * the file and seeds the defaults again, so app:language, the marker applyDefaults checks, is
 * present once more afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's settings: one instance per app over the "settings" preferences, plus the secure
 * preferences that hold the PIN, built on first use.
 */
public final class AppSettings {
    /**
     * An immutable one-element set, so it cannot be modified at runtime.
     */
    public static final Set ignoredKeys;
    /**
     * volatile makes an assignment on one thread visible to readers on other threads.
     */
    public static volatile AppSettings instance;
    /**
     * The same "settings" file that AppContext.attachBaseContext reads directly.
     */
    public final SharedPreferences preferences;

    static {
        ignoredKeys = Collections.singleton("app:ui_scale");
    }

    public static final Companion Companion = new Companion();

    /**
     * The theme name that applyDefaults writes into app:theme:name.
     */
    public final String defaultThemeName = "teyin";
    public final LazyValue securePreferences;
    /** The application these settings belong to. */
    private final Context appContext;

    /**
     * The given context is used only to reach the preferences and the application, and is not
     * stored.
     */
    public AppSettings(Context context) {
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.appContext = context.getApplicationContext();
        this.securePreferences = new LazyValue(new SettingsTask(5, this.appContext));
    }

    public static final class Companion {
        /** The one instance for the app (the static field), created with its defaults. */
        public AppSettings getInstance(Context context) {
            // instance is read once into a local, so the check and the return see the same object.
            AppSettings settings = instance;
            Context app = context.getApplicationContext();
            // A new application (a new test run) gets a new instance over its own preferences.
            if (settings != null && settings.appContext == app) {
                return settings;
            }
            // Locks on the Companion object, which is the one static Companion field.
            synchronized (this) {
                settings = instance;
                if (settings == null || settings.appContext != app) {
                    settings = new AppSettings(app);
                    // false: the defaults are applied in the background, but reads through this
                    // instance see them at once.
                    settings.applyDefaults(false);
                    instance = settings;
                }
                return settings;
            }
        }
    }

    private String string(String key, String defaultValue) {
        // A stored value wins over defaultValue; a null read falls back too, so a non-null default
        // never yields null.
        String value = this.preferences.getString(key, defaultValue);
        return value == null ? defaultValue : value;
    }

    /**
     * 24-hour when the key is missing, the same value applyDefaults writes.
     */
    public String getClockFormat() {
        return string("clock:format", "24-hour");
    }

    /** "celsius", "fahrenheit" or "default" (by the device's country). */
    public String getTemperatureFormat() {
        return string("temperature:format", "default");
    }

    /** "default" or "wallpaper". */
    public String getHomeBackgroundMode() {
        return string("home:background_mode", "default");
    }

    /** "none", "system", "icon_pack" or "monochrome". */
    public String getIconSource() {
        // Falls back to "none", the value applyDefaults and the icon migration write when icons
        // are off.
        return string("apps:icon_source", "none");
    }

    // Groups.

    public Set<String> getGroupIds() {
        // A fresh copy: the set getStringSet returns must not be changed, and callers such as
        // AddGroupAction add to the result before saving it.
        Set<String> ids = this.preferences.getStringSet("groups:ids", null);
        return ids == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(ids);
    }

    public void saveGroupIds(Set ids) {
        // Saved as a new set, so later changes to the caller's set do not reach the stored one.
        this.preferences.edit().putStringSet("groups:ids", new LinkedHashSet<String>(ids)).apply();
    }

    public int getGroupOrder(String id) {
        // Groups without a stored order read as Integer.MAX_VALUE, so an ascending sort puts them
        // last.
        return this.preferences.getInt(GroupKeys.orderKey(id), Integer.MAX_VALUE);
    }

    public void setGroupOrder(String id, int order) {
        this.preferences.edit().putInt(GroupKeys.orderKey(id), order).apply();
    }

    /** The group's label, or its id when it has none. */
    public String getGroupTitle(String id) {
        return string(GroupKeys.nameKey(id), id);
    }

    /** Groups with a stored order sort before groups known only from the apps. */
    public String getSortKey(String id) {
        return this.preferences.contains(GroupKeys.orderKey(id)) ? "1" : "0";
    }

    public boolean isGroupVisible(String id) {
        // A group without a visible key counts as visible.
        return this.preferences.getBoolean(GroupKeys.visibleKey(id), true);
    }

    public boolean isExpanded(String id) {
        // Read from the enabled key, which defaults to true; AddGroupAction and applyDefaults also
        // set it to true.
        return this.preferences.getBoolean(GroupKeys.enabledKey(id), true);
    }

    public void setExpanded(String id, boolean expanded) {
        this.preferences.edit().putBoolean(GroupKeys.enabledKey(id), expanded).apply();
    }

    public void collapseGroups(Set ids) {
        // One editor for all ids, so the whole set is saved with a single apply; an empty set
        // changes nothing.
        SharedPreferences.Editor editor = this.preferences.edit();
        for (Object id : ids) {
            editor.putBoolean(GroupKeys.enabledKey((String) id), false);
        }
        editor.apply();
    }

    public boolean isKeepExpanded(String id) {
        // Uses a literal group:<id>:keep_expanded key rather than a GroupKeys helper; an unset key
        // reads as false.
        return this.preferences.getBoolean("group:" + id + ":keep_expanded", false);
    }

    /** A group that never collapses: headers or collapsing are off, or it is kept expanded. */
    public boolean isFixed(String id) {
        // With the defaults, headers and collapsible are true, so only keep_expanded decides;
        // turning either switch off makes every group fixed. When the switches are unset they read
        // as false here, so every group is fixed.
        return !this.preferences.getBoolean("groups:headers", false) || !this.preferences.getBoolean("groups:collapsible", false) || isKeepExpanded(id);
    }

    /** The app's stored group when that group still exists, else the default group. */
    public String groupKeyOf(NamedEntry entry) {
        // Each call reads a fresh copy of the id set; a stale or missing stored group id falls
        // back to GroupIdentifiers.defaultId.
        String id = this.preferences.getString(EntryKeys.keyOf(entry) + ":group_id", null);
        return id != null && getGroupIds().contains(id) ? id : GroupIdentifiers.defaultId;
    }

    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            // Sorting gives a fixed visiting order, though JSONObject itself may reorder keys.
            for (Map.Entry entry : (List<Map.Entry>) CollectionsKt.sortedWith(this.preferences.getAll().entrySet(), new SortComparator(4))) {
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                // Booleans, numbers and strings keep their JSON types; a string set becomes an
                // array in its iteration order, and anything else is stored as its string form.
                if (value instanceof Boolean) {
                    json.put(str, ((Boolean) value).booleanValue());
                } else if (value instanceof Integer) {
                    json.put(str, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    json.put(str, ((Number) value).longValue());
                } else if (value instanceof Float) {
                    // A NaN or infinite Float makes JSONObject.put throw JSONException, which is
                    // rethrown below.
                    json.put(str, value);
                } else if (value instanceof String) {
                    json.put(str, value);
                } else if (value instanceof Set) {
                    JSONArray array = new JSONArray();
                    Iterator it = ((Iterable) value).iterator();
                    while (it.hasNext()) {
                        array.put(it.next());
                    }
                    json.put(str, array);
                } else {
                    json.put(str, String.valueOf(value));
                }
            }
            return json;
        } catch (Throwable thrown) {
            // The checked JSONException is rethrown unchanged, without wrapping or a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    public final Object clearAll() {
        try {
            // The synchronous commit removes app:language, so the applyDefaults call below writes
            // every default again. Any exception is returned as a Failure instead of being thrown.
            this.preferences.edit().clear().commit();
            // true: the defaults are written with a blocking commit before this returns.
            this.applyDefaults(true);
            return KotlinUnit.INSTANCE;
        } catch (Exception e) {
            return new Failure(e);
        }
    }

    public final String getThemeName() {
        String string = this.preferences.getString("app:theme:name", "");
        // Guards against a null stored value, so callers always get a non-null string.
        return string == null ? "" : string;
    }

    /**
     * Writes all defaults only when app:language is absent, blocking when commitNow is true. In
     * every case it runs the one-time migrations against the values stored before this call.
     */
    public final void applyDefaults(boolean commitNow) {
        // The presence of app:language marks the defaults as already written. Whenever it exists,
        // the defaults are not written again, while the migrations below still run.
        boolean defaultsWritten = this.preferences.contains("app:language");
        // Built on every call but saved only when the defaults are missing; otherwise it is
        // dropped without being written.
        SharedPreferences.Editor editor = this.preferences.edit().putString("font:style", "jersey-25").putString("app:language", "system").putFloat("app:ui_scale", 1.0f).putBoolean("system:bar:visible", true).putBoolean("system:prevent_rotation", false).putString("app:theme:name", this.defaultThemeName).putBoolean("settings:section:fonts", true).putBoolean("settings:section:system", true).putBoolean("settings:section:language", true).putBoolean("settings:section:themes", true);
        // Two groups are seeded, default and favorites, with orders 0 and 1.
        editor.putStringSet("groups:ids", ArrayUtils.setOf(new String[]{GroupIdentifiers.defaultId, GroupIdentifiers.favoritesId}));
        editor.putString(GroupKeys.nameKey(GroupIdentifiers.defaultId), "------ Default");
        editor.putBoolean(GroupKeys.visibleKey(GroupIdentifiers.defaultId), true);
        editor.putBoolean(GroupKeys.enabledKey(GroupIdentifiers.defaultId), true);
        editor.putInt(GroupKeys.orderKey(GroupIdentifiers.defaultId), 0);
        editor.putString(GroupKeys.nameKey(GroupIdentifiers.favoritesId), "------ Favorites");
        editor.putBoolean(GroupKeys.visibleKey(GroupIdentifiers.favoritesId), true);
        editor.putBoolean(GroupKeys.enabledKey(GroupIdentifiers.favoritesId), true);
        editor.putInt(GroupKeys.orderKey(GroupIdentifiers.favoritesId), 1);
        editor.putString("clock:format", "24-hour");
        editor.putString("clock:app", "");
        editor.putBoolean("apps:search", false);
        editor.putBoolean("apps:search:include_hidden_groups", false);
        editor.putBoolean("apps:profile_indicator", true);
        editor.putBoolean("apps:icons", false);
        editor.putString("apps:icon_source", "none");
        editor.putString("apps:icon_pack_package", "");
        editor.putBoolean("apps:icons:open_settings", true);
        editor.putBoolean("apps:multi_column", false);
        editor.putBoolean("apps:show_api_indicators", false);
        editor.putBoolean("apps:show_size", false);
        editor.putBoolean("apps:show_shortcuts", false);
        editor.putString("home:background_mode", "default");
        editor.putInt("home:background_mode:screen_opacity_strength", 9);
        editor.putBoolean("battery:visible", true);
        editor.putBoolean("battery:temperature", true);
        editor.putString("temperature:format", "default");
        editor.putBoolean("battery:charge_status", false);
        editor.putString("date:format", "YYYYMMDD");
        editor.putBoolean("date:year_day", true);
        editor.putBoolean("date:year_week", true);
        editor.putString("date:app", "");
        editor.putBoolean("groups:headers", true);
        editor.putBoolean("groups:collapsible", true);
        editor.putBoolean("groups:collapse_on_home_focus", false);
        editor.putBoolean("security:keypad:randomized", true);
        editor.putBoolean("security:keypad:visible", false);

        // One-time migrations of older stored values, committed separately.
        SharedPreferences stored = this.preferences;
        // A separate editor, so the migrations can be saved even when the defaults are not.
        SharedPreferences.Editor migration = stored.edit();
        // Set when either migration runs; it alone decides whether the migration editor is
        // committed.
        boolean migrated;
        // Each migration sets its own flag, so it runs at most once.
        if (!stored.getBoolean("migration:icon_source_radio", false)) {
            // These reads see the file as it was before this call, since the defaults editor is
            // not saved yet; on a fresh file apps:icons reads false, so the source becomes "none".
            boolean iconsEnabled = stored.getBoolean("apps:icons", false);
            // Missing or unrecognized sources fall back to "system". With icons disabled the
            // source is always "none".
            String iconSource = stored.getString("apps:icon_source", "system");
            String migratedSource = "system";
            if (iconSource != null) {
                // For example, icons on with "icon_pack" stays "icon_pack", icons on with an
                // unknown value becomes "system", and icons off gives "none" whatever was stored.
                switch (iconSource) {
                    case "none":
                    case "icon_pack":
                    case "monochrome":
                        migratedSource = iconSource;
                        break;
                    default:
                        break;
                }
            }
            migration.putString("apps:icon_source", !iconsEnabled ? "none" : migratedSource);
            migration.putBoolean("migration:icon_source_radio", true);
            migrated = true;
        } else {
            migrated = false;
        }
        if (!stored.getBoolean("migration:date_format_radio", false)) {
            // Only a file that still holds the old date:visible key changes here; either way the
            // flag is set.
            if (stored.contains("date:visible")) {
                // A missing date:visible counts as true, so only an explicit false maps to "none".
                // The old key is removed either way.
                if (!stored.getBoolean("date:visible", true)) {
                    migration.putString("date:format", "none");
                }
                migration.remove("date:visible");
            }
            migration.putBoolean("migration:date_format_radio", true);
            migrated = true;
        }
        // commit blocks until the defaults are written; apply writes them asynchronously.
        if (!defaultsWritten && commitNow) {
            editor.commit();
        } else if (!defaultsWritten) {
            editor.apply();
        }
        if (migrated) {
            // Migrations commit synchronously after the defaults, so their values are kept, and
            // only when at least one ran.
            migration.commit();
        }
    }

    public final void setBoolean(String key, boolean value) {
        // Forces a NullPointerException for a null key before anything is edited.
        key.getClass();
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public final void setFontStyle(String str) {
        // Like the other setters, apply saves in the background while reads of this file see the
        // value at once.
        this.preferences.edit().putString("font:style", str).apply();
    }

    public final void setThemeName(String str) {
        this.preferences.edit().putString("app:theme:name", str).apply();
    }

    /**
     * Type erasure makes the cast unchecked, so any Throwable escapes as is. The return type lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
