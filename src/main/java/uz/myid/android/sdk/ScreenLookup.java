package uz.myid.android.sdk;

/**
 * Holds a fully qualified class name.
 */
public abstract class ScreenLookup {
  public static String className = "uz.myid.android.sdk.zxb";
}
