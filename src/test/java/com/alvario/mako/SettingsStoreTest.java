/*
 * Robolectric tests that drive the settings store, AppSettings, over the plain "settings"
 * preferences file, which the helpers below write directly so the store finds old or partial data.
 * They cover the defaults written on first use, the one-time migrations that fold old icon and
 * date keys into single choices, JSON export followed by clearAll, group order and pruning through
 * StateHolder, the encrypted secure preferences that hold a PIN, and an activity taking on the
 * stored scale, language and theme colours. Tests that reseed the file call applyDefaults(true)
 * afterwards, so the defaults and migrations run again over what was seeded.
 */
package com.alvario.mako;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.alvario.mako.activities.AboutActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppSettings;
import unnamed.AppsProvider;
import unnamed.EntryKeys;
import unnamed.KotlinUnit;
import unnamed.NamedEntry;
import unnamed.StateHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    /**
     * Opens the same file AppSettings reads, by name and mode 0 (private), so a test can write
     * keys without going through the store.
     */
    private static SharedPreferences plain(Context app) {
        return app.getSharedPreferences("settings", 0);
    }

    /** Empties the settings file and stores old-style values, as an older version left them. */
    private static void seed(SharedPreferences prefs, Boolean icons, String iconSource, Boolean dateVisible) {
        // clear() is queued before the puts, so every key is removed, migration flags and
        // app:language included. The next applyDefaults(true) then finds neither written defaults
        // nor finished migrations.
        SharedPreferences.Editor editor = prefs.edit().clear();
        // A null argument leaves that key absent, standing for an old install that never stored
        // it; for example, icons on with no source later reads as "system".
        if (icons != null) {
            editor.putBoolean("apps:icons", icons);
        }
        if (iconSource != null) {
            editor.putString("apps:icon_source", iconSource);
        }
        if (dateVisible != null) {
            editor.putBoolean("date:visible", dateVisible);
        }
        editor.commit();
    }

    @Test
    public void firstUseWritesDefaultsOnceForThisApp() {
        Context app = Device.context();
        AppSettings settings = AppSettings.Companion.getInstance(app);
        // A second getInstance returns the very same object. Only the constructor, as used in the
        // PIN test, gives a separate store over the same file.
        assertSame(settings, AppSettings.Companion.getInstance(app));
        SharedPreferences prefs = settings.preferences;
        assertEquals("system", prefs.getString("app:language", null));
        assertEquals(1.0f, prefs.getFloat("app:ui_scale", 0f), 0f);
        assertEquals("jersey-25", prefs.getString("font:style", null));
        assertEquals(settings.defaultThemeName, settings.getThemeName());
        assertEquals("24-hour", settings.getClockFormat());
        assertEquals("default", settings.getTemperatureFormat());
        assertEquals("default", settings.getHomeBackgroundMode());
        assertEquals("YYYYMMDD", prefs.getString("date:format", null));
        assertEquals(9, prefs.getInt("home:background_mode:screen_opacity_strength", 0));
        // Both built-in groups exist from the start, with default at order 0 and favorites at
        // order 1.
        assertEquals(new HashSet<>(Arrays.asList("default", "favorites")), settings.getGroupIds());
        assertEquals(0, settings.getGroupOrder("default"));
        assertEquals(1, settings.getGroupOrder("favorites"));
        assertEquals("------ Favorites", settings.getGroupTitle("favorites"));
        // A fresh install has icons off, so the icon source migration settles on "none".
        assertEquals("none", settings.getIconSource());
        // Both migration flags are set even on a fresh install, so later starts never migrate over
        // the defaults that were just written.
        assertTrue(prefs.getBoolean("migration:icon_source_radio", false));
        assertTrue(prefs.getBoolean("migration:date_format_radio", false));

        // Stored choices survive a later start: app:language marks the defaults as written.
        settings.setThemeName("dracula");
        settings.applyDefaults(true);
        assertEquals("dracula", settings.getThemeName());
    }

    @Test
    public void migrationsTurnOldIconAndDateSettingsIntoRadioChoices() {
        Context app = Device.context();
        SharedPreferences prefs = plain(app);
        // Icons on with a source this version does not know: "system"; date hidden: format "none".
        seed(prefs, true, "legacy", false);
        AppSettings settings = AppSettings.Companion.getInstance(app);
        assertEquals("system", settings.getIconSource());
        assertEquals("none", prefs.getString("date:format", null));
        // Once date:visible has been folded into date:format, the old key is removed.
        assertFalse(prefs.contains("date:visible"));

        // Known sources are kept while icons are on; icons off always means "none".
        seed(prefs, true, "monochrome", true);
        settings.applyDefaults(true);
        // Icons on with a known source keeps that source, and a visible date gets the default
        // format, YYYYMMDD.
        assertEquals("monochrome", settings.getIconSource());
        assertEquals("YYYYMMDD", prefs.getString("date:format", null));
        assertFalse(prefs.contains("date:visible"));
        // Icons off outweighs any stored source, so "icon_pack" still ends up as "none".
        seed(prefs, false, "icon_pack", null);
        settings.applyDefaults(true);
        assertEquals("none", settings.getIconSource());
        // Icons on with no stored source falls back to "system", the same result as an unknown
        // source.
        seed(prefs, true, null, null);
        settings.applyDefaults(true);
        assertEquals("system", settings.getIconSource());

        // Each migration runs once: with its flag set the old values are left alone.
        seed(prefs, true, "icon_pack", false);
        prefs.edit().putBoolean("migration:icon_source_radio", true).putBoolean("migration:date_format_radio", true).commit();
        settings.applyDefaults(true);
        // With both flags set, the seeded old keys stay as they are, and date:visible is still
        // false. Both choices read the defaults just rewritten ("none" and YYYYMMDD) rather than
        // values derived from the old keys.
        assertEquals("none", settings.getIconSource());
        assertEquals("YYYYMMDD", prefs.getString("date:format", null));
        assertFalse(prefs.getBoolean("date:visible", true));

        // An upgrade keeps its written defaults and stored choices, and still migrates.
        seed(prefs, false, "icon_pack", false);
        prefs.edit().putString("app:language", "de").putString("app:theme:name", "dracula").commit();
        settings.applyDefaults(true);
        // Icons off gives "none" and the hidden date gives format "none", so the migrations ran
        // even though the defaults were not rewritten.
        assertEquals("none", settings.getIconSource());
        assertEquals("none", prefs.getString("date:format", null));
        assertFalse(prefs.contains("date:visible"));
        assertEquals("dracula", settings.getThemeName());
        assertEquals("de", prefs.getString("app:language", null));
    }

    @Test
    public void toJsonExportsEveryTypeThenClearAllRestoresDefaults() throws Exception {
        AppSettings settings = AppSettings.Companion.getInstance(Device.context());
        // One key of each stored type is written: string, int, long, float and string set, plus a
        // boolean through setBoolean. This checks toJson for every type SharedPreferences holds.
        settings.preferences.edit().putString("app:theme:name", "mono_light").putInt("app:theme:bg_1", 0xFF123456)
                .putLong("stats:launches", 1L << 40).putFloat("app:ui_scale", 1.25f)
                .putStringSet("group:work:apps", new HashSet<>(Arrays.asList("a"))).commit();
        settings.setBoolean("apps:search", true);

        JSONObject json = settings.toJson();
        // toJson emits one JSON key per stored preference, with defaults and migration flags
        // included, so the two counts must match exactly.
        assertEquals(settings.preferences.getAll().size(), json.length());
        assertEquals("mono_light", json.getString("app:theme:name"));
        // 0xFF123456 is a negative Java int, and getInt must give that same value back.
        assertEquals(0xFF123456, json.getInt("app:theme:bg_1"));
        // 1L << 40 is 1099511627776, which is beyond int range, so the export must keep it as a
        // long.
        assertEquals(1L << 40, json.getLong("stats:launches"));
        assertEquals(1.25, json.getDouble("app:ui_scale"), 1e-6);
        assertTrue(json.getBoolean("apps:search"));
        // A string set becomes a JSON array; with a single element, its order is fixed.
        assertEquals("a", json.getJSONArray("group:work:apps").getString(0));

        // The return value of clearAll is checked to be KotlinUnit.INSTANCE. After that, the keys
        // written above must be gone and the defaults back.
        assertSame(KotlinUnit.INSTANCE, settings.clearAll());
        assertFalse(settings.preferences.contains("stats:launches"));
        assertFalse(settings.preferences.contains("app:theme:bg_1"));
        // With a default of true this read gives false, so apps:search was not only removed but
        // written back as false by the defaults.
        assertFalse(settings.preferences.getBoolean("apps:search", true));
        // "teyin" is the default theme name that replaces mono_light after clearAll.
        assertEquals("teyin", settings.getThemeName());
        assertEquals(1.0f, settings.preferences.getFloat("app:ui_scale", 0f), 0f);
        assertEquals(new HashSet<>(Arrays.asList("default", "favorites")), settings.getGroupIds());
    }

    @Test
    public void groupsAreOrderedMovedRenumberedAndPruned() {
        Context app = Device.context();
        AppSettings settings = AppSettings.Companion.getInstance(app);
        // StateHolder reads and writes group order through the store's preferences, as the
        // getGroupOrder checks after its calls show.
        StateHolder groups = new StateHolder(app, new AppsProvider(app));
        SharedPreferences prefs = settings.preferences;
        assertEquals(Arrays.asList("default", "favorites"), groups.getOrderedGroups());

        // Groups known only by a label join the ids, after the highest order, by title.
        prefs.edit().putInt("group:favorites:order", 5).putString("group:zeta:label", "Zeta")
                .putString("group:alpha:label", "alpha").commit();
        // Favorites at 5 holds the highest order, so alpha gets 6 and zeta gets 7. "alpha" sorts
        // before "Zeta" by title, and these new orders are stored, as the next reads show.
        assertEquals(Arrays.asList("default", "favorites", "alpha", "zeta"), groups.getOrderedGroups());
        assertEquals(6, settings.getGroupOrder("alpha"));
        assertEquals(7, settings.getGroupOrder("zeta"));
        assertTrue(settings.getGroupIds().containsAll(Arrays.asList("alpha", "zeta")));

        // A move of -1 swaps alpha with the group just above it, taking it from third place to
        // second, ahead of favorites.
        groups.moveGroup("alpha", -1);
        assertEquals(Arrays.asList("default", "alpha", "favorites", "zeta"), groups.getOrderedGroups());
        // A move of +1 takes default past alpha.
        groups.moveGroup("default", 1);
        assertEquals(Arrays.asList("alpha", "default", "favorites", "zeta"), groups.getOrderedGroups());
        // Past either end nothing moves.
        groups.moveGroup("alpha", -1);
        groups.moveGroup("zeta", 1);
        assertEquals(Arrays.asList("alpha", "default", "favorites", "zeta"), groups.getOrderedGroups());

        // saveOrder writes each group's list position as its order, so whatever values the groups
        // held before, such as 5 to 7, become 0 to 3.
        groups.saveOrder();
        assertEquals(Arrays.asList(0, 1, 2, 3), Arrays.asList(settings.getGroupOrder("alpha"),
                settings.getGroupOrder("default"), settings.getGroupOrder("favorites"), settings.getGroupOrder("zeta")));

        // Keys of apps that are gone, and groups no app uses, are pruned; an empty load prunes nothing.
        prefs.edit().putString("app:gone/gone.Main:0:group_id", "zeta").putString("app:gone/gone.Main:0:custom_label", "Old")
                .putString("app:org.example.notes:shortcut_n1:0:group_id", "beta").putString("group:beta:label", "Beta")
                .putBoolean("group:zeta:keep_expanded", true).commit();
        // Beta joins the list through its label alone, after zeta.
        assertEquals(Arrays.asList("alpha", "default", "favorites", "zeta", "beta"), groups.getOrderedGroups());
        // The call returns false when it removed nothing; the final call below returns false for
        // the same reason.
        assertFalse(groups.pruneStaleGroups());
        assertTrue(prefs.contains("app:gone/gone.Main:0:group_id"));

        // After this install, loadApps(true) lists exactly one app, so pruning now has a non-empty
        // load to compare against.
        Device.installApp("Notes", "org.example.notes");
        List<NamedEntry> apps = new AppsProvider(app).loadApps(true);
        assertEquals(1, apps.size());
        String key = EntryKeys.keyOf(apps.get(0));
        // An app with no group_id key falls into "default". groupKeyOf reads the key formed from
        // EntryKeys.keyOf plus ":group_id", as the next two lines show.
        assertEquals("default", settings.groupKeyOf(apps.get(0)));
        prefs.edit().putString(key + ":group_id", "alpha").commit();
        assertEquals("alpha", settings.groupKeyOf(apps.get(0)));

        // This time pruning drops the keys of the app that is gone and every key of zeta, which no
        // loaded app uses, and it reports true.
        assertTrue(groups.pruneStaleGroups());
        assertFalse(prefs.contains("app:gone/gone.Main:0:group_id"));
        assertFalse(prefs.contains("app:gone/gone.Main:0:custom_label"));
        for (String gone : new String[] {"label", "order", "visible", "enabled", "keep_expanded"}) {
            assertFalse(gone, prefs.contains("group:zeta:" + gone));
        }
        // Used groups, the two default groups and (shortcuts being off) a hidden shortcut's group stay.
        assertEquals(Arrays.asList("alpha", "default", "favorites", "beta"), groups.getOrderedGroups());
        // Once zeta is gone, the orders are renumbered 0 to 3, with beta in the last place.
        assertEquals(Arrays.asList(0, 1, 2, 3), Arrays.asList(settings.getGroupOrder("alpha"),
                settings.getGroupOrder("default"), settings.getGroupOrder("favorites"), settings.getGroupOrder("beta")));
        assertTrue(prefs.contains("app:org.example.notes:shortcut_n1:0:group_id"));
        // A second prune finds nothing left to remove.
        assertFalse(groups.pruneStaleGroups());
    }

    @Test
    public void pinIsKeptEncryptedInSecureSettings() throws Exception {
        Context app = Device.context();
        AppSettings settings = AppSettings.Companion.getInstance(app);
        // securePreferences is created lazily: nothing is opened before the first getValue, and
        // later calls return the same object.
        assertFalse(settings.securePreferences.isInitialized());
        SharedPreferences secure = (SharedPreferences) settings.securePreferences.getValue();
        assertSame(secure, settings.securePreferences.getValue());
        // The encrypted preferences give back the plain value that was written through them.
        assertTrue(secure.edit().putString("security:pin", "480913").commit());
        assertEquals("480913", secure.getString("security:pin", ""));

        // Another instance over the same file finds the keysets stored there and reads the PIN back.
        AppSettings other = new AppSettings(app);
        assertNotSame(secure, other.securePreferences.getValue());
        // A separate preferences object can read the PIN only by decrypting it with the keysets in
        // the file and the master key held by the AndroidKeyStore provider.
        assertEquals("480913", ((SharedPreferences) other.securePreferences.getValue()).getString("security:pin", ""));

        // Android keeps a SharedPreferences file named secure_settings at
        // shared_prefs/secure_settings.xml under the data directory.
        File file = new File(app.getDataDir(), "shared_prefs/secure_settings.xml");
        String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The file holds the keyset entry that androidx security-crypto writes. Neither the PIN
        // nor its key name appears in clear text, because both keys and values are encrypted.
        assertTrue(stored.contains("__androidx_security_crypto_encrypted_prefs_value_keyset__"));
        assertFalse(stored.contains("480913"));
        assertFalse(stored.contains("security:pin"));
    }

    @Test
    public void aScreenTakesTheStoredScaleLanguageAndThemeColours() {
        Context app = Device.context();
        int deviceDpi = app.getResources().getConfiguration().densityDpi;
        // The keys are written before the activity is built, so its creation reads them.
        // app:language is set, so defaults count as already written and these values are kept.
        plain(app).edit().putString("app:language", "fr").putFloat("app:ui_scale", 1.5f)
                .putString("app:theme:name", "custom").putInt("app:theme:bg_1", 0xFF204060).commit();

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Configuration config = about.getResources().getConfiguration();
        // densityDpi is scaled by ui_scale and rounded; for example, 480 dpi at 1.5 gives 720.
        assertEquals(Math.round(deviceDpi * 1.5f), config.densityDpi);
        assertEquals("fr", config.getLocales().get(0).getLanguage());
        // The custom theme's bg_1 colour appears as the root view's background and as the status
        // bar colour.
        assertEquals(0xFF204060, ((ColorDrawable) about.findViewById(R.id.about_root).getBackground()).getColor());
        assertEquals(0xFF204060, about.getWindow().getStatusBarColor());
        // A custom colour never saved keeps the default theme's.
        assertEquals(Color.parseColor("#E6E6E6"), ((TextView) about.findViewById(R.id.app_description)).getCurrentTextColor());
    }
}
