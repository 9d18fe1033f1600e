package uz.myid.android.sdk;

public abstract class DrawableResources {
    /**
     * Non-final static, so readers see whatever value was last assigned rather than a constant.
     */
    public static int iconRes = 2131232107;
    /** The chat status sheet's icon (chosen: the chat's failure icon). */
    public static int statusIcon = R.drawable.ic_failed;
}
