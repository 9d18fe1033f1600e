/*
 * Feature check that returns true on every call.
 */
package uz.myid.android.sdk;

public abstract class FeatureSupport4 {

   public static boolean isSupported() {
      return true;
   }
}
