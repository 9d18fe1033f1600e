/*
 * Holds two static, non-final int resource identifiers read directly by field.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds6 {
    public static int bottomSheetLayoutId = 2131559529;
    public static int itemLayoutId = 2131559530;
}
