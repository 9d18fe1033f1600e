/*
 * Sets the composing region of a text buffer to a given span after ending any composition in
 * progress. Instances are command objects that compare by their two offsets.
 */
package uz.myid.android.sdk;

import kotlin.ranges.RangesKt;

public final class SetComposingRegionCommand implements ResultListener6 {
    public final int end;
    public final int start;

    public SetComposingRegionCommand(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    @Override // uz.myid.android.sdk.ResultListener6
    public void onResult(Result2 result) {
        // Any current composition is finished first, so even when no new region is set, the buffer
        // ends up with none.
        if (result.isComposing()) {
            result.finishComposingText();
        }
        // Both offsets are clamped to [0, length] and reordered if reversed. For example, with
        // start 5, end 2 and length 3, they become 3 and 2, and the region set is 2 to 3.
        int coerceIn = RangesKt.coerceIn(this.start, 0, result.length());
        int coerceIn2 = RangesKt.coerceIn(this.end, 0, result.length());
        // Equal clamped offsets set nothing, which leaves the buffer without a composing region.
        if (coerceIn < coerceIn2) {
            result.setComposingRegion(coerceIn, coerceIn2);
        } else if (coerceIn > coerceIn2) {
            result.setComposingRegion(coerceIn2, coerceIn);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        return this.start == setComposingRegionCommand.start && this.end == setComposingRegionCommand.end;
    }

    public int hashCode() {
        // Uses the standard 31-based combination over the same two fields that equals compares.
        return (this.start * 31) + this.end;
    }

    public String toString() {
        return "SetComposingRegionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
