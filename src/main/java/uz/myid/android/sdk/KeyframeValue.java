/*
 * Animation value with no keyframes. Its value always comes from the value callback, which is
 * given the fixed static value as both start and end together with the current progress. Maximum
 * progress is pinned at 1, and setProgress just stores the number.
 */
package uz.myid.android.sdk;

import java.util.Collections;

public class KeyframeValue extends ValueAnimation {
    public final Object value;

    @Override
    public float getMaxProgress() {
        return 1.0f;
    }

    public KeyframeValue(ValueNode valueCallback) {
        this(valueCallback, null);
    }

    public KeyframeValue(ValueNode valueCallback, Object staticValue) {
        super(Collections.EMPTY_LIST);
        setValueCallback(valueCallback);
        this.value = staticValue;
    }

    @Override
    public Object getValue() {
        ValueNode valueNode = this.valueCallback;
        Object obj = this.value;
        return valueNode.resolveAt(0.0f, 0.0f, obj, obj, getProgress(), getProgress(), getProgress());
    }

    @Override
    public Object getValueAt(AnimationKeyframe keyframe, float progress) {
        return getValue();
    }

    /**
     * Releasing runs the parent's release only once a callback has been set; with none, it does
     * nothing.
     */
    @Override
    public void release() {
        if (valueCallback != null) {
            super.release();
        }
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
