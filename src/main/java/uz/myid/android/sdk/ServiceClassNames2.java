package uz.myid.android.sdk;

// Fully qualified class name held as a string.
public abstract class ServiceClassNames2 {

    /**
     * The class is held by name only, so this field never loads it.
     */
    public static String serviceClassName =
        "uz.myid.android.sdk.ekp";

}
