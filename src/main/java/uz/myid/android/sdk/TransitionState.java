/*
 * Holds the state of one transition. Visibility, pending flag, progress, scale and duration live
 * in mutable state holders and change only through their setters. The start, last, offset and
 * delta timestamps are plain long fields. Source and target are transition values labeled with the
 * constructor string plus " source" or " target".
 */
package uz.myid.android.sdk;

public final class TransitionState {
    /**
     * Written by setDurationNanos; starts at 0.
     */
    public final MutableValueHolder durationNanos;
    /**
     * Plain fields that start at the LongValues.getMinusOne value and are set directly by their
     * setters.
     */
    public long lastNanos;
    public long offsetNanos;
    public final MutableValueHolder2 pending;
    /**
     * Progress starts at 0.0f and scale at 1.0f.
     */
    public final AnimatedScanArea progress;
    public final AnimatedScanArea scale;
    public long startNanos;
    public final TransitionValue source;
    public final TransitionValue target;
    /**
     * Starts true, while pending starts false.
     */
    public final MutableValueHolder2 visible;

    public long deltaNanos;

    public TransitionState(String str) {
        Boolean bool = Boolean.TRUE;
        visible = ComposeStateHelper.createState(bool, null, 2, null);
        pending = ComposeStateHelper.createState(Boolean.FALSE, null, 2, null);
        progress = MutableFloatStateFactory.create(0.0f);
        durationNanos = MutableLongStateFactory.create(0L);
        scale = MutableFloatStateFactory.create(1.0f);
        // With str "fade" the labels are "fade source" and "fade target".
        source = TransitionValueFactory.create(str + " source");
        target = TransitionValueFactory.create(str + " target");
        startNanos = LongValues.getMinusOne();
        lastNanos = LongValues.getMinusOne();
        offsetNanos = LongValues.getMinusOne();
        deltaNanos = LongValues.getMinusOne();
    }

    public final long getDeltaNanos() {
        return this.deltaNanos;
    }

    public final long getLastNanos() {
        return this.lastNanos;
    }

    public final long getOffsetNanos() {
        return this.offsetNanos;
    }

    public final long getStartNanos() {
        return this.startNanos;
    }

    public TransitionValue getSourceValue() {
        return this.source;
    }

    public TransitionValue getTargetValue() {
        return this.target;
    }

    public boolean isPending() {
        // The cast relies on pending only ever holding Boolean values, which setPending keeps.
        return ((Boolean) this.pending.getValue()).booleanValue();
    }

    public void setScale(float f) {
        this.scale.setValue(f);
    }

    public void setPending(boolean z) {
        this.pending.setValue(Boolean.valueOf(z));
    }

    public final void setDeltaNanos(long j) {
        this.deltaNanos = j;
    }

    public final void setLastNanos(long j) {
        this.lastNanos = j;
    }

    public final void setOffsetNanos(long j) {
        this.offsetNanos = j;
    }

    public final void setStartNanos(long j) {
        this.startNanos = j;
    }

    public void setDurationNanos(long j) {
        this.durationNanos.setValue(j);
    }

    public void setProgress(float f) {
        this.progress.setValue(f);
    }

    public void setVisible(boolean z) {
        this.visible.setValue(Boolean.valueOf(z));
    }
}
