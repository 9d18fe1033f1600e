/*
 * Holds two mutable static integer resource ids for body and title styles.
 */
package uz.myid.android.sdk;

public abstract class StyleResIds {
    public static int styleBodyResId = 2132017470;
    public static int styleTitleResId = 2132017483;
}
