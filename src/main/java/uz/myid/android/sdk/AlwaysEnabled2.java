/*
 * Feature check that reports enabled in every case, since isEnabled returns true.
 */
package uz.myid.android.sdk;

public abstract class AlwaysEnabled2 {
   public static boolean isEnabled() {
      return true;
   }
}
