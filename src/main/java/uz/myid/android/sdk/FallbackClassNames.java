package uz.myid.android.sdk;

// Fully qualified class name
public abstract class FallbackClassNames {

    /**
     * Mutable static; it must stay a valid fully qualified class name, and any reassignment
     * changes every later read.
     */
    public static String className = "uz.myid.android.sdk.z1h";
}
