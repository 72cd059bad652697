/*
 * PIN lock screen. onCreate binds the views first, because populateKeypad and clearPin use those
 * fields. populateKeypad writes digits onto the ten keypad buttons, shuffled unless the setting
 * turns this off, and gives each button a listener that carries its digit. The clear, unlock and
 * close buttons share LockActionListener with codes 0, 1 and 2. checkPin compares the typed digits
 * with the stored PIN: a match sets RESULT_OK and finishes, and a mismatch clears the entry and
 * rebuilds the keypad. The window is marked secure, and back presses go to LockBackCallback.
 */
package com.alvario.mako.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvario.mako.R;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.ArrayUtils;
import unnamed.DispatchingClickListener;
import unnamed.LockBackCallback;
import unnamed.LockActionListener;

public final class LockActivity extends AppContext {
    public EditText pinDisplay;
    public TextView easterEggText;
    public TextView easterEggCounter;
    public Button unlockButton;
    public int failedAttempts;
    /**
     * This holds the digits typed so far; clearPin empties it, and checkPin reads it.
     */
    public final StringBuilder enteredPin = new StringBuilder();
    public List<Button> buttons;
    public boolean busy;
    public final int pinDisplayWidth = 22;
    public final int maxPinLength = 32;

    public final void populateKeypad() {
        AppSettings settings = getSettings();
        // When the key is absent the default is true, so digits are shuffled unless the setting is
        // explicitly false.
        boolean shuffled = settings.preferences.getBoolean("security:keypad:randomized", true);
        List digits;
        if (shuffled) {
            // A mutable copy is needed because Collections.shuffle reorders the list in place.
            digits = CollectionsKt.toMutableList(new IntRange(0, 9));
            Collections.shuffle(digits);
        } else {
            digits = CollectionsKt.toList(new IntRange(0, 9));
        }

        int i = 0;

        // The button at list position i shows digits[i]; unshuffled, btn3 shows 3, and a shuffle
        // can put any digit there.
        for (Button btn : this.buttons) {
            int next = i + 1;
            if (i < 0) { ArrayUtils.throwIndexOverflow(); throw null; }
            int digit = ((Number) digits.get(i)).intValue();
            btn.setText(String.valueOf(digit));
            // The listener carries the digit value, not the button position, so input still
            // matches the label after a shuffle.
            btn.setOnClickListener(new DispatchingClickListener(this, digit, 0));
            i = next;
        }
    }

    public final void clearPin() {
        enteredPin.setLength(0);
        pinDisplay.setText("");
    }

    public final void checkPin() {
        Object current = getSettings().securePreferences.getValue();
        String savedPin = ((SharedPreferences) current).getString("security:pin", "");
        // This guards against a null stored value so that the length check below cannot fail.
        if (savedPin == null) savedPin = "";
        // No PIN configured: nothing to unlock
        if (savedPin.length() == 0) {
            // This finishes without setting RESULT_OK.
            finish();
            return;
        }

        String entered = new String(enteredPin);
        if (entered.equals(savedPin)) {
            // The caller sees success only when the PIN matches.
            setResult(RESULT_OK);
            finish();
        } else {
            // After a wrong PIN the entry is wiped, and with shuffling on the digit layout changes
            // before the next try.
            clearPin();
            populateKeypad();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_lock);

        View contentView = findViewById(android.R.id.content);
        setupRootView(contentView);
        // Keep the PIN screen out of screenshots and recents
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Registering with this activity as owner ties the callback to its lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new LockBackCallback(this, 0));

        View v = findViewById(R.id.pin_display);
        this.pinDisplay = (EditText) v;

        v = findViewById(R.id.easter_egg_text);
        this.easterEggText = (TextView) v;

        v = findViewById(R.id.easter_egg_counter);
        this.easterEggCounter = (TextView) v;

        v = findViewById(R.id.unlock_button);
        this.unlockButton = (Button) v;

        // The list order btn0 to btn9 is the position order that populateKeypad fills.
        this.buttons = ArrayUtils.listOf(new Button[]{
                (Button) findViewById(R.id.btn0),
                (Button) findViewById(R.id.btn1),
                (Button) findViewById(R.id.btn2),
                (Button) findViewById(R.id.btn3),
                (Button) findViewById(R.id.btn4),
                (Button) findViewById(R.id.btn5),
                (Button) findViewById(R.id.btn6),
                (Button) findViewById(R.id.btn7),
                (Button) findViewById(R.id.btn8),
                (Button) findViewById(R.id.btn9)});

        findViewById(R.id.clear_button).setOnClickListener(new LockActionListener(this, 0));
        findViewById(R.id.unlock_button).setOnClickListener(new LockActionListener(this, 1));
        findViewById(R.id.close_button).setOnClickListener(new LockActionListener(this, 2));

        // This runs after every field is bound; clearPin also needs pinDisplay to exist.
        populateKeypad();
        clearPin();
    }

    public static final int STABLE = 0;
}
