/*
 * Feature check whose isAvailable always reports true, on every call.
 */
package uz.myid.android.sdk;

public abstract class FeatureSupport {
   public static boolean isAvailable() {
      return true;
   }
}
