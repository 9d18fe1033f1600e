/*
 * Holds dimension resource ids as mutable static ints: four fixed numbers and four values copied
 * from the generated R class when this class initializes.
 */
package uz.myid.android.sdk;

public abstract class DimenIds {
    public static int dimenA = 2131101229;
    public static int dimenB = 2131101230;
    public static int dimenC = 2131101233;
    public static int dimenD = 2131101234;

    // the members the callers name, from the generated R
    public static int detailsTextSize = R.dimen.detailsTextSize;
    public static int progressSizeFirst = R.dimen.progressSizeFirst;
    public static int progressSizeSecond = R.dimen.progressSizeSecond;
    public static int progressSizeThird = R.dimen.progressSizeThird;
}
