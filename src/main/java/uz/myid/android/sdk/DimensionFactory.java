/*
 * Builds an OutlineStroke of the given width with a single solid colour fill.
 */
package uz.myid.android.sdk;

public abstract class DimensionFactory {
    public static final OutlineStroke create(float width, long color) {
        return new OutlineStroke(width, new SolidFill(color, null), null);
    }
}
