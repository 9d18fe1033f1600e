package uz.myid.android.sdk;

/**
 * Holds a fully qualified class name.
 */
public abstract class SdkClassNames5 {

    /**
     * Held as a string and not a class literal, so the compiler will not catch it if the named
     * class is renamed or moved.
     */
    public static String className = "uz.myid.android.sdk.md2";

}
