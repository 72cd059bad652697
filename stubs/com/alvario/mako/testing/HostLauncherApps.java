// Stand-in for Robolectric's LauncherApps shadow, which refuses a shortcut query for pinned
// shortcuts alone (what the app asks) and cannot start a shortcut. Pinned-only queries are answered
// from the shortcuts pinned through pinShortcuts, which start their intent; the rest is Robolectric's.
// Registered in robolectric.properties for the tests and the start harness; the app never calls it.
package com.alvario.mako.testing;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.LauncherApps.ShortcutQuery;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;

@Implements(LauncherApps.class)
public class HostLauncherApps extends ShadowLauncherApps {
    private static final int KINDS = ShortcutQuery.FLAG_MATCH_DYNAMIC | ShortcutQuery.FLAG_MATCH_PINNED
            | ShortcutQuery.FLAG_MATCH_MANIFEST | ShortcutQuery.FLAG_MATCH_CACHED;

    // "user/package/id" -> pinned shortcut, one map per test's application (a custom shadow has no resetter)
    private static final Map<Application, Map<String, ShortcutInfo>> PINNED = new WeakHashMap<>();

    private static Map<String, ShortcutInfo> pinned() {
        return PINNED.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new LinkedHashMap<>());
    }

    private static String key(UserHandle user, String packageName, String id) {
        return user.getIdentifier() + "/" + packageName + "/" + id;
    }

    @Implementation
    @Override
    protected List<ShortcutInfo> getShortcuts(ShortcutQuery query, UserHandle user) {
        if ((ReflectionHelpers.<Integer>getField(query, "mQueryFlags") & KINDS) != ShortcutQuery.FLAG_MATCH_PINNED) {
            return super.getShortcuts(query, user);
        }
        // In this stub only the package and ids filter pinned shortcuts. The query's activity and
        // changed-since time are ignored, unlike LauncherApps, which applies them.
        String packageName = ReflectionHelpers.getField(query, "mPackage");
        List<String> ids = ReflectionHelpers.getField(query, "mShortcutIds");
        List<ShortcutInfo> out = new ArrayList<>();
        for (ShortcutInfo info : pinned().values()) {
            if (info.getUserHandle().equals(user) && (packageName == null || packageName.equals(info.getPackage()))
                    && (ids == null || ids.contains(info.getId()))) {
                out.add(info);
            }
        }
        return out;
    }

    /** Pins the given ids of the package's shortcuts (those Robolectric holds or pinned before); unpins its others. */
    @Implementation
    @Override
    protected void pinShortcuts(String packageName, List<String> ids, UserHandle user) {
        ShortcutQuery all = new ShortcutQuery().setPackage(packageName)
                .setQueryFlags(ShortcutQuery.FLAG_MATCH_DYNAMIC | ShortcutQuery.FLAG_MATCH_PINNED);
        List<ShortcutInfo> known = new ArrayList<>(super.getShortcuts(all, user));
        known.addAll(getShortcuts(new ShortcutQuery().setPackage(packageName).setQueryFlags(ShortcutQuery.FLAG_MATCH_PINNED), user));
        for (ShortcutInfo info : known) {
            pinned().remove(key(user, packageName, info.getId()));
            if (ids.contains(info.getId())) {
                pinned().put(key(user, packageName, info.getId()), info);
            }
        }
        super.pinShortcuts(packageName, ids, user);
    }

    /** Starts a pinned shortcut's intent in a new task, as the system does. */
    @Implementation
    @Override
    protected void startShortcut(String packageName, String id, Rect sourceBounds, Bundle startActivityOptions, UserHandle user) {
        ShortcutInfo info = pinned().get(key(user, packageName, id));
        if (info == null || info.getIntent() == null) {
            throw new ActivityNotFoundException("shortcut " + id + " is not pinned");
        }
        // This stub ignores sourceBounds and startActivityOptions, unlike LauncherApps, which
        // passes them on to the started activity.
        RuntimeEnvironment.getApplication().startActivity(new Intent(info.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
