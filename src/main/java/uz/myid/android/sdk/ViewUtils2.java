/*
 * Static facade that forwards view transition helpers to a single ViewTransformation chosen once
 * at class load: the API 29 version on API level 29 and above, the legacy one otherwise. It also
 * exposes two Property objects, so property animators can drive transition alpha and clip bounds
 * by name.
 */
package uz.myid.android.sdk;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public abstract class ViewUtils2 {

    public static ViewTransformation impl;

    static {
        // Runs once when the class initializes, so every later call goes to the same
        // implementation for the life of the process.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewTransformationApi29();
        } else {
            impl = new ViewTransformationLegacy();
        }
    }

    /**
     * get and set route through impl, so the animated alpha follows the API-level behavior. set
     * unboxes the Float, so a null value throws NullPointerException.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA =
            new Property<View, Float>(Float.class, "translationAlpha") {
                @Override
                public Float get(View view) {
                    return getTransitionAlpha(view);
                }

                @Override
                public void set(View view, Float alpha) {
                    setTransitionAlpha(view, alpha);
                }
            };

    /**
     * Uses the View's own clip-bounds accessors directly instead of impl. Setting null removes
     * clipping.
     */
    public static final Property<View, Rect> CLIP_BOUNDS =
            new Property<View, Rect>(Rect.class, "clipBounds") {
                @Override
                public Rect get(View view) {
                    return view.getClipBounds();
                }

                @Override
                public void set(View view, Rect clipBounds) {
                    view.setClipBounds(clipBounds);
                }
            };

    public static void clearTransform(View view) {
        impl.clearTransform(view);
    }

    public static float getTransitionAlpha(View view) {
        return impl.getTransitionAlpha(view);
    }

    public static void clearAnimation(View view) {
        impl.clearAnimation(view);
    }

    /**
     * Assigns all four layout edges in one call through impl, which positions the view without a
     * layout pass.
     */
    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    public static void setTransitionAlpha(View view, float alpha) {
        impl.setTransitionAlpha(view, alpha);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        impl.setTransitionVisibility(view, visibility);
    }

    public static void setAnimationMatrix(View view, Matrix matrix) {
        impl.setAnimationMatrix(view, matrix);
    }

    public static void setInverseAnimationMatrix(View view, Matrix matrix) {
        impl.setInverseAnimationMatrix(view, matrix);
    }
}
