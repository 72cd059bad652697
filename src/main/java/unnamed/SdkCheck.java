/*
 * Android SDK level checks: loading the class queries several SDK extension versions, and
 * isAtLeastBaklava tests the platform version and the preview codename.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class SdkCheck {
   // Queries the SDK extension versions once when the class is loaded.
   static {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 30) {
         SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
      }
      if (sdk >= 30) {
         SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
      }
      if (sdk >= 30) {
         SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
      }
      if (sdk >= 30) {
         SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
      }
   }

   /**
    * True on API 33 or higher; on API 32 it can be true only for a preview build (codename not
    * REL) whose codename passes the checks below; otherwise false.
    */
   public static final boolean isAtLeastBaklava() {
      Integer targetRank = 0;
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 33) {
         return true;
      }

      if (sdk >= 32) {
         String codename = Build.VERSION.CODENAME;
         // The getClass calls here act as null checks.
         codename.getClass();
         if (!"REL".equals(codename)) {
            Locale locale = Locale.ROOT;
            String upperCodename = codename.toUpperCase(locale);
            upperCodename.getClass();
            Integer codenameRank;
            if (upperCodename.equals("BAKLAVA")) {
               codenameRank = targetRank;
            } else {
               codenameRank = null;
            }

            String upperTarget = "Tiramisu".toUpperCase(locale);
            upperTarget.getClass();
            // TIRAMISU never equals BAKLAVA, so targetRank becomes null and only codenameRank
            // decides the branch below.
            if (!upperTarget.equals("BAKLAVA")) {
               targetRank = null;
            }

            // With targetRank null, a BAKLAVA codename takes the last branch and returns true. Any
            // other codename is compared in upper case with TIRAMISU: ZETA sorts after it and
            // returns true, while SV2 sorts before it and returns false.
            if (codenameRank != null && targetRank != null) {
               if (codenameRank.intValue() >= targetRank.intValue()) {
                  return true;
               }
            } else if (codenameRank == null && targetRank == null) {
               String codenameUpper = codename.toUpperCase(locale);
               codenameUpper.getClass();
               String target = "Tiramisu".toUpperCase(locale);
               target.getClass();
               if (codenameUpper.compareTo(target) >= 0) {
                  return true;
               }
            } else if (codenameRank != null) {
               return true;
            }
         }
      }

      return false;
   }
}
