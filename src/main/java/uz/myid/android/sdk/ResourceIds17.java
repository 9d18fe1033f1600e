/*
 * Holds resource IDs as public static ints. They are not final, so Java does not inline them into
 * callers: each read goes through this class and sees any reassignment made at runtime. The first
 * group holds literal values, and the second is copied from R.color when this class is first
 * initialized.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds17
{
    /**
     * These literal IDs must match the resources in the built app; a stale value points callers at
     * a different or missing resource.
     */
    public static int res_7f06061e = 2131101214;
    public static int res_7f06061f = 2131101215;
    public static int res_7f060620 = 2131101216;
    public static int res_7f060621 = 2131101217;
    public static int res_7f060622 = 2131101218;
    public static int res_7f060623 = 2131101219;
    public static int res_7f060624 = 2131101220;
    public static int res_7f060625 = 2131101221;
    public static int res_7f060626 = 2131101222;
    public static int res_7f060627 = 2131101223;
    public static int res_7f060628 = 2131101224;
    public static int res_7f0605a6 = 2131101094;

    public static int res_7f0605a7 = 2131101095;
    public static int res_7f0605ac = 2131101100;
    public static int res_7f0605ad = 2131101101;
    public static int res_7f0605e2 = 2131101154;
    public static int res_7f0605e3 = 2131101155;
    public static int res_7f0605e4 = 2131101156;
    public static int res_7f0605e5 = 2131101157;
    public static int res_7f0605e6 = 2131101158;
    public static int res_7f0605e7 = 2131101159;
    public static int res_7f0605e8 = 2131101160;
    public static int res_7f0605e9 = 2131101161;
    public static int res_7f0605ea = 2131101162;
    public static int res_7f0605fa = 2131101178;
    public static int res_7f0605fb = 2131101179;
    public static int res_7f0605fc = 2131101180;
    public static int res_7f0605fd = 2131101181;
    public static int res_7f0605fe = 2131101182;
    public static int res_7f0605ff = 2131101183;
    public static int res_7f060602 = 2131101186;
    public static int res_7f06060e = 2131101198;
    public static int res_7f060610 = 2131101200;
    public static int res_7f060614 = 2131101204;
    public static int res_7f060616 = 2131101206;
    public static int res_7f060618 = 2131101208;
    public static int res_7f06061c = 2131101212;

    // the members the callers name, from the generated R
    public static int darkMainText = R.color.darkMainText;
    /**
     * Each value is read from its R.color field at initialization, so changes to the color
     * resources carry through without editing this file.
     */
    public static int darkOtherPayment = R.color.darkOtherPayment;
    public static int darkSecondaryText = R.color.darkSecondaryText;
    public static int gradientEnd = R.color.gradientEnd;
    public static int gradientStart = R.color.gradientStart;
    public static int lightMainText = R.color.lightMainText;
    public static int lightOtherPayment = R.color.lightOtherPayment;
    public static int lightSecondaryText = R.color.lightSecondaryText;
}
