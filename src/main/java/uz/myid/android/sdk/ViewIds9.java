/*
 * Holds view resource ID values in public static int fields so code can refer to them by field
 * name. The fields are not final, so they are not compile-time constants and could be reassigned
 * at runtime.
 */
package uz.myid.android.sdk;

public abstract class ViewIds9 {
    public static int id7f0a0742 = 2131363650;
    public static int id7f0a0743 = 2131363651;
    public static int id7f0a0750 = 2131363664;
    public static int id7f0a0751 = 2131363665;
    public static int id7f0a0752 = 2131363666;
    public static int id7f0a0758 = 2131363672;
    public static int id7f0a004d = 2131361869;
    public static int id7f0a004e = 2131361870;
    public static int id7f0a004f = 2131361871;
    public static int id7f0a0052 = 2131361874;
    public static int id7f0a0053 = 2131361875;
    public static int id7f0a0055 = 2131361877;
    public static int id7f0a005a = 2131361882;
    public static int id7f0a005c = 2131361884;
    public static int id7f0a005d = 2131361885;
    public static int id7f0a0069 = 2131361897;
    public static int id7f0a00fa = 2131362042;
    public static int id7f0a0199 = 2131362201;
    public static int id7f0a019d = 2131362205;
    public static int id7f0a01aa = 2131362218;
    public static int id7f0a01ab = 2131362219;
    public static int id7f0a01ca = 2131362250;
    public static int id7f0a02bf = 2131362495;
    public static int id7f0a058c = 2131363212;
    public static int id7f0a0602 = 2131363330;
    public static int id7f0a06ae = 2131363502;
    public static int id7f0a06af = 2131363503;
    public static int id7f0a06b0 = 2131363504;
    public static int id7f0a06ca = 2131363530;
    public static int id7f0a06ec = 2131363564;
    public static int id7f0a06f0 = 2131363568;
    public static int id7f0a0706 = 2131363590;
}
