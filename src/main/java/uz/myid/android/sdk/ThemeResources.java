package uz.myid.android.sdk;

/**
 * Holds a single mutable static theme resource identifier value.
 */
public abstract class ThemeResources {
    public static int themeRes = 2132017547;
}
