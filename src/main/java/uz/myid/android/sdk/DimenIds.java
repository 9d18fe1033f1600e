package uz.myid.android.sdk;

/**
 * Fixed integer literals rather than R references. The fields are non-final, so readers see the
 * current value.
 */
public abstract class DimenIds {
    public static int dimenA = 2131101229;
    public static int dimenB = 2131101230;
    public static int dimenC = 2131101233;
    public static int dimenD = 2131101234;
}
