package uz.myid.android.sdk;

/**
 * Holds a reference to a resource ID.
 */
public abstract class ResourceHolder2 {

    /**
     * Not final, so the value is read at run time rather than inlined at compile time, and any
     * reassignment is seen by every reader.
     */
    public static int resourceId = 2131034123;

}
