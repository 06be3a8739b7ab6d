/*
 * Reports whether the device runs API level 24 or newer.
 */
package android.temp.analytics;

import android.os.Build;

public final class BuildUtils {
   static {
      isAtLeastN();
   }

   public static boolean isAtLeastN() {
      return Build.VERSION.SDK_INT >= 24;
   }
}
