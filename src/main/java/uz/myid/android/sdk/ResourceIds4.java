package uz.myid.android.sdk;

/**
 * Mutable static fields initialized from generated R ids; nothing here reassigns them.
 */
public abstract class ResourceIds4 {
    public static int firstId = R.id.numberTextView;
    public static int secondId = R.id.ballancePcTextView;
    public static int thirdId = R.id.dashPayDescription;
}
