/*
 * Holds a default SelectionColors built once from a primary color and a second color derived from
 * it through Color2.copy with 0.4.
 */
package uz.myid.android.sdk;

public abstract class DefaultColors {

    public static final long primaryColor = ColorBuilder.fromArgb(4282550004L);  // 0xFF4286F4

    public static final SelectionColors defaultStyle = new SelectionColors(primaryColor, Color2.copy(primaryColor, 0.4f, 0, 0, 0, 14, null), null);

    public static final SelectionColors getDefaultStyle() {
        return defaultStyle;
    }
}
