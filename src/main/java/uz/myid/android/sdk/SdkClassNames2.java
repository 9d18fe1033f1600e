package uz.myid.android.sdk;

/**
 * Fully qualified class name that is looked up by name.
 */
public abstract class SdkClassNames2 {
    /**
     * Field is not final, so the name can be reassigned at runtime.
     */
    public static String gmhClassName = "uz.myid.android.sdk.gmh";
}
