/*
 * Protobuf-lite style message with two int fields, key size and version. A single default instance
 * is made and registered at class load. Builders and parsing start from that instance, and
 * invokeMethod answers the runtime's numbered requests.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyFormat extends ProtoMessage {
	public static final int KEY_SIZE_FIELD_NUMBER = 2;
	public static final int VERSION_FIELD_NUMBER = 3;
	private static final KeyFormat DEFAULT_INSTANCE;
	private static volatile MessageParser PARSER;
	private int keySize_;
	private int version_;
	
	static {
		KeyFormat format = new KeyFormat();
		DEFAULT_INSTANCE = format;
		ProtoMessage.registerDefaultInstance(KeyFormat.class, format);
	}
	
	/**
	 * Static setter that writes straight into the given instance, so the caller picks which
	 * message is changed.
	 */
	public static void setKeySize( KeyFormat format, int keySize ) { format.keySize_ = keySize; }
	public static KeyFormatBuilder newBuilder() { return (KeyFormatBuilder)DEFAULT_INSTANCE.createBuilder(); }
	
	public static KeyFormat parseFrom( KeyParams params, ExtensionRegistryLite extensionRegistry )
	throws InvalidProtocolBufferException { return (KeyFormat)ProtoMessage.parseMessage(DEFAULT_INSTANCE, params, extensionRegistry); }
	
	/**
	 * Codes 2 through 6 return the field layout, a new empty message, a builder, the shared
	 * default instance and the shared parser. Code 0 returns the byte 1, and code 1 returns null.
	 */
	@Override
	public final Object invokeMethod( int method ) {
		switch (method) {
			case 0: return Byte.valueOf((byte)1);
			case 1: return null;
			case 2: {
				// The names must match the private fields and stay in this order, because the
				// runtime maps fields by this list.
				Object[] objs =
				new Object[] { "keySize_",
					"version_", };
				return new MessageInfo(DEFAULT_INSTANCE, "", objs);
			}
			case 3: return new KeyFormat();
			case 4: return new KeyFormatBuilder(DEFAULT_INSTANCE);
			case 5: return DEFAULT_INSTANCE;
			case 6: {
				// PARSER is volatile and read twice. A second read inside the lock stops two
				// racing threads from each creating a parser.
				MessageParser parser = PARSER;
				if (parser == null) {
					synchronized (KeyFormat.class) {
						parser = PARSER;
						if (parser == null) { PARSER = parser = new DefaultParser(); }
					}
				}
				return parser;
			}
			// Unknown codes go to fail(); the null below is returned only if fail() returns
			// normally.
			default: IndexedFunction.fail();
		}
		return null;
	}
	
	public final int getKeySize() { return keySize_; }
}
