/*
 * Holds an Android view id in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ViewIdHolder2 {
    public static int viewId = 2131362183;
}
