/*
 * Groups public static int identifiers, each set to a fixed integer value; the fields are not
 * final, so an assignment anywhere changes what every reader sees.
 */
package uz.myid.android.sdk;

/**
 * Abstract with only static fields, so it cannot be instantiated directly and serves as a holder
 * for these values.
 */
public abstract class ResourceIds9 {

    public static int resource7f0d0000 = 2131558400;

    public static int resource7f0d0002 = 2131558402;

    public static int resource7f0d0003 = 2131558403;

    public static int resource7f0d0005 = 2131558405;

    public static int resource7f0d000b = 2131558411;

    public static int resource7f0d000c = 2131558412;

    public static int resource7f0d000d = 2131558413;

    public static int resource7f0d000e = 2131558414;

    public static int resource7f0d000f = 2131558415;

    public static int resource7f0d0010 = 2131558416;

    public static int resource7f0d0011 = 2131558417;

    public static int resource7f0d0012 = 2131558418;

    public static int resource7f0d0013 = 2131558419;

    public static int resource7f0d0015 = 2131558421;

    public static int resource7f0d0016 = 2131558422;

    public static int resource7f0d0017 = 2131558423;

    public static int resource7f0d001b = 2131558427;

    public static int resource7f0d06bf = 2131560127;
}
