package uz.myid.android.sdk;

/**
 * Holds a fully qualified class name as text; the field is reassignable.
 */
public abstract class ServiceClassNames {
    public static String className = "uz.myid.android.sdk.czf";
}
