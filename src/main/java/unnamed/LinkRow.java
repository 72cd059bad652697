/*
 * Shows its text as a link; a tap opens that text as a URI with ACTION_VIEW.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// An InfoRow whose text is a URL; a tap opens it.
public final class LinkRow extends InfoRow implements View.OnClickListener {
    public LinkRow(Context context) {
        super(context);
        // The row listens to its own clicks, so the whole row is the tap target.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            // The text is read at each tap, so changing the text changes where a tap goes.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getText().toString())));
        } catch (ActivityNotFoundException e) {
            // No app on the device opens this link.
        }
    }
}
