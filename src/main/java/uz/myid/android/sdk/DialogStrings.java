/*
 * Three mutable static int fields named for a dialog's title, message and action.
 */
package uz.myid.android.sdk;

public abstract class DialogStrings {
    public static int titleRes = 2131954959;
    public static int messageRes = 2131954960;
    public static int actionRes = 2131954961;
}
