/*
 * Public mutable static int fields holding six drawable resource ids that rise by one from
 * drawableId1 to drawableId6.
 */
package uz.myid.android.sdk;

public abstract class DrawableIds3 {
    public static int drawableId1 = 2130837512;
    public static int drawableId2 = 2130837513;
    public static int drawableId3 = 2130837514;
    public static int drawableId4 = 2130837515;
    public static int drawableId5 = 2130837516;
    public static int drawableId6 = 2130837517;
}
