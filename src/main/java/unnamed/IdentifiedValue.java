package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class IdentifiedValue implements FunctionBase, Serializable {
	public final int code;
	
	public IdentifiedValue( int code ) { this.code = code; }
	@Override
	public final int getArity() { return code; }
	
	@Override
	public final String toString() {
		return Reflection.renderLambdaToString(this);
	}
}
