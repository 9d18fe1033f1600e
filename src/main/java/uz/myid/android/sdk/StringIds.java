package uz.myid.android.sdk;

/**
 * String resource ids of the payment option buttons, read from the generated R.
 */
public abstract class StringIds {
    public static int autoPaymentDescription = R.string.autoPaymentDescription;
    public static int autoPaymentText = R.string.autoPaymentText;
    public static int favoriteDescription = R.string.favoriteDescription;
    public static int favoriteText = R.string.favoriteText;
    public static int myHomeDescription = R.string.myHomeDescription;
    public static int myHomeText = R.string.myHomeText;
}
