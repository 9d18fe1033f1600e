package uz.myid.android.sdk;

/*
 * Resource identifiers.
 */
public abstract class StyleIds {

    /**
     * Resource identifiers fixed at build time. The fields are not final, so any code can reassign
     * them.
     */
    public static int styleId1 = 2132017152;

    public static int styleId2 = 2132017167;

    public static int styleId3 = 2132017450;

    public static int styleId4 = 2132017451;

    public static int styleId5 = 2132017455;

    public static int styleId6 = 2132017465;

    public static int styleId7 = 2132017466;

    public static int styleId8 = 2132017468;

    public static int styleId9 = 2132017469;

    public static int styleId10 = 2132017482;

    public static int styleId11 = 2132017484;

    public static int styleId12 = 2132017546;

    public static int styleId13 = 2132017594;

    public static int styleId14 = 2132018101;
}
