/*
 * One click listener class shared by several MainActivity views, with actionId choosing the
 * behavior. Id 0 launches the chosen clock app or falls back to the system alarms screen. Id 1
 * launches the chosen date app. Id 2 toggles quiet mode for the provider's profile. Id 3 opens or
 * closes the panel. Any other id clears the search. Each branch reads and writes fields on the
 * host activity directly. Fields the host must have set are checked with
 * Closeables.throwUninitialized; the following throw null ends that path even if the call were to
 * return.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvario.mako.R;
import com.alvario.mako.activities.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity host;
        host = this.activity;
        switch (actionId) {
            case 0: {
                // Reads the chosen clock app package, defaulting to an empty string; the null
                // check below still guards against a stored null.
                String appPackage = host.getSettings().preferences.getString("clock:app", "");
                if (appPackage == null) {
                    appPackage = "";
                }
                // An empty package, or one findApp cannot resolve, skips launching and drops
                // through to the alarms fallback below.
                if (appPackage.length() > 0) {
                    NamedEntry entry = host.findApp(appPackage);
                    if (entry != null) {
                        AppsProvider groupSource = host.appsProvider;
                        if (groupSource == null) {
                            Closeables.throwUninitialized("appsProvider");
                            throw null;
                        }
                        // A failed launch shows a toast but still returns, so the alarms fallback
                        // is used only when no app was found.
                        if (!groupSource.launch(entry)) {
                            Toast.makeText(host, host.getString(R.string.toast_unable_launch_app), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }
                // No clock app chosen: fall back to the system alarms screen
                Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Any Throwable, such as no activity handling SHOW_ALARMS, is swallowed, so the
                // click then does nothing.
                try {
                    host.startActivity(intent);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            }
            case 1: {
                // Unlike the clock branch there is no fallback: an empty or unknown date app
                // leaves the click without effect.
                String appPackage = host.getSettings().preferences.getString("date:app", "");
                if (appPackage == null) {
                    appPackage = "";
                }
                if (appPackage.length() > 0) {
                    NamedEntry entry = host.findApp(appPackage);
                    if (entry != null) {
                        AppsProvider groupSource = host.appsProvider;
                        if (groupSource == null) {
                            Closeables.throwUninitialized("appsProvider");
                            throw null;
                        }
                        if (!groupSource.launch(entry)) {
                            Toast.makeText(host, host.getString(R.string.toast_unable_launch_app), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            case 2: {
                // The provider is required before the SDK check, so even devices below API 24 need
                // it set.
                AppsProvider groupSource = host.appsProvider;
                if (groupSource == null) {
                    Closeables.throwUninitialized("appsProvider");
                    throw null;
                }
                int sdk = Build.VERSION.SDK_INT;

                Boolean state2 = null;
                // isQuietModeEnabled needs API 24. Below that, or with no profile handle, state2
                // stays null and nothing else happens.
                if (sdk >= 24) {
                    UserHandle profile = groupSource.getProfileHandle();
                    if (profile != null) {
                        UserManager mgr = (UserManager) groupSource.userManager;
                        state2 = mgr.isQuietModeEnabled(profile);
                    }
                }

                if (state2 != null) {
                    boolean currentState = state2.booleanValue();
                    AppsProvider gs2 = host.appsProvider;
                    if (gs2 == null) {
                        Closeables.throwUninitialized("appsProvider");
                        throw null;
                    }
                    boolean updated = false;
                    // The request asks for the opposite of the current state; for example, quiet
                    // mode on leads to a request to turn it off.
                    boolean desired = !currentState;
                    // requestQuietModeEnabled needs API 28, so on API 24 to 27 the state is read
                    // but never changed.
                    if (sdk >= 28) {
                        UserHandle profile = gs2.getProfileHandle();
                        if (profile != null) {
                            // A SecurityException leaves updated false, so the host is not told of
                            // a change.
                            try {
                                UserManager mgr = (UserManager) gs2.userManager;
                                updated = mgr.requestQuietModeEnabled(desired, profile);
                            } catch (SecurityException ignored) {
                            }
                        }
                    }
                    // The host is notified only when the request returns true.
                    if (updated) {
                        host.onQuietModeChanged();
                    }
                }
                return;
            }
            case 3: {
                // The haptic tap comes first, so it plays whether the panel opens or closes.
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                if (host.panelOpen) {
                    MainActivity.closePanel(host);
                    return;
                } else {
                    host.openPanel();
                    return;
                }
            }
            default: {
                // Cancels any queued search runnable, so a search for the old text cannot run
                // after the field is cleared.
                PendingSearchTask runnable = host.pendingSearch;
                if (runnable != null) {
                    host.handler.removeCallbacks(runnable);
                }
                // The flag is true only around the clear and reset right after, so code checking
                // it can skip the text change that the clear causes.
                host.ignoreTextChanges = true;
                EditText searchInput = host.searchField;
                if (searchInput == null) {
                    Closeables.throwUninitialized("searchField");
                    throw null;
                }
                searchInput.getText().clear();
                host.ignoreTextChanges = false;
                AppListController appController = host.appListManager;
                if (appController == null) {
                    Closeables.throwUninitialized("appListManager");
                    throw null;
                }
                // Runs the empty search explicitly, since the text-change path was suppressed
                // during the clear.
                appController.search("");
                View clearBtn = host.clearBtn;
                if (clearBtn == null) {
                    Closeables.throwUninitialized("clearBtn");
                    throw null;
                }
                clearBtn.setVisibility(View.GONE);
                return;
            }
        }
    }
}
