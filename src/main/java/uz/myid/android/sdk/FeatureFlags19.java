package uz.myid.android.sdk;

/**
 * isEnabled always reports the flag as on.
 */
public abstract class FeatureFlags19 {
   public static boolean isEnabled() {
      return true;
   }
}
