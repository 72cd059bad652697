/*
 * Static helpers that play the system's part in the tests: context() installs the in-memory
 * keystore provider and returns the Robolectric application, installApp registers an app with both
 * the shadow package manager and the shadow launcher service, pinShortcut pins a dynamic shortcut
 * of this app, and pinShortcutRequest builds the intent that launches the confirmation activity.
 * The fake request writes the static accepted flag, so tests read the result there and each new
 * request resets it first.
 */
package com.alvario.mako;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import com.alvario.mako.testing.InMemoryKeyStoreProvider;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The device's part for tests and the start harness: installed apps, keystore, pin requests. */
public final class Device {
    /**
     * Static and shared by every test; set only by the fake request's accept and reset by each
     * pinShortcutRequest call.
     */
    public static boolean accepted;

    private Device() {
    }

    public static Context context() {
        // Every helper here calls this first, so the provider is installed before each of them
        // returns.
        InMemoryKeyStoreProvider.install();
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a launchable app as the package manager and the launcher service would list it. */
    public static ApplicationInfo installApp(String label, String packageName) {
        Context context = context();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.name = label;
        // The label is set as nonLocalizedLabel because loadLabel returns that field when it is
        // set, without looking up a resource.
        app.nonLocalizedLabel = label;
        app.enabled = true;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        // The activity class is the package name plus ".Main"; HomeScreenTest.key builds its
        // preference keys from the same component.
        activity.name = packageName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        activity.enabled = true;
        // Enabled and exported, so an explicit launch intent for this component resolves.
        activity.exported = true;
        shadowOf(context.getPackageManager()).installPackage(packageInfo(packageName, app, activity));
        // LauncherActivityInfo has no public constructor, so it is built by reflection from an
        // internal record holding the activity, a non-incremental load state with progress 1 and
        // the current user.
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class,
                        new LauncherActivityInfoInternal(activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        // Registered for the current user, so the launcher service's activity list for that user
        // includes the app.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
        // The installed PackageInfo refers to this same ApplicationInfo object, which callers may
        // still change after installing, as HomeScreenTest does with the target SDK and the APK
        // paths.
        return app;
    }

    private static android.content.pm.PackageInfo packageInfo(String packageName, ApplicationInfo app, ActivityInfo activity) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        info.activities = new ActivityInfo[] {activity};
        return info;
    }

    /** A shortcut of this app, pinned as the launcher service pins it; the home app may read it. */
    public static void pinShortcut(String id, String label) {
        Context context = context();
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, id).setShortLabel(label)
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/" + id))).build();
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        // Launcher-app shortcut calls need the shortcut host permission, so it is granted before
        // adding and pinning.
        shadowOf(launcherApps).setHasShortcutHostPermission(true);
        shadowOf(launcherApps).addDynamicShortcut(shortcut);
        // Pins under the shortcut's own package, which is this app's, since the shortcut was built
        // from this context.
        launcherApps.pinShortcuts(shortcut.getPackage(), List.of(id), Process.myUserHandle());
    }

    /** A shortcut-pin request as the launcher service hands it to the confirmation activity. */
    public static Intent pinShortcutRequest(String id, String label) {
        Context context = context();
        final ShortcutInfo shortcut = new ShortcutInfo.Builder(context, id).setShortLabel(label).setLongLabel(label)
                .setIntent(new Intent(Intent.ACTION_VIEW)).build();
        // Cleared for every new request, so a value left over from an earlier request or test
        // can't pass for an acceptance.
        accepted = false;
        IPinItemRequest inner = new IPinItemRequest.Stub() {
            // Always valid, so the confirmation activity goes on to show its dialog.
            public boolean isValid() {
                return true;
            }

            public boolean accept(Bundle options) {
                accepted = true;
                return true;
            }

            public ShortcutInfo getShortcutInfo() {
                return shortcut;
            }

            // A shortcut request carries no widget info and no extras, so both return null.
            public android.appwidget.AppWidgetProviderInfo getAppWidgetProviderInfo() {
                return null;
            }

            public Bundle getExtras() {
                return null;
            }
        };
        LauncherApps.PinItemRequest request = new LauncherApps.PinItemRequest(inner, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
        // The request travels as the EXTRA_PIN_ITEM_REQUEST parcelable under
        // ACTION_CONFIRM_PIN_SHORTCUT, the action the activity checks.
        return new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request);
    }
}
