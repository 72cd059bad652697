/*
 * Runs the home screen. onCreate wires the list controller, selection bar, clock, battery line,
 * work-profile and panel buttons, and the search field, then registers the settings and package
 * listeners and calls reload. Later settings or package changes only raise needsReload, which
 * reload clears, and the controller's callbacks are invoked on resume and when window focus
 * returns. Search typing is debounced through handler and PendingSearchTask. The battery receiver
 * is unregistered in onPause and registered again in onResume, and onDestroy undoes what onCreate
 * registered.
 */
package com.alvario.mako.activities;

import android.app.AlertDialog;
import android.app.StatusBarManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvario.mako.R;

import unnamed.AppContext;
import unnamed.AppItem;
import unnamed.AppListController;
import unnamed.ClickActionListener;
import unnamed.AppsProvider;
import unnamed.EntryKeys;
import unnamed.HomeBackgroundManager;
import unnamed.IconResolver;
import unnamed.ItemLongClickListener;
import unnamed.MainActivityClickListener;
import unnamed.NamedEntry;
import unnamed.PendingSearchTask;
import unnamed.SettingsCallback;
import unnamed.SettingsTask;

/**
 * The home screen: clock, date and battery line, the app list by group with search and
 * selection, the work-profile and notification-panel controls.
 */
public final class MainActivity extends AppContext implements TextWatcher {
    public AppListController appListManager;
    public AppsProvider appsProvider;
    // The clock and date (IconResolver's TextView, TextView, MainActivity role).
    public IconResolver clock;
    // The battery line (IconResolver's MainActivity, SettingsCallback role).
    public IconResolver battery;
    public TextView batteryText;
    public EditText searchField;
    public View clearBtn;
    public TextView workProfileButton;
    /**
     * Main-looper handler that delivers the package callbacks and the delayed searches; onDestroy
     * clears everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PendingSearchTask pendingSearch;
    /**
     * While true, afterTextChanged neither schedules a search nor updates the clear button.
     */
    public boolean ignoreTextChanges;
    /**
     * Set by settings and package changes, and cleared at the start of reload.
     */
    public boolean needsReload;
    /**
     * True after openPanel succeeds; false again once the window regains focus or closePanel runs.
     */
    public boolean panelOpen;
    /**
     * Guards both registerReceiver and unregisterReceiver, so each registration is paired with
     * exactly one unregistration.
     */
    public boolean batteryRegistered;

    // Any settings change (from this screen or the settings screen) reloads on the next resume.
    public final SharedPreferences.OnSharedPreferenceChangeListener settingsListener = (preferences, key) -> this.needsReload = true;

    // Installed, removed or changed apps reload the list.
    public final LauncherApps.Callback appsCallback = new LauncherApps.Callback() {
        @Override
        public void onPackageRemoved(String packageName, UserHandle user) {
            onAppsChanged();
        }

        @Override
        public void onPackageAdded(String packageName, UserHandle user) {
            onAppsChanged();
        }

        @Override
        public void onPackageChanged(String packageName, UserHandle user) {
            onAppsChanged();
        }

        @Override
        public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            // The package names and the replacing flag are ignored; every kind of event leads to
            // the same onAppsChanged.
            onAppsChanged();
        }

        @Override
        public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            onAppsChanged();
        }

        // Pinned or unpinned shortcuts (a pin confirmed by ConfirmPinShortcutActivity).
        @Override
        public void onShortcutsChanged(String packageName, List<ShortcutInfo> shortcuts, UserHandle user) {
            onAppsChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_home);
        View root = findViewById(R.id.home_root);
        // The theme comes with reload below.
        applySystemBarInsets(root);

        // The provider must exist before the controller, which takes it, and before its
        // launcherApps gets the callback at the end of onCreate.
        this.appsProvider = new AppsProvider(this);
        RecyclerView list = findViewById(R.id.app_list);
        AppListController controller = new AppListController(this, list, this.appsProvider, new SettingsTask(4, this));
        this.appListManager = controller;
        // The grid's span count is read from the controller once, here.
        controller.layoutManager = new GridLayoutManager(this, controller.getColumnCount());
        list.setLayoutManager(controller.layoutManager);
        list.setAdapter(controller.adapter);

        // Selection bar
        controller.selectionBar = findViewById(R.id.selection_bar);
        controller.selectionCountView = findViewById(R.id.selection_count);
        controller.singleSelectionAction = findViewById(R.id.selection_rename);
        controller.detailsAction = findViewById(R.id.selection_details);
        controller.detailsIcon = findViewById(R.id.selection_details_icon);
        findViewById(R.id.selection_move).setOnClickListener(v -> showMoveDialog());
        controller.singleSelectionAction.setOnClickListener(v -> showRenameDialog());
        // Details closes the selection first and then opens the details of the one selected app.
        // When getSingleSelectedApp gives null, the tap does nothing.
        controller.detailsAction.setOnClickListener(v -> {
            NamedEntry app = controller.getSingleSelectedApp();
            if (app != null) {
                controller.endSelection();
                controller.showAppDetails(app);
            }
        });
        findViewById(R.id.selection_close).setOnClickListener(v -> controller.endSelection());

        // A long press anywhere outside the rows opens the settings.
        root.setOnLongClickListener(new ItemLongClickListener(controller, null, 2));
        // The list takes every touch on its empty space, so a long press there is passed on.
        GestureDetector emptySpace = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                root.performLongClick();
            }
        });
        // Returning false lets the list handle every touch as usual; the detector only watches the
        // events.
        list.setOnTouchListener((v, e) -> {
            emptySpace.onTouchEvent(e);
            return false;
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Scrolling can move the list off its top, which may hide the search bar.
                updateSearchBar();
            }
        });

        // Clock, date and battery
        TextView clockText = findViewById(R.id.clock_text);
        TextView dateText = findViewById(R.id.date_text);
        this.clock = new IconResolver(clockText, dateText, this);
        clockText.setOnClickListener(new MainActivityClickListener(this, 0));
        dateText.setOnClickListener(new MainActivityClickListener(this, 1));
        this.batteryText = findViewById(R.id.battery_text);
        this.battery = new IconResolver(this, new SettingsCallback(1, this));

        // Work profile and notification panel
        this.workProfileButton = findViewById(R.id.work_profile_button);
        this.workProfileButton.setOnClickListener(new MainActivityClickListener(this, 2));
        findViewById(R.id.panel_button).setOnClickListener(new MainActivityClickListener(this, 3));

        // Search
        this.searchField = findViewById(R.id.search_field);
        this.clearBtn = findViewById(R.id.search_clear);
        this.clearBtn.setOnClickListener(new MainActivityClickListener(this, 4));
        this.searchField.addTextChangedListener(this);
        // launchFirstResult's return value tells the field whether the editor action was consumed.
        this.searchField.setOnEditorActionListener((v, actionId, event) -> launchFirstResult());

        getSettings().preferences.registerOnSharedPreferenceChangeListener(this.settingsListener);
        // Callbacks are delivered on the main-looper handler, so onAppsChanged runs on the UI
        // thread.
        this.appsProvider.launcherApps.registerCallback(this.appsCallback, this.handler);
        // The first application of the settings; after this, changes only mark needsReload.
        reload(this);
    }

    @Override
    protected void onDestroy() {
        getSettings().preferences.unregisterOnSharedPreferenceChangeListener(this.settingsListener);
        this.appsProvider.launcherApps.unregisterCallback(this.appsCallback);
        // Drops any pending search and any queued package callback, so nothing runs against the
        // destroyed activity.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyScale();
        // SettingsTask 4 reloads when the settings or the apps changed meanwhile.
        this.appListManager.callbacks.invoke();
        // With this setting on, every return to the home screen folds all groups.
        if (getSettings().preferences.getBoolean("groups:collapse_on_home_focus", false)) {
            this.appListManager.collapseAllGroups();
        }
        ((Runnable) this.clock.pending).run();
        // Registers the battery receiver again after onPause removed it, if the battery line is
        // visible.
        updateBatteryReceiver();
        updateWorkProfileButton();
    }

    @Override
    protected void onPause() {
        // The clock posts its next tick on its own handler.
        ((Handler) this.clock.packageManager).removeCallbacks((Runnable) this.clock.pending);
        // While paused, the battery line gets no updates until onResume registers the receiver
        // again.
        if (this.batteryRegistered) {
            unregisterReceiver((BroadcastReceiver) this.battery.pending);
            this.batteryRegistered = false;
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Home pressed while home: close the selection and the search, back to the top.
        this.appListManager.endSelection();
        if (this.searchField.getText().length() > 0) {
            // performClick runs the clear button's own listener, so clearing takes the same path
            // as a tap.
            this.clearBtn.performClick();
        }
        this.appListManager.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The notification panel took the focus while open; getting it back means it closed.
        if (hasFocus) {
            this.panelOpen = false;
            // Apps installed or removed meanwhile (SettingsTask 4 reloads when needed).
            this.appListManager.callbacks.invoke();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // Home is the bottom of the task: back only closes the selection or the search.
        if (this.appListManager.selectionMode) {
            this.appListManager.endSelection();
        } else if (this.searchField.getText().length() > 0) {
            // With neither a selection nor a query, back does nothing; super is never called, so
            // the activity is not finished.
            this.clearBtn.performClick();
        }
    }

    /**
     * Applies the settings again: theme, background, visible parts, columns and the app list.
     */
    public static void reload(MainActivity activity) {
        // Cleared first, so a change arriving during the reload marks the screen for one more.
        activity.needsReload = false;
        SharedPreferences preferences = activity.getSettings().preferences;
        activity.refresh();
        activity.applySystemSettings();
        new HomeBackgroundManager(activity).apply(activity.findViewById(R.id.home_root), activity.getSettings().getHomeBackgroundMode());
        activity.updateSearchBar();
        // The visibility set here decides, at the end of reload, whether updateBatteryReceiver
        // registers.
        activity.batteryText.setVisibility(preferences.getBoolean("battery:visible", false) ? View.VISIBLE : View.GONE);
        AppListController controller = activity.appListManager;
        // Setting the adapter again drops the recycled rows, so new rows take the new style.
        controller.recyclerView.setAdapter(controller.adapter);
        controller.reload();
        String query = activity.searchField.getText().toString();
        // A query still in the field is run again on the reloaded list, so the search results
        // survive.
        if (query.length() > 0) {
            controller.search(query);
        }
        ((Runnable) activity.clock.pending).run();
        activity.updateWorkProfileButton();
        // Unregister then register, so the receiver follows the new visibility: a hidden line
        // leaves it off, and a visible one gets a fresh registration.
        if (activity.batteryRegistered) {
            activity.unregisterReceiver((BroadcastReceiver) activity.battery.pending);
            activity.batteryRegistered = false;
        }
        activity.updateBatteryReceiver();
    }

    /**
     * Shows the search bar when search is on, unless the list is scrolled away from its top with an
     * empty field and "always show search" off. A hidden bar holds no query.
     */
    public void updateSearchBar() {
        SharedPreferences preferences = getSettings().preferences;
        // With search on and always-visible off, an empty field shows the bar only at the top of
        // the list, where canScrollVertically(-1) is false. Once text is typed, the bar stays
        // shown at any scroll position.
        boolean shown = preferences.getBoolean("apps:search", false) && (preferences.getBoolean("apps:search:always_visible", false)
                || this.searchField.getText().length() > 0 || !this.appListManager.recyclerView.canScrollVertically(-1));
        findViewById(R.id.search_bar).setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown && this.searchField.getText().length() > 0) {
            this.clearBtn.performClick();
        }
    }

    /** Listens to ACTION_BATTERY_CHANGED while the battery line shows. */
    public void updateBatteryReceiver() {
        // Repeated calls from onResume and reload register only once, and a hidden line never
        // registers.
        if (this.batteryRegistered || this.batteryText.getVisibility() != View.VISIBLE) {
            return;
        }
        // The sticky broadcast fills the line at once.
        registerReceiver((BroadcastReceiver) this.battery.pending, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        this.batteryRegistered = true;
    }

    public void onAppsChanged() {
        this.needsReload = true;
        // Without window focus only the flag is set; onWindowFocusChanged invokes the callbacks
        // when focus returns.
        if (hasWindowFocus()) {
            this.appListManager.callbacks.invoke();
        }
    }

    /** The work profile was paused or resumed. */
    public void onQuietModeChanged() {
        updateWorkProfileButton();
        // Reloads the list directly instead of going through needsReload.
        this.appListManager.reload();
    }

    /** Shows the work-profile control only when there is a work profile, labelled by its state. */
    public void updateWorkProfileButton() {
        UserHandle profile = this.appsProvider.getProfileHandle();
        if (profile == null) {
            this.workProfileButton.setVisibility(View.GONE);
            return;
        }
        boolean paused = this.appsProvider.userManager.isQuietModeEnabled(profile);
        // The label names the action on offer: a paused profile shows resume, a running one shows
        // pause.
        this.workProfileButton.setText(paused ? R.string.btn_work_profile_resume : R.string.btn_work_profile_pause);
        this.workProfileButton.setVisibility(View.VISIBLE);
    }

    /** The first launcher entry whose package is the given one, or null. */
    public NamedEntry findApp(String packageName) {
        // Each lookup calls loadApps(false) and scans linearly; with several entries for one
        // package, the first wins.
        for (NamedEntry entry : this.appsProvider.loadApps(false)) {
            if (entry.packageName.equals(packageName)) {
                return entry;
            }
        }
        return null;
    }

    /** Opens the notification panel. */
    public void openPanel() {
        // The service is fetched by its string name. If the call throws a RuntimeException,
        // panelOpen stays false.
        try {
            ((StatusBarManager) getSystemService("statusbar")).expandNotificationsPanel();
            this.panelOpen = true;
        } catch (RuntimeException e) {
            this.panelOpen = false;
        }
    }

    /** Closes the notification panel. */
    public static void closePanel(MainActivity activity) {
        try {
            ((StatusBarManager) activity.getSystemService("statusbar")).collapsePanels();
        } catch (RuntimeException ignored) {
            // Nothing to close when the system refuses.
        }
        activity.panelOpen = false;
    }

    /** Launches the top search result of a query; true when the search field's action is handled. */
    public boolean launchFirstResult() {
        if (this.searchField.getText().length() == 0) {
            return false;
        }
        // Only AppItem rows count and other items are skipped, so the first app in display order
        // is launched.
        for (Object item : this.appListManager.displayedItems) {
            if (item instanceof AppItem) {
                NamedEntry entry = ((AppItem) item).entry;
                // A failed launch still returns true: the action is consumed and the toast reports
                // the failure.
                if (!this.appsProvider.launch(entry)) {
                    Toast.makeText(this, getString(R.string.toast_unable_launch_app), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
        // No app among the displayed items, so the action is left unhandled.
        return false;
    }

    /** Lists the groups; a tap moves the selected apps into that group (ClickActionListener). */
    public void showMoveDialog() {
        AppListController controller = this.appListManager;
        LinearLayout groups = new LinearLayout(this);
        groups.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        groups.setPadding(padding, padding / 2, padding, padding / 2);
        // The dialog is created before the rows so each row's listener can hold it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.h2_move_to_group)
                .setView(groups)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // One tappable row per group id, in the controller's group order, titled by getGroupTitle.
        for (Object id : controller.getGroupOrder()) {
            String groupId = (String) id;
            TextView row = new TextView(this);
            row.setText(controller.settings.getGroupTitle(groupId));
            row.setTextSize(18);
            row.setPadding(0, padding / 2, 0, padding / 2);
            row.setBackgroundResource(R.drawable.bg_home_row);
            row.setOnClickListener(new ClickActionListener(controller, groupId, dialog, 2));
            groups.addView(row);
        }
        dialog.show();
    }

    /** Edits the single selected app's label; Reset removes the custom label (ClickActionListener 1). */
    public void showRenameDialog() {
        AppListController controller = this.appListManager;
        NamedEntry entry = controller.getSingleSelectedApp();
        if (entry == null) {
            return;
        }
        // The custom label lives under the entry's key plus ":custom_label"; the field starts from
        // it or, when unset, from the app's own label.
        String key = EntryKeys.keyOf(entry).concat(":custom_label");
        EditText field = new EditText(this);
        field.setSingleLine(true);
        field.setText(controller.settings.preferences.getString(key, entry.label));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.h2_rename_app)
                .setView(field)
                .setPositiveButton(R.string.btn_save_label, (d, which) -> {
                    String label = field.getText().toString().trim();
                    // An empty label or the app's own label leaves no custom label.
                    if (label.isEmpty() || label.equals(entry.label)) {
                        controller.settings.preferences.edit().remove(key).apply();
                    } else {
                        controller.settings.preferences.edit().putString(key, label).apply();
                    }
                    controller.endSelection();
                    // Reloading makes the list show the new or restored label.
                    controller.reload();
                    Toast.makeText(this, getString(R.string.toast_label_changed), Toast.LENGTH_SHORT).show();
                })
                .setNeutralButton(R.string.btn_reset_label, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // getButton gives the button only once the dialog is shown. The listener set here replaces
        // the dialog's own, which would otherwise dismiss the dialog on every click.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new ClickActionListener(controller, entry, dialog, 1));
    }

    // Search field: each change runs the search after a short pause.

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (this.ignoreTextChanges) {
            return;
        }
        // Cancelling the previous task keeps only the latest text. Typing "ab" quickly posts a
        // task for "a", removes it, and posts one for "ab", which runs 150 ms after the last key.
        if (this.pendingSearch != null) {
            this.handler.removeCallbacks(this.pendingSearch);
        }
        this.pendingSearch = new PendingSearchTask(this, text.toString());
        this.handler.postDelayed(this.pendingSearch, 150);
        // The clear button shows only while the field holds text.
        this.clearBtn.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
