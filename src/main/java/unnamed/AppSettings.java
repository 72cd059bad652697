package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's settings: one instance per app over the "settings" preferences, plus the secure
 * preferences that hold the PIN, built on first use.
 */
public final class AppSettings extends AppSettings2 {

    public static final Companion Companion = new Companion();

    public final String defaultThemeName = "teyin";
    public final LazyValue securePreferences;
    /** The application these settings belong to. */
    private final Context appContext;

    public AppSettings(Context context) {
        super(context);
        this.appContext = context.getApplicationContext();
        this.securePreferences = new LazyValue(new SettingsTask(5, this.appContext));
    }

    public static final class Companion {
        /** The one instance for the app (AppSettings2.instance), created with its defaults. */
        public AppSettings getInstance(Context context) {
            AppSettings settings = AppSettings2.instance;
            Context app = context.getApplicationContext();
            // A new application (a new test run) gets a new instance over its own preferences.
            if (settings != null && settings.appContext == app) {
                return settings;
            }
            synchronized (this) {
                settings = AppSettings2.instance;
                if (settings == null || settings.appContext != app) {
                    settings = new AppSettings(app);
                    settings.applyDefaults(false);
                    AppSettings2.instance = settings;
                }
                return settings;
            }
        }
    }

    private String string(String key, String defaultValue) {
        String value = this.preferences.getString(key, defaultValue);
        return value == null ? defaultValue : value;
    }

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
        return string("apps:icon_source", "none");
    }

    // Groups.

    public Set<String> getGroupIds() {
        Set<String> ids = this.preferences.getStringSet("groups:ids", null);
        return ids == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(ids);
    }

    public void saveGroupIds(Set ids) {
        this.preferences.edit().putStringSet("groups:ids", new LinkedHashSet<String>(ids)).apply();
    }

    public int getGroupOrder(String id) {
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
        return this.preferences.getBoolean(GroupKeys.visibleKey(id), true);
    }

    public boolean isExpanded(String id) {
        return this.preferences.getBoolean(GroupKeys.enabledKey(id), true);
    }

    public void setExpanded(String id, boolean expanded) {
        this.preferences.edit().putBoolean(GroupKeys.enabledKey(id), expanded).apply();
    }

    public void collapseGroups(Set ids) {
        SharedPreferences.Editor editor = this.preferences.edit();
        for (Object id : ids) {
            editor.putBoolean(GroupKeys.enabledKey((String) id), false);
        }
        editor.apply();
    }

    public boolean isKeepExpanded(String id) {
        return this.preferences.getBoolean("group:" + id + ":keep_expanded", false);
    }

    /** A group that never collapses: headers or collapsing are off, or it is kept expanded. */
    public boolean isFixed(String id) {
        return !this.preferences.getBoolean("groups:headers", false) || !this.preferences.getBoolean("groups:collapsible", false) || isKeepExpanded(id);
    }

    /** The app's stored group when that group still exists, else the default group. */
    public String groupKeyOf(NamedEntry entry) {
        String id = this.preferences.getString(EntryKeys.keyOf(entry) + ":group_id", null);
        return id != null && getGroupIds().contains(id) ? id : GroupIdentifiers.defaultId;
    }
}
