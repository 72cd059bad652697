/*
 * Static initializer that registers a primitive wrapper with KeyRegistry and, outside FIPS-only
 * mode, a key manager as well; this runs when the class is first initialized. VERSION is assigned
 * in that block rather than as a compile-time constant, so reading it forces the registration to
 * run.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class PrimitiveRegistry {
   public static final int VERSION;

   static {
      VERSION = 0;
      PrimitiveFactory[] factories = new PrimitiveFactory[]{new PrimitiveFactory(PrimitiveType.class, 6)};
      HashMap map = new HashMap();
      PrimitiveFactory factory = factories[0];
      boolean duplicate = map.containsKey(factory.primitiveClass);
      Class primitiveClass = factory.primitiveClass;
      if (!duplicate) {
         map.put(primitiveClass, factory);
         Collections.unmodifiableMap(map);

         try {
            if (false) {
               throw (GeneralSecurityException) null;
            }

            KeyRegistry.registerWrapper(PrimitiveWrapper.INSTANCE);
            // The wrapper is always registered, but the key manager is registered only when
            // TinkFipsUtil.useOnlyFips() is false.
            if (!TinkFipsUtil.useOnlyFips()) {
               Class<KeyProto> keyClass = KeyProto.class;
               PrimitiveFactory[] keyFactories = new PrimitiveFactory[]{new PrimitiveFactory(PrimitiveType.class, 6)};
               KeyRegistry.registerKeyManager(new KeyManagerSpec(keyClass, keyFactories, 6), true);
            }
         } catch (GeneralSecurityException e) {
            // A registration failure makes class initialization fail, and later uses of the class
            // then throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
         }
      } else {
         Logger.log(primitiveClass.getCanonicalName(), "KeyTypeManager constructed with duplicate factories for primitive ");
      }
   }
}
