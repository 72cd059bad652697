/*
 * Base for function objects that store a fixed arity and render themselves with Kotlin's lambda
 * formatting.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class IdentifiedValue implements FunctionBase, Serializable {
	/**
	 * Set once in the constructor and returned unchanged by getArity.
	 */
	public final int arity;
	
	public IdentifiedValue( int arity ) { this.arity = arity; }
	@Override
	public final int getArity() { return arity; }
	
	@Override
	public final String toString() {
		return Reflection.renderLambdaToString(this);
	}
}
