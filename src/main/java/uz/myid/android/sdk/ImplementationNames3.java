package uz.myid.android.sdk;

/**
 * Kept as a string, so renaming that class is not caught at compile time.
 */
public abstract class ImplementationNames3 {
    // Fully qualified name of the implementation class
    public static String implementationClassName = "uz.myid.android.sdk.x57";
}
