/*
 * Holds DimensionUtils.dp(1.0F), computed once when the class is initialized.
 */
package uz.myid.android.sdk;

public abstract class DimensionConstants {
    public static final float oneDp = DimensionUtils.dp(1.0F);

    public static final float getOneDp() {
        return oneDp;
    }
}
