/*
 * Runs the app's settings screen: onCreate seeds each radio group, checkbox and range from the
 * stored preferences, then attaches listeners that hand changes to several SettingsViewBinder
 * instances, each built around this activity. Two of those binders are kept in fields because
 * onActivityResult needs them later: the basic one for settings export and import, and the
 * appearance one for a picked custom font. onResume reapplies scale and background and, when the
 * keypad lock is enabled and a PIN is stored, starts the lock activity. The lock's result either
 * unlocks the screen or closes it. onCreate must run before any result arrives, since
 * onActivityResult calls throwUninitialized on a null basic or appearance binder.
 */
package com.alvario.mako.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alvario.bohio.widgets.WdCheckbox;
import com.alvario.bohio.widgets.WdCollapsibleSection;
import com.alvario.bohio.widgets.WdRange;
import com.alvario.mako.R;
import com.alvario.mako.widgets.WdPinField;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateGroupListener;
import unnamed.NumberFormats;
import kotlin.text.Charsets;
import unnamed.LanguageGroupListener;
import unnamed.StringUtils;
import unnamed.AppsProvider;
import androidx.core.content.ContextCompat;
import unnamed.HomeBackgroundManager;
import unnamed.CheckableWidget;
import unnamed.SettingsCallback;
import unnamed.IconResolver;
import unnamed.SettingsTask;
import unnamed.AppSettings;
import unnamed.ContainerGroupListener;
import unnamed.ButtonClickListener;
import unnamed.AppContext;
import unnamed.Closeables;
import unnamed.SettingsValueHandler;
import unnamed.MonochromeTheme;
import unnamed.StateHolder;
import unnamed.RangeSelection;
import unnamed.ClickBinder;
import unnamed.WallpaperCheckListener;
import unnamed.FormatGroupListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsViewBinder;
import unnamed.BasicAction;
import unnamed.ArrayUtils;
import unnamed.GroupCheckListener;
import unnamed.CheckboxChangeListener;
import unnamed.CheckboxCallback;
import unnamed.CollectionUtils;
import unnamed.Pair;
import unnamed.CustomFontRegistry;

/**
 * Settings screen.
 */
public final class SettingsActivity extends AppContext {

    // Temp state
    public boolean isUnlocked = false;
    /**
     * Set just before the lock activity starts and cleared when its result arrives, so onResume
     * does not launch a second lock while one is pending. isUnlocked, above, is only ever set to
     * true in this class, so one successful unlock lasts for the life of this instance.
     */
    public boolean isLockShowing = false;

    /**
     * Request code for the lock activity; onActivityResult compares against it to choose between
     * unlocking and finishing.
     */
    public final int lockRequestCode = 1001;
    /**
     * Request code compared against when a font file result comes back; export and import results
     * are matched on the literal codes 2001 and 2002 instead.
     */
    public final int fontRequestCode = 1002;

    // App data
    public AppsProvider appsProvider;
    /**
     * Built in onCreate from appsProvider, so it is null until then and getIconManager throws
     * rather than return it.
     */
    public IconResolver iconManager;
    /**
     * Built in onCreate from the same apps provider; getGroupsManager throws while it is still
     * null.
     */
    public StateHolder groupsManager;

    // Settings view binders
    public SettingsViewBinder basicController;
    /**
     * Together with basicController above, read back in onActivityResult. basicController is
     * assigned before its buttons are bound, appearanceController only after the font, theme,
     * background and scale controls are wired.
     */
    public SettingsViewBinder appearanceController;
    /**
     * Assigned after setupGroups has run on it in onCreate; nothing else in this class reads it.
     */
    public SettingsViewBinder miscController;

    /**
     * Created in onCreate and applied to the root view with the "default" mode there and again on
     * every resume.
     */
    public HomeBackgroundManager homeBackgroundManager;
    /**
     * Set through setSettingsRootView, which rejects null; the insets, theme and background calls
     * all target this view.
     */
    public View settingsRootView;

    /* ---
       Getters
       --- */
    public final StateHolder getGroupsManager(){
        // Reads the field once into a local so the null check and the return see the same value. A
        // null field goes to throwUninitialized; the throw null after it ends the branch for the
        // compiler and raises a NullPointerException should that helper return.
        final StateHolder groupsManager = this.groupsManager;
        if(groupsManager == null){
            Closeables.throwUninitialized("groupsManager");
            throw null;
        }
        return groupsManager;
    }

    public final IconResolver getIconManager(){
        // Same guarded read as getGroupsManager, for the icon resolver created in onCreate.
        final IconResolver iconManager = this.iconManager;
        if(iconManager == null){
            Closeables.throwUninitialized("iconManager");
            throw null;
        }
        return iconManager;
    }

    /* ---
       Settings button callbacks
       --- */

    // Overrides
    @Override
    @SuppressWarnings("deprecation")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles four kinds of result in one pass, in this order: the lock screen
        // (lockRequestCode), settings export (2001), settings import (2002) and a picked font file
        // (fontRequestCode). The sections are not chained with else; each tests the request code
        // itself, so every result also passes through both binder null checks below. After a
        // cancelled lock, finish() is called but the method still runs to its end.
        super.onActivityResult(requestCode, resultCode, data);

        // Secure section
        if(requestCode == this.lockRequestCode)
        {
            // This is cleared on both outcomes. A cancel closes the settings screen too, back to
            // where it was opened from.
            this.isLockShowing = false;
            if (resultCode == RESULT_OK) {
                this.isUnlocked = true;
            } else {
                finish();
            }
        }

        // Backup section
        final SettingsViewBinder basic = this.basicController;
        // The backup section needs the basic binder even for unrelated request codes, so a result
        // arriving before onCreate has assigned it ends in throwUninitialized.
        if(basic == null){
            Closeables.throwUninitialized("basicController");
            throw null;
        }
        // Export and import reach the content resolver, settings and toasts through the binder's
        // activity rather than through this.
        final SettingsActivity activity = basic.activity;

        // Export
        if(resultCode == RESULT_OK && data != null)
        {
            final Uri uri = data.getData();
            if(uri != null)
            {
                if (requestCode == 2001)
                {
                    final AppSettings settings = activity.getSettings();

                    // Create JsonObj for data
                    try {
                        // toJson runs outside the stream try, so a failure while building the JSON
                        // is caught by the outer catch before any file is opened.
                        final JSONObject json = settings.toJson();

                        // Write json to file
                        try(OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
                            // A null stream, or any failure in toJson or the write, is reported
                            // as a failed export.
                            if(os != null){
                                final Charset charset = Charsets.UTF_8;
                                // Writes the JSON indented by two spaces per level and encoded as
                                // UTF-8, so each top-level key lands on its own indented line.
                                os.write(json.toString(2).getBytes(charset));
                            }
                            else{
                                Toast.makeText(activity, activity.getString(R.string.toast_export_failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(activity, activity.getString(R.string.toast_export_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Catch error
                    catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(activity, activity.getString(R.string.toast_export_failed), Toast.LENGTH_SHORT).show();
                    }
                }

                // Import
                else if(requestCode == 2002)
                {
                    final AppSettings settings = activity.getSettings();

                    // Read file
                    try(InputStream is = activity.getContentResolver().openInputStream(uri))
                    {
                        if(is != null)
                        {
                            // Read file
                            final Charset charset = Charsets.UTF_8;
                            // Copies the whole file into the StringWriter in 8192-char chunks
                            // until read returns -1. An empty file yields an empty string, which
                            // JSONObject rejects, so it ends in the import-failed toast.
                            final Reader r = new BufferedReader(new InputStreamReader(is, charset), 8192);
                            final StringWriter w = new StringWriter();
                            final char[] buffer = new char[8192];
                            int n;
                            while((n = r.read(buffer)) >= 0){
                                w.write(buffer, 0, n);
                            }

                            // Load json
                            final JSONObject json = new JSONObject(w.toString());
                            // clearAll runs only after the JSON has parsed, so a malformed file
                            // fails before anything stored is touched.
                            settings.clearAll();

                            // Restore by looping the keys
                            final SharedPreferences.Editor kitty = settings.preferences.edit();
                            Iterator<String> iterator = json.keys();
                            String key;
                            Object val;
                            while(iterator.hasNext()){
                                key = iterator.next();
                                val = json.get(key);

                                // Restore based on its type
                                if(val instanceof Boolean){
                                    kitty.putBoolean(key, (Boolean) val);
                                }
                                else if(val instanceof Integer){
                                    // Whole numbers in int range come back from org.json as
                                    // Integer. For keys in AppSettings.ignoredKeys they are
                                    // written with putFloat, so a stored 2 becomes 2.0f; any other
                                    // key keeps an int.
                                    if(AppSettings.ignoredKeys.contains(key)){
                                        kitty.putFloat(key, ((Number) val).intValue());
                                    } else {
                                        kitty.putInt(key, ((Number) val).intValue());
                                    }
                                }
                                else if(val instanceof Long){
                                    // Whole numbers too large for an int, such as 3000000000,
                                    // arrive as Long and are kept as long.
                                    kitty.putLong(key, ((Number) val).longValue());
                                }
                                else if(val instanceof Float){
                                    kitty.putFloat(key, ((Number) val).floatValue());
                                }
                                else if(val instanceof Double){
                                    // Decimals arrive as Double and are narrowed to float, since
                                    // SharedPreferences has no double type; 0.75 is stored as
                                    // 0.75f.
                                    kitty.putFloat(key, (float) ((Number) val).doubleValue());
                                }
                                else if(val instanceof String){
                                    kitty.putString(key, (String) val);
                                }
                                else if(val instanceof JSONArray){
                                    // Arrays become string sets. Each element is read with
                                    // getString, the LinkedHashSet keeps insertion order and
                                    // duplicates collapse, so ["a","b","a"] is stored as {a, b}.
                                    final Set<String> values = new LinkedHashSet<>();
                                    final int len = ((JSONArray) val).length();
                                    for(int index = 0; index < len; index += 1){
                                        final String it = ((JSONArray) val).getString(index);
                                        values.add(it);
                                    }
                                    kitty.putStringSet(key, values);
                                }
                            }

                            // Save and reload
                            kitty.commit();
                            Toast.makeText(activity, activity.getString(R.string.toast_import_done), Toast.LENGTH_SHORT).show();
                            final Intent intent = new Intent(activity, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK discards the current task, this
                            // settings screen included, and starts MainActivity fresh with the
                            // imported values.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        }
                        else{
                            Toast.makeText(activity, activity.getString(R.string.toast_import_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Catch error
                    catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(activity, activity.getString(R.string.toast_import_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // Appearance
        final SettingsViewBinder appearance = this.appearanceController;
        if(appearance == null){
            Closeables.throwUninitialized("appearanceController");
            throw null;
        }
        // The font section reads its activity from the appearance binder, so a result arriving
        // before onCreate has assigned appearanceController ends in throwUninitialized, even for
        // other request codes.
        final SettingsActivity appearanceActivity = appearance.activity;

        // Pick font file
        if(requestCode == appearanceActivity.fontRequestCode) {
            if(resultCode == RESULT_OK && data != null) {
                final Uri uri = data.getData();
                if(uri != null) {
                    String fontPath;
                    try {
                        // The copy runs inside a Callable so that any throwable, from opening the
                        // URI to writing the file, is caught below and becomes a null path. A null
                        // input stream also yields null, and in both cases the settings stay
                        // unchanged.
                        fontPath = ((Callable<String>) () -> {
                            final InputStream inputStream = appearanceActivity.getContentResolver().openInputStream(uri);
                            if(inputStream == null)
                                return null;
                            final File fontsDir = new File(appearanceActivity.getFilesDir(), "fonts");
                            // The mkdirs result is not checked; if the directory is still missing,
                            // the FileOutputStream below throws and the path becomes null.
                            fontsDir.mkdirs();
                            final String mimeType = appearanceActivity.getContentResolver().getType(uri);
                            // The extension defaults to ttf and becomes otf only when the reported
                            // MIME type contains "otf"; for example, font/otf gives
                            // custom_font.otf.
                            String ext = "ttf";
                            if(mimeType != null)
                                if(StringUtils.contains(mimeType, "otf"))
                                    ext = "otf";
                            // The file name is fixed, so each new pick with the same extension
                            // overwrites the previous copy.
                            final File destFile = new File(fontsDir, "custom_font." + ext);
                            // This try closes both streams; bytes are copied in 8192-byte chunks
                            // until read returns -1.
                            try(inputStream; final FileOutputStream outputStream = new FileOutputStream(destFile)) {
                                final byte[] buffer = new byte[8192];
                                int l;
                                while((l = inputStream.read(buffer)) >= 0)
                                    outputStream.write(buffer, 0, l);
                            }
                            return destFile.getAbsolutePath();
                        }).call();
                    } catch (Throwable e) {
                        fontPath = null;
                    }
                    if(fontPath != null) {
                        // Registry entries whose keys start with "custom:" are gathered first and
                        // removed in a second loop, because removing from a LinkedHashMap while
                        // iterating its key set would throw ConcurrentModificationException.
                        final LinkedHashMap<String, ?> fontRegistry = CustomFontRegistry.fonts;
                        final Iterable<String> fontKeys = fontRegistry.keySet();
                        final List<String> customKeys = new ArrayList<>();
                        for(final Object key : fontKeys) {
                            if(StringUtils.startsWith((String) key, "custom:", false))
                                customKeys.add((String) key);
                        }
                        for(final String customKey : customKeys) {
                            fontRegistry.remove(customKey);
                        }
                        // The path is stored before the style is switched to "custom"; then the
                        // label and the screen are refreshed.
                        appearanceActivity.getSettings().preferences.edit().putString("font:custom_path", fontPath).apply();
                        appearanceActivity.getSettings().setFontStyle("custom");
                        appearance.updateFontLabel();
                        appearanceActivity.refresh();
                    }
                }
            }
        }
    }

    /**
     * Builds the whole screen in one pass: root view and styling first, then the app data objects,
     * then each settings section. In each radio section the stored value is checked before the
     * listener is attached, so seeding the initial choice does not fire the listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_settings);

        // Find the settings root view from layout
        final View root = this.findViewById(R.id.settings_root);
        // The root must be stored before the insets, theme and background calls, all of which read
        // the settingsRootView field.
        this.setSettingsRootView(root);

        //  Apply system bars insets
        applySystemBarInsets(this.settingsRootView);

        // Apply saved color scheme
        this.applyCurrentTheme(this.settingsRootView);

        // Initialize and apply saved home background
        this.homeBackgroundManager = new HomeBackgroundManager(this);
        // applyScale runs before the background is applied, the same order onResume uses.
        this.applyScale();
        this.homeBackgroundManager.apply(this.settingsRootView, "default");

        // Hide the security section below Android 6
        final WdCollapsibleSection section = this.findViewById(R.id.security_section);
        section.setVisibility(Build.VERSION.SDK_INT < 23 ? View.GONE : View.VISIBLE);

        // Resolve apps groups and applications
        this.appsProvider = new AppsProvider(this);
        // The icon resolver and the state holder both take the apps provider, so it is created
        // first; the null check below guards the local copy passed to StateHolder.
        this.iconManager = new IconResolver(this, this.appsProvider);
        final AppsProvider myAppList = this.appsProvider;
        if(myAppList == null){
            Closeables.throwUninitialized("appsProvider");
            throw null;
        }
        this.groupsManager = new StateHolder(this, myAppList);

        // --- Date & Time ---

        final SettingsViewBinder clock = new SettingsViewBinder(this);
        final RadioGroup group_clock = this.findViewById(R.id.clock_format_group);

        // Any stored clock format other than none, 24-hour or 12-hour selects the system option.
        if (this.getSettings().getClockFormat().equals("none")) {
            group_clock.check(R.id.clock_none);
        } else if (this.getSettings().getClockFormat().equals("24-hour")) {
            group_clock.check(R.id.clock_24);
        } else if (this.getSettings().getClockFormat().equals("12-hour")) {
            group_clock.check(R.id.clock_12);
        } else {
            group_clock.check(R.id.clock_system);
        }

        group_clock.setOnCheckedChangeListener(new FormatGroupListener(1, clock));

        // Clock app button
        final View setClockAppBtn = this.findViewById(R.id.set_clock_app_button);
        // Calling getClass() on the found view throws a NullPointerException right here if the id
        // is missing from the layout, rather than later inside the listener. The same pattern
        // repeats for the buttons below.
        setClockAppBtn.getClass();
        final SettingsTask clockAppCheck = new SettingsTask(6, clock);
        setClockAppBtn.setOnClickListener(new ButtonClickListener(setClockAppBtn, 2, clockAppCheck));

        // Date format
        final SettingsViewBinder binder = new SettingsViewBinder(this);
        final RadioGroup group_date_format = this.findViewById(R.id.date_format_group);
        final View showYearDay = this.findViewById(R.id.show_year_day);
        final View showYearWeek = this.findViewById(R.id.show_year_week);
        // A missing key reads as the empty string, and the null check covers a stored null; both
        // fall to the default case and select the system date format.
        String dateFormat = this.getSettings().preferences.getString("date:format", "");
        if(dateFormat == null){dateFormat = "";}

        switch (dateFormat) {
            case "MMDDYYYY" -> {
                group_date_format.check(R.id.radio_MDY);
            }
            case "DDMMYYYY" -> {
                group_date_format.check(R.id.radio_DMY);
            }
            case "YYYYMMDD" -> {
                group_date_format.check(R.id.radio_YMD);
            }
            case "none" -> {
                group_date_format.check(R.id.date_none);
            }
            default -> {
                group_date_format.check(R.id.date_system);
            }
        }

        // The same key is read again to set the visibility of the year-day and year-week
        // checkboxes: they are hidden only for "none", and any other value, including empty, shows
        // them.
        String dateMode = this.getSettings().preferences.getString("date:format", "");
        if(dateMode == null){dateMode = "";}

        if (!dateMode.equals("none")) {
            showYearWeek.setVisibility(View.VISIBLE);
            showYearDay.setVisibility(View.VISIBLE);
        } else {
            showYearWeek.setVisibility(View.GONE);
            showYearDay.setVisibility(View.GONE);
        }

        // The listener receives both extra checkboxes along with the binder.
        group_date_format.setOnCheckedChangeListener(new DateGroupListener(binder, showYearWeek, showYearDay));

        // Date app button
        final View setDateAppBtn = this.findViewById(R.id.set_date_app_button);
        setDateAppBtn.getClass();
        final SettingsTask dateAppCheck = new SettingsTask(7, binder);
        setDateAppBtn.setOnClickListener(new ButtonClickListener(setDateAppBtn, 2, dateAppCheck));

        // Basic related callbacks
        this.basicController = new SettingsViewBinder(this);
        // The basic binder is stored in its field before binding, so onActivityResult later
        // reaches the same instance for export and import results.
        ClickBinder.bind(this, R.id.about_button, new BasicAction(this.basicController, 0));
        ClickBinder.bind(this, R.id.close_button, new BasicAction(this.basicController, 1));
        ClickBinder.bind(this, R.id.activate_button, new BasicAction(this.basicController, 2));
        ClickBinder.bind(this, R.id.wallpaper_button, new BasicAction(this.basicController, 3));

        final View resetBtn = this.findViewById(R.id.reset_button);
        resetBtn.getClass();
        final BasicAction reset = new BasicAction(this.basicController, 4);
        // Reset, app change, export, import, clear and heal are wired through ButtonClickListener
        // rather than ClickBinder, each with a distinct BasicAction number on the basic binder.
        resetBtn.setOnClickListener(new ButtonClickListener(resetBtn, 2, reset));

        final View changeAppsBtn = this.findViewById(R.id.change_apps_button);
        changeAppsBtn.getClass();
        final BasicAction changeApps = new BasicAction(this.basicController, 5);
        changeAppsBtn.setOnClickListener(new ButtonClickListener(changeAppsBtn, 2, changeApps));

        // Backup settings to file
        final View exportBtn = this.findViewById(R.id.export_button);
        exportBtn.getClass();
        final BasicAction export = new BasicAction(this.basicController, 6);
        exportBtn.setOnClickListener(new ButtonClickListener(exportBtn, 2, export));

        final View importBtn = this.findViewById(R.id.import_button);
        importBtn.getClass();
        final BasicAction import_ = new BasicAction(this.basicController, 7);
        importBtn.setOnClickListener(new ButtonClickListener(importBtn, 2, import_));

        final View clearBtn = this.findViewById(R.id.clear_prefs_button);
        clearBtn.getClass();
        final BasicAction clear = new BasicAction(this.basicController, 8);
        clearBtn.setOnClickListener(new ButtonClickListener(clearBtn, 2, clear));

        final View healBtn = this.findViewById(R.id.heal_data_button);
        healBtn.getClass();
        final BasicAction heal = new BasicAction(this.basicController, 9);
        healBtn.setOnClickListener(new ButtonClickListener(healBtn, 2, heal));

        // One appearance binder serves the font, temperature, theme, background and scale
        // controls. It is published as appearanceController once they are all wired.
        final SettingsViewBinder appearance = new SettingsViewBinder(this);

        // Font style radio buttons
        final RadioGroup group_font_style = this.findViewById(R.id.font_style_group);
        final View customFontContainer = this.findViewById(R.id.custom_font_container);

        String fontStyle = this.getSettings().preferences.getString("font:style", "");
        if(fontStyle == null){ fontStyle = ""; };

        // Only "jersey-25" and "custom" have their own buttons; any other or missing style selects
        // the default font.
        if (fontStyle.equals("jersey-25")) {
            group_font_style.check(R.id.font_jersey);
        } else if (fontStyle.equals("custom")) {
            group_font_style.check(R.id.font_custom);
        } else {
            group_font_style.check(R.id.font_default);
        }

        String fontStyleForContainer = this.getSettings().preferences.getString("font:style", "");
        if(fontStyleForContainer == null){ fontStyleForContainer = ""; };
        // The custom font row is shown only while the stored style is "custom"; the listener
        // receives this container together with the binder.
        customFontContainer.setVisibility(fontStyleForContainer.equals("custom") ? View.VISIBLE : View.GONE);
        group_font_style.setOnCheckedChangeListener(new ContainerGroupListener(customFontContainer, appearance, 1));

        this.findViewById(R.id.font_custom_pick_btn).setOnClickListener(new SettingsClickListener(appearance, 1));

        // Fills in the font label at start; onActivityResult makes the same call after a new font
        // is copied.
        appearance.updateFontLabel();

        final RadioGroup group_temp_format = this.findViewById(R.id.temperature_format_group);
        String tempFmt = this.getSettings().getTemperatureFormat();
        // Anything other than celsius or fahrenheit selects the system temperature format.
        if (tempFmt.equals("celsius")) {
            group_temp_format.check(R.id.temperature_celsius);
        } else if (tempFmt.equals("fahrenheit")) {
            group_temp_format.check(R.id.temperature_fahrenheit);
        } else {
            group_temp_format.check(R.id.temperature_system);
        }
        group_temp_format.setOnCheckedChangeListener(new FormatGroupListener(0, appearance));

        // Appearance
        final RadioGroup themes_group = this.findViewById(R.id.themes_group);
        final View customForm = this.findViewById(R.id.themes_form);

        // The custom color form is shown only when the stored theme name is "custom".
        customForm.setVisibility(this.getSettings().getThemeName().equals("custom") ? View.VISIBLE : View.GONE);
        String theme_mode_name = this.getSettings().getThemeName();

        if(theme_mode_name.equals("rama")){
            themes_group.check(R.id.theme_rama);
        }
        else if(theme_mode_name.equals("mako")){
            themes_group.check(R.id.theme_mako);
        }
        else if(theme_mode_name.equals("teyin")){
            themes_group.check(R.id.theme_teyin);
        }
        else if(theme_mode_name.equals("catppuccin_mocha")){
            themes_group.check(R.id.theme_catppuccin_mocha);
        }
        else if(theme_mode_name.equals("catppuccin_latte")){
            themes_group.check(R.id.theme_catppuccin_latte);
        }
        else if(theme_mode_name.equals("dracula")){
            themes_group.check(R.id.theme_dracula);
        }
        else if(theme_mode_name.equals("melange")){
            themes_group.check(R.id.theme_melange);
        }
        else if(theme_mode_name.equals("tokyo_night")){
            themes_group.check(R.id.theme_tokyo_night);
        }
        else if(theme_mode_name.equals("mono_dark")){
            themes_group.check(R.id.theme_mono_dark);
        }
        else if(theme_mode_name.equals("mono_light")){
            themes_group.check(R.id.theme_mono_light);
        }
        else if(theme_mode_name.equals("custom")){
            themes_group.check(R.id.theme_custom);
        }
        else{
            // An unrecognized theme name selects the teyin button.
            themes_group.check(R.id.theme_teyin);
        }

        themes_group.setOnCheckedChangeListener(new ContainerGroupListener(customForm, appearance, 0));

        // Initialize custom colors
        appearance.applyColors(MonochromeTheme.getColors(this, this.getSettings().getThemeName()));

        final View saveCustomBtn = this.findViewById(R.id.save_custom_theme);
        saveCustomBtn.setOnClickListener(new SettingsClickListener(appearance, 0));

        // --- Home background wallpaper checkbox ---
        final CheckableWidget background_wallpaper = this.findViewById(R.id.home_background_wallpaper);
        final View screenOpacityContainer = this.findViewById(R.id.screen_opacity_container);
        // Wallpaper mode counts as on only when the stored background mode is exactly "wallpaper".
        // The opacity range is shown only in that mode, and the listener receives its container.
        final boolean wallAttached = this.getSettings().getHomeBackgroundMode().equals("wallpaper");

        background_wallpaper.setChecked(wallAttached);
        screenOpacityContainer.setVisibility(wallAttached ? View.VISIBLE : View.GONE);
        background_wallpaper.setOnCheckedChangeListener(new WallpaperCheckListener(screenOpacityContainer, appearance));

        // --- Home screen opacity range ---
        final WdRange screenOpacityRange = this.findViewById(R.id.screen_opacity);
        final List<String> screenOpacityStrength = ArrayUtils.listOf(this.getResources().getStringArray(R.array.wallpaper_screen_opacity_strength));
        // The saved opacity strength, default 9, is compared with the integer value of each label
        // in the resource array; labels that do not parse as integers are skipped.
        final int screenOpacityLight = this.getSettings().preferences.getInt("home:background_mode:screen_opacity_strength", 9);

        // Find the label that corresponds to the saved value
        int idx = -1;
        for (int i = 0; i < screenOpacityStrength.size(); i++) {
            Integer value = StringUtils.toIntOrNull(screenOpacityStrength.get(i));
            if(value != null && value == screenOpacityLight) {
                idx = i;
                break;
            }
        }
        // On a match the selection is posted, so it runs after the range has been laid out.
        // Without a match, for example a saved 9 with no "9" label, the range keeps its initial
        // state.
        if(idx >= 0)
            screenOpacityRange.post(new RangeSelection(screenOpacityRange, idx, 1));
        screenOpacityRange.setOnValueChanged(new SettingsValueHandler(appearance, 1));

        // --- UI scale (zoom) range ---
        final WdRange zoomRange = this.findViewById(R.id.zoom);
        // The saved UI scale defaults to 1.0; the listener is attached before the saved step is
        // restored below.
        final float savedUiScale = this.getSettings().preferences.getFloat("app:ui_scale", 1.0f);
        zoomRange.setOnValueChanged(new SettingsValueHandler(appearance, 0));
        // Find the string that corresponds to the saved scale
        final List<String> uiScaleSteps = ArrayUtils.listOf(this.getResources().getStringArray(R.array.ui_scale_steps));
        int idxUiScale = -1;
        for (int i = 0; i < uiScaleSteps.size(); i++) {
            Float value = null;
            try {
                // Only entries that isFloatLiteral accepts are parsed, and the catch leaves value
                // null if a parse still fails. Matching uses exact float equality, so a label
                // "1.0" matches the default 1.0f.
                value = NumberFormats.isFloatLiteral(uiScaleSteps.get(i)) ? Float.parseFloat(uiScaleSteps.get(i)) : null;
            } catch (NumberFormatException ignored) {}
            if (value != null && value == savedUiScale) {
                idxUiScale = i;
                break;
            }
        }
        if(idxUiScale >= 0)
            zoomRange.post(new RangeSelection(zoomRange, idxUiScale, 0));

        this.appearanceController = appearance;

        // --- Language radio buttons (dynamic) ---
        final SettingsViewBinder language = new SettingsViewBinder(this);
        final RadioGroup group_language = this.findViewById(R.id.language_group);
        final String[] langCodes = this.getResources().getStringArray(R.array.supported_language_codes);
        final String[] langLabels = this.getResources().getStringArray(R.array.supported_language_labels);
        // Codes and labels are paired by position, so arrays of different lengths stop onCreate
        // with an IllegalArgumentException naming both counts.
        if (langCodes.length != langLabels.length) {
            throw new IllegalArgumentException(
                    ("supported_language_codes (" + langCodes.length +
                            ") and supported_language_labels (" + langLabels.length +
                            ") must have the same length").toString());
        }
        final String saved = this.getSettings().preferences.getString("app:language", "system");
        // A stored null falls back to "system", the same as a missing key.
        final String savedLang = saved != null ? saved : "system";

        final LinkedHashMap<String, Integer> langIdMap = new LinkedHashMap<>();
        {
            // Buttons are built from the zipped code and label pairs in array order; the map keeps
            // that order and ties each code to its button's generated id.
            final Iterable<Pair<String, String>> pairs = CollectionUtils.zip(langCodes, langLabels);
            int index = 0;
            for(final Pair<String, String> pair : pairs) {
                final int i = index;
                index += 1;
                // The counter can only go negative by overflowing int, which ends in
                // throwIndexOverflow.
                if(i < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                final String code = pair.first;
                final String label = pair.second;

                final RadioButton rb = new RadioButton(this);
                // generateViewId gives each dynamic button its own id; RadioGroup tracks the
                // checked button by that id, and the map records it.
                rb.setId(View.generateViewId());
                rb.setText(label);
                rb.setTextSize(16f);
                // ContextCompat is used from API 23. Older versions fall back to the Resources
                // lookup.
                rb.setTextColor((android.os.Build.VERSION.SDK_INT >= 23) ? ContextCompat.getColor(this, R.color.foreground) : this.getResources().getColor(R.color.foreground));
                final RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                // Every button but the last gets an 8sp bottom margin.
                if(i < langCodes.length - 1) {
                    lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8.0f, rb.getResources().getDisplayMetrics());
                }
                rb.setLayoutParams(lp);
                langIdMap.put(code, rb.getId());
                group_language.addView(rb);
            }
        }
        // If the saved code is not among the supported codes, no language button is checked.
        Integer checkId = langIdMap.get(savedLang);
        if(checkId != null) {
            group_language.check(checkId.intValue());
        }
        // The listener is attached after the initial check and receives the same code-to-id map.
        group_language.setOnCheckedChangeListener(new LanguageGroupListener(langIdMap, language));

        // Icon
        final SettingsViewBinder icon = new SettingsViewBinder(this);
        final RadioGroup group_icon_source = this.findViewById(R.id.icon_source_group);
        final View btn_select_icon_pack = (Button) this.findViewById(R.id.select_icon_pack_button);
        String iSource = this.getSettings().getIconSource();

        // An unknown icon source selects system, the same as an explicit "system".
        switch (iSource) {
            case "system" -> {
                group_icon_source.check(R.id.icon_source_system);
            }
            case "icon_pack" -> {
                group_icon_source.check(R.id.icon_source_icon_pack);
            }
            case "monochrome" -> {
                group_icon_source.check(R.id.icon_source_monochrome);
            }
            case "none" -> {
                group_icon_source.check(R.id.icon_source_none);
            }
            default -> {
                group_icon_source.check(R.id.icon_source_system);
            }
        }

        // Fills in the icon pack label at start.
        icon.updateIconPackLabel();

        final RadioGroup.OnCheckedChangeListener iconSourceListener =
                new FormatGroupListener(2, icon);

        group_icon_source.setOnCheckedChangeListener(iconSourceListener);

        btn_select_icon_pack.getClass();
        final SettingsTask selectIconPackAction = new SettingsTask(8, icon);

        btn_select_icon_pack.setOnClickListener(new ButtonClickListener(btn_select_icon_pack, 2, selectIconPackAction));

        // Checkbox options
        final SettingsViewBinder toggles = new SettingsViewBinder(this);
        // Each bindCheckbox call takes the widget id, a preference key, a default value, an
        // optional list of other widget ids and an optional callback; the calls here pass null
        // where they supply no list or callback.
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_search, "apps:search", false, ArrayUtils.listOf(R.id.always_show_search), null, 16);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.always_show_search, "apps:search:always_visible", false, null, null, 24);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.search_include_hidden, "apps:search:include_hidden_groups", false, null, null, 24);

        // Groups
        final WdCheckbox showGroupHeader = this.findViewById(R.id.show_group_header);
        final WdCheckbox collapsibleGroups = this.findViewById(R.id.has_collapsible_groups);
        final WdCheckbox collapseOnHomeFocus = this.findViewById(R.id.collapse_groups_on_home_focus);
        // The two group-level checkboxes get a GroupCheckListener that holds all three group
        // checkboxes. updateGroupCheckboxes, below, then runs once on those three after all of
        // them are bound.
        toggles.bindCheckbox(R.id.show_group_header, "groups:headers", false, ArrayUtils.listOf(R.id.has_collapsible_groups),
                new GroupCheckListener(collapseOnHomeFocus, showGroupHeader, collapsibleGroups, 0));
        toggles.bindCheckbox(R.id.has_collapsible_groups, "groups:collapsible", false, ArrayUtils.listOf(R.id.auto_collapse_groups),
                new GroupCheckListener(collapseOnHomeFocus, showGroupHeader, collapsibleGroups, 1));
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.collapse_groups_on_home_focus, "groups:collapse_on_home_focus", false, null, null, 24);
        final CheckableWidget autoCollapseGroups = this.findViewById(R.id.auto_collapse_groups);
        // auto_collapse_groups is seeded by hand, from a key without the "groups:" prefix, and
        // gets a CheckboxChangeListener on the toggles binder instead of going through
        // bindCheckbox.
        autoCollapseGroups.setChecked(this.getSettings().preferences.getBoolean("auto_collapse_groups", false));
        autoCollapseGroups.setOnCheckedChangeListener(new CheckboxChangeListener(0, toggles));
        SettingsViewBinder.updateGroupCheckboxes(collapseOnHomeFocus, showGroupHeader, collapsibleGroups);

        // Date extras
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_year_day, "date:year_day", this.getSettings().preferences.getBoolean("date:year_day", false), null, null, 24);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_year_week, "date:year_week", this.getSettings().preferences.getBoolean("date:year_week", true), null, null, 24);

        // Battery
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_battery, "battery:visible", false,
                ArrayUtils.listOf(new Integer[]{R.id.show_battery_temperature, R.id.show_battery_charge_status}), null, 16);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_battery_temperature, "battery:temperature", false, null, null, 24);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_battery_charge_status, "battery:charge_status", false, null, null, 24);

        // System
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_system_bar, "system:bar:visible", false, null, null, 24);
        // prevent_home_screen_rotation is the only plain toggle in this block that has a callback,
        // CheckboxCallback number 0 on the toggles binder.
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.prevent_home_screen_rotation, "system:prevent_rotation", false, null, new CheckboxCallback(toggles, 0), 8);

        // Apps
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_profile_indicator, "apps:profile_indicator", true, null, null, 24);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.multi_column, "apps:multi_column", false, null, null, 24);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_api_indicators, "apps:show_api_indicators", false, null, null, 24);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_app_size, "apps:show_size", false, null, null, 24);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.show_app_shortcuts, "apps:show_shortcuts", false, null, null, 24);

        // Security
        toggles.bindCheckbox(R.id.lock_settings, "security:keypad:visible", false,
                ArrayUtils.listOf(new Integer[]{R.id.randomized_keypad, R.id.pin_field}), new CheckboxCallback(toggles, 1));
        // The lock_settings toggle above writes security:keypad:visible, the key onResume reads to
        // decide whether to show the lock.
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.randomized_keypad, "security:keypad:randomized", true, null, null, 24);
        SettingsViewBinder.bindCheckbox$default(toggles, R.id.icons_open_settings, "apps:icons:open_settings", true, null, null, 24);

        final SettingsViewBinder misc = new SettingsViewBinder(this);
        // setupGroups runs on this binder before it is stored as miscController.
        misc.setupGroups();
        this.miscController = misc;

        // Keypad and PIN
        final SettingsViewBinder security = new SettingsViewBinder(this);
        final CheckableWidget randomizedKeypad = this.findViewById(R.id.randomized_keypad);
        final AppSettings securitySettings = this.getSettings();
        // randomized_keypad, already bound above with the same key and default true, is seeded
        // again here and given a listener on the security binder.
        randomizedKeypad.setChecked(securitySettings.preferences.getBoolean("security:keypad:randomized", true));
        randomizedKeypad.setOnCheckedChangeListener(new CheckboxChangeListener(1, security));
        ((WdPinField) this.findViewById(R.id.pin_field_widget)).setOnPinSaved(new SettingsCallback(2, security));
    }

    /* ---
    Lifecycle
    --- */
    @Override
    public final void onResume() {
        // Runs on each return to the screen, including right after the lock or font result, so
        // scale and background are reapplied before the lock check.
        super.onResume();

        // Apply scale
        this.applyScale();

        // Background mode
        this.homeBackgroundManager.apply(this.settingsRootView, "default");

        // Skip the lock when already unlocked or while it is showing
        if(this.isUnlocked || this.isLockShowing)
            return;

        // Show the lock screen when the keypad is enabled and a PIN is set
        final boolean visible = this.getSettings().preferences.getBoolean("security:keypad:visible", false);
        // The PIN is read from the secure preferences, while the keypad switch comes from the
        // regular ones.
        final Object securePrefs = this.getSettings().securePreferences.getValue();
        final String phrase = ((SharedPreferences) securePrefs).getString("security:pin", "");
        // A missing or null PIN counts as empty; with the keypad enabled but a PIN of "", no lock
        // is shown.
        final boolean hasPhrase = (phrase != null ? phrase : "").length() > 0;
        if(!visible || !hasPhrase)
            return;

        // The flag is raised before startActivityForResult, so an onResume during the pending lock
        // skips launching it again; onActivityResult clears it.
        this.isLockShowing = true;
        this.startActivityForResult(new Intent(this, LockActivity.class), this.lockRequestCode);
    }

    /* ---
    Views
    --- */
    public final void setSettingsRootView(final View view){
        // getClass() makes a null view fail here with a NullPointerException instead of later in
        // the callers.
        view.getClass();
        this.settingsRootView = view;
    }
}
