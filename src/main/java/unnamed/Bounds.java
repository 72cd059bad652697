package unnamed;

public final class Bounds {
	public ViewHolderKey owner;
	public int left, top, right, bottom;
}
