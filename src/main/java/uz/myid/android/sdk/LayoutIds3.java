/*
 * Holds a single mutable static layout resource id.
 */
package uz.myid.android.sdk;

public abstract class LayoutIds3 {
    public static int layoutId = 2131558925;
}
