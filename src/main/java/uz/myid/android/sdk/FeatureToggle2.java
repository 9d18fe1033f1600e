/*
 * Reports the feature as enabled in every case; isEnabled takes no input and has no state.
 */
package uz.myid.android.sdk;

public abstract class FeatureToggle2 {

  public static boolean isEnabled() {
    return true;
  }
}
