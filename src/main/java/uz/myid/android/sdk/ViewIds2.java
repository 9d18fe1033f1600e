/*
 * Four public static int ids that are not final, so any caller can read or reassign them.
 */
package uz.myid.android.sdk;

public abstract class ViewIds2 {
    public static int iconViewId = 2131363681;
    public static int titleViewId = 2131363497;
    public static int subtitleViewId = 2131363680;
    public static int buttonViewId = 2131363684;
}
