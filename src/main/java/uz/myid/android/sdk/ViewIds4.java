/*
 * Table of integer view identifiers held in public static fields that are not final. Each read
 * returns the current value, and any code may reassign one. The class is abstract and holds only
 * these fields, so it is used through static access. The fields are not in value order, so nothing
 * should rely on declaration order.
 */
package uz.myid.android.sdk;

public abstract class ViewIds4 {
    /**
     * These three values, 2131363206 to 2131363208, continue by one from the class's last field,
     * 2131363205.
     */
    public static int viewId7f0a0586 = 2131363206;
    public static int viewId7f0a0587 = 2131363207;
    public static int viewId7f0a0588 = 2131363208;
    /**
     * Values keep rising from here but skip some numbers, such as 2131363224, so counting from the
     * first field cannot give another field's value.
     */
    public static int viewId7f0a0597 = 2131363223;
    public static int viewId7f0a0599 = 2131363225;
    public static int viewId7f0a059a = 2131363226;
    public static int viewId7f0a059b = 2131363227;
    public static int viewId7f0a059c = 2131363228;
    public static int viewId7f0a059f = 2131363231;
    public static int viewId7f0a05a0 = 2131363232;
    public static int viewId7f0a05a1 = 2131363233;
    public static int viewId7f0a05a2 = 2131363234;
    public static int viewId7f0a05a3 = 2131363235;
    public static int viewId7f0a05a6 = 2131363238;
    public static int viewId7f0a05a8 = 2131363240;
    public static int viewId7f0a05a9 = 2131363241;
    public static int viewId7f0a05ad = 2131363245;
    public static int viewId7f0a05af = 2131363247;
    public static int viewId7f0a05b0 = 2131363248;
    public static int viewId7f0a05b1 = 2131363249;
    public static int viewId7f0a05b2 = 2131363250;
    public static int viewId7f0a05b3 = 2131363251;
    public static int viewId7f0a06c5 = 2131363525;
    public static int viewId7f0a06dc = 2131363548;
    public static int viewId7f0a06de = 2131363550;
    /**
     * From here the fields alternate between values above 2131363600 and values below 2131362600,
     * ending with two low values.
     */
    public static int viewId7f0a0746 = 2131363654;
    public static int viewId7f0a0103 = 2131362051;
    public static int viewId7f0a0747 = 2131363655;
    public static int viewId7f0a011b = 2131362075;
    public static int viewId7f0a0749 = 2131363657;
    public static int viewId7f0a0178 = 2131362168;
    public static int viewId7f0a074a = 2131363658;
    public static int viewId7f0a0190 = 2131362192;
    public static int viewId7f0a074b = 2131363659;
    public static int viewId7f0a0196 = 2131362198;
    public static int viewId7f0a074c = 2131363660;
    public static int viewId7f0a01a3 = 2131362211;
    public static int viewId7f0a074d = 2131363661;
    public static int viewId7f0a01cf = 2131362255;
    public static int viewId7f0a074e = 2131363662;
    public static int viewId7f0a01d1 = 2131362257;
    public static int viewId7f0a075c = 2131363676;
    public static int viewId7f0a01d2 = 2131362258;
    public static int viewId7f0a099b = 2131364251;
    public static int viewId7f0a02a3 = 2131362467;
    public static int viewId7f0a09bd = 2131364285;
    public static int viewId7f0a02cc = 2131362508;
    public static int viewId7f0a02ee = 2131362542;
    /**
     * Values here rise by one per field from 2131363191 to 2131363205, except that 2131363204 has
     * no field.
     */
    public static int viewId7f0a0577 = 2131363191;
    public static int viewId7f0a0578 = 2131363192;
    public static int viewId7f0a0579 = 2131363193;
    public static int viewId7f0a057a = 2131363194;
    public static int viewId7f0a057b = 2131363195;
    public static int viewId7f0a057c = 2131363196;
    public static int viewId7f0a057d = 2131363197;
    public static int viewId7f0a057e = 2131363198;
    public static int viewId7f0a057f = 2131363199;
    public static int viewId7f0a0580 = 2131363200;
    public static int viewId7f0a0581 = 2131363201;
    public static int viewId7f0a0582 = 2131363202;
    public static int viewId7f0a0583 = 2131363203;
    public static int viewId7f0a0585 = 2131363205;
}
