/*
 * Watches a group name field and, after every edit, shows or hides its save button by comparing
 * the whole text with the name captured at construction.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows a group row's save button only while its name differs from the stored one. */
public final class GroupNameWatcher implements TextWatcher {
    public final View saveButton;
    public final String savedName;

    public GroupNameWatcher(View saveButton, String savedName) {
        this.saveButton = saveButton;
        this.savedName = savedName;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The comparison is exact and untrimmed: adding a trailing space shows the button, and
        // typing the stored name back hides it.
        this.saveButton.setVisibility(s.toString().equals(this.savedName) ? View.GONE : View.VISIBLE);
    }
}
