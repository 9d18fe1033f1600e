/*
 * Style values: three colors as long plus an alpha, with defaults of max height 2.0, a 48 by 48 dp
 * size packed into a long, stroke width Float.MAX_VALUE and corner radius 16.
 */
package uz.myid.android.sdk;

public interface Styling {
    long getPrimaryColor();

    long getSecondaryColor();

    long getTertiaryColor();

    default float getMaxHeight() {
        return 2.0F;
    }

    default long getDefaultSize() {
        return SizeUtils.packSize(DimensionUtils.toDp(48.0F), DimensionUtils.toDp(48.0F));
    }

    default float getStrokeWidth() {
        return Float.MAX_VALUE;
    }

    float getAlpha();

    default float getCornerRadius() {
        return 16.0F;
    }
}
