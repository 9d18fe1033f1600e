/*
 * Holds shared tween settings and a helper that moves an Animatable to a target value. The fade
 * spec uses linear easing, while the slide and scale specs share one cubic easing. animateTo
 * resolves a style from the given items, animates with it when one is found, and otherwise jumps
 * straight to the value.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class AnimationSpecs {
    /**
     * Cubic curve with control points (0.4, 0) and (0.6, 1), shared by the slide and scale specs.
     */
    public static final Shadow standardEasing = new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
    public static final TweenSpec fadeSpec = new TweenSpec(120, 0, LinearEasing.getInstance(), 2, null);
    public static final TweenSpec slideSpec = new TweenSpec(150, 0, standardEasing, 2, null);
    public static final TweenSpec scaleSpec = new TweenSpec(120, 0, standardEasing, 2, null);

    public static final TweenSpec getFadeSpec() {
        return fadeSpec;
    }

    public static final TweenSpec getSlideSpec() {
        return slideSpec;
    }

    public static final TweenSpec getScaleSpec() {
        return scaleSpec;
    }

    public static final Object animateTo(Animatable animatable, float targetValue, FlowItem fallbackItem, FlowItem item, Continuation continuation) {
        RequestFactory4 spec = null;
        // item takes priority over fallbackItem; when both are null no spec is found and the value
        // snaps instead of animating.
        if (item != null) {
            spec = StyleResolver.INSTANCE.resolveStyle(item);
        } else if (fallbackItem != null) {
            spec = StyleResolver.INSTANCE.resolveAltStyle(fallbackItem);
        }
        if (spec != null) {
            Object result = Animatable.animateToDefault(animatable, Dp.box(targetValue), spec, null, null, continuation, 12, null);
            // Returning the suspended marker lets the caller's coroutine resume later; a completed
            // call is reported as Unit.
            if (result == CoroutineSingletons.getCoroutineSuspended()) {
                return result;
            }
            return Unit.INSTANCE;
        }
        Object result = animatable.snapTo(Dp.box(targetValue), continuation);
        if (result == CoroutineSingletons.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
