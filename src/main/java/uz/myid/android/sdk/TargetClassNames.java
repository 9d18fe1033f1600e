package uz.myid.android.sdk;

// Fully qualified class name
public abstract class TargetClassNames {

    /**
     * Mutable static; it must stay a valid fully qualified class name, and any reassignment
     * changes every later read.
     */
    public static String className = "uz.myid.android.sdk.z0q";
}
