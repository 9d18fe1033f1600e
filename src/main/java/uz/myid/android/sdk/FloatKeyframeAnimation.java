/*
 * Computes a float for a keyframe at a given progress, taking the current keyframe and its
 * interpolated progress by default. An optional value node may supply the value; otherwise
 * Interpolation.lerp runs between the keyframe's start and end floats.
 */
package uz.myid.android.sdk;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation {
    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    public float getFloatValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public float getFloatValue(Keyframe keyframe, float f) {
        Float f2;
        Object obj = keyframe.startValue;
        if (obj != null && keyframe.endValue != null) {
            ValueNode valueNode = this.valueNode;
            // The value node receives both frames, both endpoints, the interpolated progress f,
            // and the linear and overall progress. A null result falls through to lerp.
            if (valueNode != null && (f2 = (Float) valueNode.resolveAt(keyframe.startFrame, keyframe.endFrame, (Float) obj, (Float) keyframe.endValue, f, getLinearCurrentKeyframeProgress(), getProgress())) != null) {
                return f2.floatValue();
            }
            return Interpolation.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), f);
        }
        // A keyframe missing either endpoint is reported through fail, and 0 is returned if that
        // call returns.
        unnamed.CoroutineGuard.fail("Missing values for keyframe.");
        return 0.0f;
    }

    @Override
    public Float getValue(Keyframe keyframe, float f) {
        return getFloatValue(keyframe, f);
    }
}
