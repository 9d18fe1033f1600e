package uz.myid.android.sdk;

/**
 * Drawable resource ids. Each field name spells its value in hexadecimal, e.g. 7f08029f.
 */
public abstract class DrawableIds {
    public static int drawable7f08029f = 2131231391;
    public static int drawable7f080672 = 2131232370;
    public static int drawable7f080674 = 2131232372;
    public static int drawable7f080684 = 2131232388;
    public static int drawable7f080685 = 2131232389;
    public static int drawable7f080686 = 2131232390;
    public static int drawable7f08068f = 2131232399;
    public static int drawable7f080692 = 2131232402;
    public static int drawable7f0806c5 = 2131232453;
}
