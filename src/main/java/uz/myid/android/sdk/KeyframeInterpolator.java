/*
 * Interpolates point values between a keyframe's start and end. A value node that is set and
 * returns non-null decides the result. Otherwise x and y are each interpolated linearly into one
 * reused PointValue.
 */
package uz.myid.android.sdk;

import java.util.List;

public class KeyframeInterpolator extends BaseKeyframeInterpolator {
    public final PointValue tempValue;

    public KeyframeInterpolator(List keyframes) {
        super(keyframes);
        this.tempValue = new PointValue();
    }

    @Override
    public PointValue getValue(Keyframe keyframe, float progress) {
        Object startValue = keyframe.startValue;
        Object endValue;
        PointValue resolved;
        if (startValue == null || (endValue = keyframe.endValue) == null) {
            unnamed.CoroutineGuard.fail("Missing values for keyframe.");
            return null;
        }
        PointValue startPoint = (PointValue) startValue;
        PointValue endPoint = (PointValue) endValue;
        ValueNode valueNode = this.valueNode;
        if (valueNode != null && (resolved = (PointValue) valueNode.resolveAt(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, progress, getStartProgress(), getEndProgress())) != null) {
            return resolved;
        }
        // Every fallback call returns the same tempValue object, so a caller that keeps a result
        // sees it change on the next call; start (0,10), end (10,30) and progress 0.5 give (5,20).
        PointValue result = this.tempValue;
        result.set(MathUtils.lerp(startPoint.getX(), endPoint.getX(), progress), MathUtils.lerp(startPoint.getY(), endPoint.getY(), progress));
        return result;
    }
}
