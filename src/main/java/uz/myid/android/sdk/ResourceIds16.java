/*
 * Holds one mutable static int, defaultResId, set to a fixed constant.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds16 {
    public static int defaultResId = 2131034112;
}
