/*
 * Public mutable static int fields holding 27 dimension resource ids that rise by one from
 * dimenId1 through dimenId27.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds22 {
    /**
     * These fields are not final, so they are not compile-time constants and are not inlined into
     * callers. Any code can reassign them, and readers see the current value.
     */
    public static int dimenId1 = 2131099937;
    public static int dimenId2 = 2131099938;
    public static int dimenId3 = 2131099939;
    public static int dimenId4 = 2131099940;
    public static int dimenId5 = 2131099941;
    public static int dimenId6 = 2131099942;
    public static int dimenId7 = 2131099943;
    public static int dimenId8 = 2131099944;
    public static int dimenId9 = 2131099945;
    public static int dimenId10 = 2131099946;
    public static int dimenId11 = 2131099947;
    public static int dimenId12 = 2131099948;
    public static int dimenId13 = 2131099949;
    public static int dimenId14 = 2131099950;
    public static int dimenId15 = 2131099951;
    public static int dimenId16 = 2131099952;
    public static int dimenId17 = 2131099953;
    public static int dimenId18 = 2131099954;
    public static int dimenId19 = 2131099955;
    public static int dimenId20 = 2131099956;
    public static int dimenId21 = 2131099957;
    public static int dimenId22 = 2131099958;
    public static int dimenId23 = 2131099959;
    public static int dimenId24 = 2131099960;
    public static int dimenId25 = 2131099961;
    public static int dimenId26 = 2131099962;
    public static int dimenId27 = 2131099963;

}
