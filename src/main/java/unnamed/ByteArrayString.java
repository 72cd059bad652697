/*
 * Wraps a byte array as a KeyParams value whose size is the array length and whose bytes start at
 * offset 0. equals accepts any KeyParams of the same size, passes objects that are not
 * ByteArrayString to their own equals, and otherwise compares the bytes one by one.
 */
package unnamed;

import java.util.Iterator;

public class ByteArrayString extends KeyParams {

	public final byte[] bytes;

	public ByteArrayString( byte[] bytes ) {
		this.hash = 0;
		// Calling getClass() on a null array throws NullPointerException before anything is
		// stored.
		bytes.getClass();
		this.bytes = bytes;
	}

	@Override
	public final boolean equals( Object obj ) {
		boolean equal;
		if ( obj != this ) {
			if ( ( obj instanceof KeyParams ) && size() == ( (KeyParams) obj ).size() ) {
				if ( size() == 0 ) {
					equal = true;
				}
				else {
					if ( !( obj instanceof ByteArrayString ) ) {
						// Other KeyParams kinds decide equality themselves, with this object as
						// the argument.
						equal = obj.equals( this );
					}
					else {
						ByteArrayString other = (ByteArrayString) obj;
						int hash = this.hash;
						int otherHash = other.hash;
						// Differing cached hashes mean differing contents.
						if ( hash != 0 && otherHash != 0 && hash != otherHash ) {
							equal = false;
						}
						else {
							int size = size();
							if ( size > other.size() ) {
								throw new IllegalArgumentException( "Length too large: " + size + size() );
							}
							if ( size > other.size() ) {
								throw new IllegalArgumentException( "Ran off end of other: 0, " + size + ", " + other.size() );
							}
							byte[] otherBytes = other.bytes;
							// The walk starts at offset() and covers size bytes. For two 5-byte
							// arrays it compares indexes 0 to 4 of each, and the first mismatch
							// returns false.
							int end = offset() + size;
							int index = offset();
							int otherIndex = other.offset();
							while ( index < end ) {
								if ( this.bytes[index] != otherBytes[otherIndex] ) {
									return false;
								}
								index++;
								otherIndex++;
							}
							equal = true;
						}
					}
				}
			}
			else {
				equal = false;
			}
		}
		else {
			equal = true;
		}
		return equal;
	}

	@Override
	public byte byteAt( int i ) {
		return this.bytes[i];
	}

	@Override
	public void copyTo( byte[] target, int count ) {
		// Copies the first count bytes into the start of target.
		System.arraycopy( this.bytes, 0, target, 0, count );
	}

	@Override
	public final Iterator iterator() {
		return new ByteIterator( this );
	}

	public int offset() {
		return 0;
	}

	public byte internalByteAt( int i ) {
		return this.bytes[i];
	}

	@Override
	public int size() {
		return this.bytes.length;
	}
}
