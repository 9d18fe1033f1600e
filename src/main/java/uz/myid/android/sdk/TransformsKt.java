/*
 * Moves a float rectangle by the offset between two layout coordinate systems.
 */
package uz.myid.android.sdk;

public abstract class TransformsKt {
    public static final FloatRect transform(LayoutCoords layoutCoords, LayoutCoords layoutCoords2, FloatRect rect) {
        return transformInternal(layoutCoords, layoutCoords2, rect);
    }

    public static final FloatRect transformInternal(LayoutCoords layoutCoords, LayoutCoords layoutCoords2, FloatRect rect) {
        // The rectangle is translated by the packed offset that localPositionOf gives for the
        // second coordinates as seen from the first. The rectangle's size is unchanged, and the
        // false argument is passed through as given.
        return rect.translate(layoutCoords.localPositionOf(layoutCoords2, false).getPackedValue());
    }
}
