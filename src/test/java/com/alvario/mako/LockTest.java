/*
 * Robolectric tests of the PIN lock activity and of the settings screen that asks for it. Helpers
 * write the stored PIN and keypad flags into the shared app settings, build a fully set-up
 * LockActivity, and press keys by the digit each one shows rather than by its id, so the tests
 * still hold when the keypad is shuffled. Lock tests check whether the activity is finishing and
 * which result code it set. Settings tests read the lock launch that SettingsActivity requests for
 * a result, then hand a result back through a stop and restart of the screen.
 */
package com.alvario.mako;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.alvario.mako.activities.LockActivity;
import com.alvario.mako.activities.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * Index i holds the button whose unshuffled label is digit i, and labels() reads in this
     * order, so an ordered keypad reads as "0" to "9".
     */
    private static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    private static AppSettings settings() {
        // Every helper goes through this one instance, so values written here are the ones an
        // activity built afterwards reads.
        return AppSettings.Companion.getInstance(Device.context());
    }

    /**
     * The PIN is kept in the secure preferences, apart from the plain preferences that hold the
     * keypad flags; commit() writes synchronously, so a lock built on the next line already sees
     * it.
     */
    private static void storePin(String pin) {
        ((SharedPreferences) settings().securePreferences.getValue()).edit().putString("security:pin", pin).commit();
    }

    private static void randomized(boolean on) {
        settings().preferences.edit().putBoolean("security:keypad:randomized", on).commit();
    }

    private static LockActivity lock() {
        // setup() takes the activity through create, start and resume, so the keypad is already
        // dealt and its views can be found.
        return Robolectric.buildActivity(LockActivity.class).setup().get();
    }

    /**
     * A shuffled keypad reads as a permutation of the ten digits, in KEYS order.
     */
    private static List<String> labels(Activity lock) {
        List<String> labels = new ArrayList<>();
        for (int id : KEYS) {
            labels.add(((Button) lock.findViewById(id)).getText().toString());
        }
        return labels;
    }

    /** Presses the key that shows each digit, as a user reads the keypad. */
    private static void type(Activity lock, String digits) {
        // For each digit it scans all ten buttons and keeps the last one whose label matches; with
        // a correct deal exactly one matches. If btn2 shows "4", typing "47" clicks btn2 first.
        for (char digit : digits.toCharArray()) {
            Button key = null;
            for (int id : KEYS) {
                Button button = lock.findViewById(id);
                if (button.getText().toString().equals(String.valueOf(digit))) {
                    key = button;
                }
            }
            // Fails if a deal dropped a digit, which would leave no key showing it.
            assertNotNull("no key shows " + digit, key);
            key.performClick();
        }
    }

    private static String shown(Activity lock) {
        // The display masks each entered digit as one asterisk, so four digits read as "****".
        return ((TextView) lock.findViewById(R.id.pin_display)).getText().toString();
    }

    /**
     * The right four digits, then unlock: the activity finishes with RESULT_OK.
     */
    @Test
    public void rightPinUnlocks() {
        storePin("4711");
        LockActivity lock = lock();
        type(lock, "4711");
        assertEquals("****", shown(lock));
        lock.findViewById(R.id.unlock_button).performClick();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void wrongPinClearsEntryAndDealsAFreshKeypad() {
        storePin("4711");
        LockActivity lock = lock();
        Button key = lock.findViewById(R.id.btn5);
        // Holds btn5's listener object so a re-deal can be detected by identity, because after a
        // shuffle btn5 may show the same label as before.
        Object before = shadowOf(key).getOnClickListener();
        type(lock, "4712");
        lock.findViewById(R.id.unlock_button).performClick();
        assertFalse(lock.isFinishing());
        assertEquals("", shown(lock));
        // enteredPin is read straight from the activity to confirm the buffer emptied as well as
        // the display.
        assertEquals(0, lock.enteredPin.length());
        assertNotSame(before, shadowOf(key).getOnClickListener());
        // The new deal keeps each key's label and the digit it enters in step.
        type(lock, "4711");
        lock.findViewById(R.id.unlock_button).performClick();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void noPinSetFinishesWithoutResult() {
        LockActivity lock = lock();
        type(lock, "1");
        lock.findViewById(R.id.unlock_button).performClick();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
        assertNull(shadowOf(lock).getResultIntent());
    }

    @Test
    public void entryIsCappedAtTenDigitsAndClears() {
        storePin("1234567890");
        LockActivity lock = lock();
        type(lock, "123456789012");
        assertEquals("**********", shown(lock));
        assertEquals("1234567890", lock.enteredPin.toString());
        lock.findViewById(R.id.clear_button).performClick();
        assertEquals("", shown(lock));
        assertEquals(0, lock.enteredPin.length());
        // A ten-digit PIN typed with extra digits still unlocks: the extra ones were dropped.
        type(lock, "12345678901");
        lock.findViewById(R.id.unlock_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void keypadIsOrderedWhenRandomizingIsOffAndShuffledOtherwise() {
        List<String> ordered = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        randomized(false);
        LockActivity lock = lock();
        assertEquals(ordered, labels(lock));
        // populateKeypad() deals again; with randomizing off, the new deal must keep the same
        // order.
        lock.populateKeypad();
        assertEquals(ordered, labels(lock));

        // Shuffling is on by default: each deal holds every digit once, and the deals differ
        // from the ordered keypad (all five in order happens about once in 10^32).
        settings().preferences.edit().remove("security:keypad:randomized").commit();
        LockActivity shuffled = lock();
        boolean differs = false;
        // Sorting each deal and comparing it with the ordered list proves every digit appears
        // exactly once; differs turns true as soon as one deal is out of order.
        for (int deal = 0; deal < 5; deal++) {
            List<String> labels = labels(shuffled);
            List<String> sorted = new ArrayList<>(labels);
            java.util.Collections.sort(sorted);
            assertEquals(ordered, sorted);
            differs |= !labels.equals(ordered);
            shuffled.populateKeypad();
        }
        assertTrue(differs);
    }

    @Test
    public void backAndCloseLeaveWithoutUnlocking() {
        storePin("4711");
        LockActivity lock = lock();
        type(lock, "4711");
        // Back goes through the OnBackPressedDispatcher, so the callback the activity registered
        // there handles it.
        lock.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());

        LockActivity closed = lock();
        type(closed, "4711");
        closed.findViewById(R.id.close_button).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    private static void lockOn(boolean on) {
        // This is the flag that, with a stored PIN, makes the settings screen ask for the lock.
        settings().preferences.edit().putBoolean("security:keypad:visible", on).commit();
    }

    /** The lock that the settings screen started since the last call, or null. */
    private static Intent startedLock(SettingsActivity activity) {
        // Each call consumes the queued launch, so a later call reports only launches made after
        // it; null means none.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) {
            return null;
        }
        assertEquals(LockActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code must match the one the screen checks when the result comes back.
        assertEquals(activity.lockRequestCode, started.requestCode);
        return started.intent;
    }

    /** The lock returns its result and the settings screen comes back to the front. */
    private static void returnFromLock(ActivityController<SettingsActivity> settings, Intent lock, int result) {
        // The screen is stopped before the result arrives and restarted after it, as when the lock
        // covers it, so onResume runs with the result already delivered.
        settings.pause().stop();
        shadowOf(settings.get()).receiveResult(lock, result, null);
        settings.restart().start().resume();
    }

    @Test
    public void settingsShowTheLockOnceAndOpenAfterTheRightPin() {
        lockOn(true);
        storePin("4711");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        Intent lock = startedLock(activity);
        assertNotNull(lock);
        assertFalse(activity.isUnlocked);
        // A resume while the lock is still open starts no second lock.
        controller.pause().resume();
        assertNull(startedLock(activity));

        returnFromLock(controller, lock, Activity.RESULT_OK);
        assertTrue(activity.isUnlocked);
        assertNull(startedLock(activity));
        controller.pause().resume();
        assertNull(startedLock(activity));
    }

    @Test
    public void settingsCloseAfterACancel() {
        lockOn(true);
        storePin("4711");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        Intent lock = startedLock(activity);
        returnFromLock(controller, lock, Activity.RESULT_CANCELED);
        assertFalse(activity.isUnlocked);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpenWithoutLockWhenItIsOffOrNoPinIsStored() {
        storePin("4711");
        lockOn(false);
        SettingsActivity off = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNull(startedLock(off));

        storePin("");
        lockOn(true);
        SettingsActivity noPin = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNull(startedLock(noPin));
    }
}
