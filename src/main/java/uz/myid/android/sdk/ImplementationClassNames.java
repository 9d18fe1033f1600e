package uz.myid.android.sdk;

/**
 * Holds one mutable static string naming a class in this package.
 */
public abstract class ImplementationClassNames {
    public static String implementationClassName = "uz.myid.android.sdk.zho";
}
