package uz.myid.android.sdk;

import android.os.Build;

/**
 * Helper to check the Android API level of the current device.
 */
public abstract class ApiLevel {

  /**
   * True on Android 8.0 (API 26) and every later release.
   */
  public static final boolean isApi26OrAbove(){
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

}
