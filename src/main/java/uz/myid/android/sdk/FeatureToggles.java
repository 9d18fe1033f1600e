/*
 * Holds one toggle, and isEnabled returns true on every call.
 */
package uz.myid.android.sdk;

public abstract class FeatureToggles {
   public static boolean isEnabled() {
      return true;
   }
}
