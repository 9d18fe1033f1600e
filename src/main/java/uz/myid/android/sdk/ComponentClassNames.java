package uz.myid.android.sdk;

// Fully qualified class name held as a string.
public abstract class ComponentClassNames {

    /**
     * The class is held by name only, so this field never loads it.
     */
    public static String componentClassName =
        "uz.myid.android.sdk.ekj";

}
