/*
 * RecyclerView layout params that also carry a span index and a span size.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLayoutParams extends RecyclerView.LayoutParams {
	public int spanIndex;
	public int spanSize;
	
	/**
	 * Only this constructor sets spanIndex to -1. The other constructors leave spanIndex and
	 * spanSize at Java's default of zero.
	 */
	public ItemLayoutParams( int width, int height ) { super(width, height); spanIndex = -1; spanSize = 0; }
	public ItemLayoutParams( Context context, AttributeSet attrs ) { super(context, attrs); }
	public ItemLayoutParams( ViewGroup.LayoutParams source ) { super(source); }
	public ItemLayoutParams( ViewGroup.MarginLayoutParams source ) { super(source); }
}
