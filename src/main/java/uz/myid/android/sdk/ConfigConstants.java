package uz.myid.android.sdk;

/**
 * The name is held in a string, so renaming that class breaks nothing at compile time.
 */
public abstract class ConfigConstants {
    // Fully qualified name of the implementation class.
    public static String implementationClass = "uz.myid.android.sdk.xj0";
}
