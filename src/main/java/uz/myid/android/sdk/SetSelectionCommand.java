/*
 * Edit command that sets a selection range clamped to the buffer length, with value-based
 * equality.
 */
package uz.myid.android.sdk;

import kotlin.ranges.RangesKt;

public final class SetSelectionCommand implements EditCommand {

    public final int start;

    public final int end;

    public SetSelectionCommand(int i, int i2) {

        this.start = i;
        this.end = i2;
    }

    @Override
    public void applyTo(Result2 result2) {

        // Both ends are clamped to [0, length] first, so out-of-range values never reach
        // setSelection.
        int coercedStart = RangesKt.coerceIn(this.start, 0, result2.getLength());

        int coercedEnd = RangesKt.coerceIn(this.end, 0, result2.getLength());

        // The smaller end always goes first: start 8, end 2 on length 5 clamps to 5 and 2 and sets
        // (2, 5); equal ends take the else branch.
        if (coercedStart < coercedEnd) {

            result2.setSelection(coercedStart, coercedEnd);
        } else {

            result2.setSelection(coercedEnd, coercedStart);
        }
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {

            return true;
        }

        if (!(obj instanceof SetSelectionCommand)) {

            return false;
        }

        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;

        if (this.start != setSelectionCommand.start) {

            return false;
        }

        return this.end == setSelectionCommand.end;
    }

    @Override
    public int hashCode() {

        // Uses both fields, as equals does; for example (3, 4) hashes to 97.
        return (this.start * 31) + this.end;
    }

    @Override
    public String toString() {

        return "SetSelectionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
