/*
 * Sizes a layout child to its own intrinsic size, min or max depending on mode, and answers
 * intrinsic queries the same way. shouldMatchConstraints reports enabled. Both fields can be
 * changed through their setters.
 */
package uz.myid.android.sdk;

public final class IntrinsicMeasureNode extends IntrinsicLayoutNode {
    public SizeMode mode;
    public boolean enabled;

    public IntrinsicMeasureNode(SizeMode mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    // Fixes the size to the child's intrinsic measurement, never below zero.
    @Override
    public long calculateSize(LayoutScope scope, LayoutChild child, long constraints) {
        int size;
        if (this.mode == SizeMode.Min) {
            // The child is measured against the largest size the constraints allow.
            size = child.minIntrinsic(LayoutConstraints.maxSize(constraints));
        } else {
            size = child.maxIntrinsic(LayoutConstraints.maxSize(constraints));
        }
        int clamped = size >= 0 ? size : 0;
        return LayoutConstraints.Companion.fixedSize(clamped);
    }

    @Override
    public boolean shouldMatchConstraints() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setMode(SizeMode mode) {
        this.mode = mode;
    }

    @Override
    public int minIntrinsicSize(IntrinsicScope scope, IntrinsicChild measurable, int i) {
        // Min and max intrinsic queries get the same answer here; only mode decides which
        // measurement of the child is used.
        if (this.mode == SizeMode.Min) {
            return measurable.minIntrinsic(i);
        }
        return measurable.maxIntrinsic(i);
    }

    @Override
    public int maxIntrinsicSize(IntrinsicScope scope, IntrinsicChild measurable, int i) {
        if (this.mode == SizeMode.Min) {
            return measurable.minIntrinsic(i);
        }
        return measurable.maxIntrinsic(i);
    }
}
