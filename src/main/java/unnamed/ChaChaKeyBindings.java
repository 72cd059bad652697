/*
 * Builds, once at class load, the static Tink objects for ChaCha20-Poly1305 keys: a primitive
 * manager, template and serializer holders, and a raw template.
 */
package unnamed;

import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.util.Bytes;

public abstract class ChaChaKeyBindings {
	public static final PrimitiveManager keyManager;
	public static final KeyTemplateHolder keyTemplate;
	public static final KeySerializerHolder keySerializer;
	public static final RawKeyTemplate rawKeyTemplate;
	
	static {
		// One byte-encoded type URL is shared by both templates, so their key types always match.
		Bytes keyTypeUrl =
		Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
		keyManager = new PrimitiveManager(BaseDispatcher.class);
		keyTemplate = new KeyTemplateHolder(keyTypeUrl);
		keySerializer = new KeySerializerHolder(ChaChaKeySerializer.class);
		IndexedFunction function = new IndexedFunction(5);
		rawKeyTemplate = new RawKeyTemplate(keyTypeUrl, function);
	}
}
