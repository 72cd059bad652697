/*
 * Keys a reflected method by a slot number and its name, and makes the method accessible on
 * construction. Equality and hash ignore parameter types, so overloads in one slot are equal keys.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {

	public final int slot;

	public final Method method;

	public MethodKey( int slot, Method method ) {
		this.slot = slot;
		this.method = method;
		method.setAccessible( true );
	}

	@Override
	public final boolean equals( Object obj ) {
		boolean z;
		if ( this != obj ) {
			if ( obj instanceof MethodKey ) {
				MethodKey other = (MethodKey) obj;
				if ( this.slot == other.slot && this.method.getName().equals( other.method.getName() ) ) {
					z = true;
					return z;
				}
			}
			z = false;
		}
		else {
			z = true;
		}
		return z;
	}

	@Override
	public final int hashCode() {
		return this.slot * 31 + this.method.getName().hashCode();
	}
}
