/*
 * Feature gate fixed to on: isEnabled returns true unconditionally.
 */
package uz.myid.android.sdk;

public abstract class FeatureGate5 {

  public static boolean isEnabled() {
    return true;
  }
}
