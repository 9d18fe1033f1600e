/*
 * Creates indicator drawers and a loader shape, and offers two helpers that change a view's
 * background only when it is a MaterialDrawable, doing nothing otherwise.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ShapeFactory {

    public static RectDrawer createIndicator(int type) {
        // Type 0 gives DefaultRectDrawer, 1 gives AlternateRectDrawer, and any other value such as
        // 5 falls back to createDefaultIndicator, which also returns a DefaultRectDrawer.
        if (type != 0) {
            if (type != 1) {
                return createDefaultIndicator();
            }
            return new AlternateRectDrawer();
        }
        return new DefaultRectDrawer();
    }

    public static RectDrawer createDefaultIndicator() {
        return new DefaultRectDrawer();
    }

    public static LoaderShape createLoader() {
        return new LoaderShape();
    }

    public static void setCornerRadius(final View anchor, final float nextDotHeight) {
        Drawable current = anchor.getBackground();

        // A null background or any other drawable type fails this check and leaves the view
        // unchanged.
        if (current instanceof MaterialDrawable) {
            MaterialDrawable material = (MaterialDrawable) current;
            material.setCornerRadius(nextDotHeight);
        }
    }

    public static void applyShadow(final View shiftedView) {
        Drawable current = shiftedView.getBackground();

        if (current instanceof MaterialDrawable) {
            MaterialDrawable material = (MaterialDrawable) current;
            applyShadowFor(shiftedView, material);
        }
    }

    public static void applyShadowFor(final View anchor, MaterialDrawable material) {
        // The offset is read from the view only when the drawable reports that it has a shadow.
        if (material.hasShadow()) {
            material.setShadowOffset(ViewMetrics.shadowOffsetOf(anchor));
        }
    }
}
