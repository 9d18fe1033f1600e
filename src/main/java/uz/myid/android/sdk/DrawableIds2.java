package uz.myid.android.sdk;

/**
 * Holds four mutable static integer resource ids for icon drawables.
 */
public abstract class DrawableIds2 {
    public static int ICON_RES_1 = 2131232492;
    public static int ICON_RES_2 = 2131232493;
    public static int ICON_RES_3 = 2131232494;
    public static int ICON_RES_4 = 2131232495;
}
