package uz.myid.android.sdk;

/**
 * Holds a single resource id as a mutable static int.
 */
public abstract class ResourceIds {
    public static int ResourceId0 = 2131231206;
}
