/*
 * Holds a one-entry attribute array for android:orientation plus a static int field.
 */
package uz.myid.android.sdk;

public abstract class OrientationAttrs {
    public static int[] orientationAttrs = {android.R.attr.orientation};
    public static int sequence;
}
