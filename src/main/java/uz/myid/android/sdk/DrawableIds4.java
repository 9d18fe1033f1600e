/*
 * Holds fifteen public static int values under numbered names; none is final, so any code can
 * reassign them at run time.
 */
package uz.myid.android.sdk;

public abstract class DrawableIds4 {
    /**
     * Values grow with the number in each name, with gaps between some neighbours.
     */
    public static int iconId1 = 2131232680;
    public static int iconId10 = 2131232692;
    public static int iconId11 = 2131232693;
    public static int iconId12 = 2131232694;
    public static int iconId13 = 2131232695;
    public static int iconId14 = 2131232696;
    public static int iconId15 = 2131232699;
    public static int iconId2 = 2131232681;
    public static int iconId3 = 2131232683;
    public static int iconId4 = 2131232684;
    public static int iconId5 = 2131232685;
    public static int iconId6 = 2131232686;
    public static int iconId7 = 2131232687;
    public static int iconId8 = 2131232688;
    public static int iconId9 = 2131232689;
}
