package uz.myid.android.sdk;

/**
 * The class name is kept as plain text, so renaming that class means updating this string.
 */
public abstract class ImplClassHolder {
    /** Fully qualified name of the implementation class */
    public static String implClassName = "uz.myid.android.sdk.q8h";
}
