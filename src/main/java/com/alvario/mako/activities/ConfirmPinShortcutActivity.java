/*
 * Handles the system request to confirm pinning a shortcut. It finishes at once unless it runs on
 * API 26 or later with the pin-shortcut action and LauncherApps yields a valid shortcut request
 * that carries a ShortcutInfo. Otherwise it picks a display label and shows a dialog. The positive
 * button listener gets the label and the request, while the negative and cancel listeners get only
 * the activity.
 */
package com.alvario.mako.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.Bundle;

import com.alvario.mako.R;

import unnamed.ConfirmPinCancelListener;
import unnamed.DeclineShortcutListener;
import unnamed.PinShortcutClickListener;
import unnamed.Closeables;
import unnamed.StringUtils;

public final class ConfirmPinShortcutActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // PinItemRequest exists only from API 26, and any launch with another action ends without
        // UI.
        if (Build.VERSION.SDK_INT < 26 || !Closeables.areEqual(intent.getAction(), "android.content.pm.action.CONFIRM_PIN_SHORTCUT")) {
            finish();
            return;
        }
        LauncherApps launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // This is null when the intent carries no pin request.
        LauncherApps.PinItemRequest pinItemRequest = launcherApps.getPinItemRequest(intent);

        ShortcutInfo shortcutInfo = null;
        if (pinItemRequest != null) {
            // Widget requests and requests that are no longer valid
            // are dropped.
            if (pinItemRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT || !pinItemRequest.isValid()) {
                pinItemRequest = null;
            }
            if (pinItemRequest != null) {
                shortcutInfo = pinItemRequest.getShortcutInfo();
            }
        }

        // This is reached with a null request when the request was missing, was for a widget, or
        // was invalid, and with null info when a valid shortcut request had none.
        if (pinItemRequest == null || shortcutInfo == null) {
            finish();
            return;
        }

        // Prefer the short label, then the long label, then the package name
        String labelName = null;
        CharSequence shortLabel = shortcutInfo.getShortLabel();
        if (shortLabel != null && !StringUtils.isBlank(shortLabel.toString())) {
            labelName = shortLabel.toString();
        }
        if (labelName == null) {
            CharSequence longLabel = shortcutInfo.getLongLabel();
            if (longLabel != null && !StringUtils.isBlank(longLabel.toString())) {
                labelName = longLabel.toString();
            }
        }

        if (labelName == null) {
            // For example, a short label of spaces and a null long label leave the package name as
            // the title text.
            labelName = shortcutInfo.getPackage();
        }

        // The activity does not finish here, so it stays until one of the dialog listeners acts on
        // it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.h2_add_shortcut)
                .setMessage(labelName)
                .setPositiveButton(R.string.btn_add_shortcut, new PinShortcutClickListener(this, labelName, pinItemRequest))
                .setNegativeButton(android.R.string.cancel, new DeclineShortcutListener(this))
                .setOnCancelListener(new ConfirmPinCancelListener(this))
                .show();
    }

    public static final int STABLE = 0;
}
