/*
 * Creates an ObjectAnimator that drives a property along a Path, with the platform call kept in a
 * nested helper class.
 */
package uz.myid.android.sdk;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class PathAnimatorFactory {

    public static ObjectAnimator createPathAnimator(
            Object target, Property property, Path path) {
        return AnimatorApi.buildObjectAnimator(target, property, path);
    }

    public static abstract class AnimatorApi {
        public static ObjectAnimator buildObjectAnimator(Object target, Property property, Path path) {
            // With a null converter, the points on the path go to the property unchanged, so the
            // property must accept PointF values.
            return ObjectAnimator.ofObject(target, property, null, path);
        }
    }
}
