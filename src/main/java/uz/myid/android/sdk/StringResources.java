package uz.myid.android.sdk;

/**
 * Resource ids kept as mutable ints. The values are consecutive, one per entry.
 */
public abstract class StringResources {
    public static int stringResource0 = 2131953713;
    public static int stringResource1 = 2131953714;
    public static int stringResource2 = 2131953715;
    public static int stringResource3 = 2131953716;
    public static int stringResource4 = 2131953717;
    public static int stringResource5 = 2131953718;
    public static int stringResource6 = 2131953719;
}
