package unnamed;

import java.io.Serializable;

public abstract class IdentifiedValue implements IdentifiedMarker, Serializable {
	public final int code;
	
	public IdentifiedValue( int code ) { this.code = code; }
	@Override
	public final int getCode() { return code; }
	
	@Override
	public final String toString() {
		return LambdaRenderer.render(this);
	}
}
