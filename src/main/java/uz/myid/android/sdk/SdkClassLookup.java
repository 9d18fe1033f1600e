package uz.myid.android.sdk;

/**
 * Holds a fully qualified class name.
 */
public abstract class SdkClassLookup {
  /**
   * Not final, so the name can be reassigned at runtime.
   */
  public static String className = "uz.myid.android.sdk.zwh";
}
