package unnamed;

import android.text.style.ReplacementSpan;

/** The span that stands for one emoji in editable text. */
public abstract class MarkerSpan extends ReplacementSpan {
}
