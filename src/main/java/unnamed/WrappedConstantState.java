/*
 * ConstantState that passes theme and configuration queries to a wrapped state. Each newDrawable
 * variant builds a WrappedDrawable around a fresh drawable made by the wrapped state with the same
 * arguments.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
	public final Drawable.ConstantState delegate;
	
	public WrappedConstantState( Drawable.ConstantState state ) { delegate = state; }
	@Override
	public boolean canApplyTheme() { return delegate.canApplyTheme(); }
	@Override
	public int getChangingConfigurations() { return delegate.getChangingConfigurations(); }
	@Override
	public Drawable newDrawable() {
		WrappedDrawable state = new WrappedDrawable(null);
		state.drawable = delegate.newDrawable();
		// Points the inner drawable's callback at the wrapper's callback, so invalidate and
		// schedule requests from the inner drawable go through the wrapper.
		state.drawable.setCallback(state.callback);
		return state;
	}
	
	@Override
	public Drawable newDrawable( Resources res ) {
		WrappedDrawable state = new WrappedDrawable(null);
		state.drawable = delegate.newDrawable(res);
		// Same wiring as the no-argument variant, with the inner drawable built from the given
		// Resources.
		state.drawable.setCallback(state.callback);
		return state;
	}
	
	@Override
	public Drawable newDrawable(
		Resources res, Resources.Theme theme
	) {
		WrappedDrawable state = new WrappedDrawable(null);
		state.drawable = delegate.newDrawable(res, theme);
		// The inner drawable is built with both the Resources and the theme before being wired to
		// the wrapper.
		state.drawable.setCallback(state.callback);
		return state;
	}
}
