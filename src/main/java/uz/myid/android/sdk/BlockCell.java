/*
 * Holds one cell's start and end bounds, an offset and a position, plus a mutable index that
 * starts at -1, meaning unset. computeIndex derives the index from position and offset. isCurrent
 * then checks whether the offset agrees with that index.
 */
package uz.myid.android.sdk;

public final class BlockCell {
    public final int end;
    public final int offset;
    public final int position;
    public final int start;
    public int index = -1;

    public BlockCell(int start, int end, int offset, int position) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.position = position;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getEnd() {
        return this.end;
    }

    public int getIndex() {
        return this.index;
    }

    public int getStart() {
        return this.start;
    }

    public int getPosition() {
        return this.position;
    }

    public int getLength() {
        return this.end - this.start;
    }

    public boolean isCurrent() {
        return matchesIndex(this.index);
    }

    public boolean matchesIndex(int index) {
        // -1 never matches. For a non-negative index, index % 3 picks the required offset of 0, 3
        // or 6. Example: index 8 gives 8 % 3 = 2, so only offset 6 matches.
        return index != -1 && this.offset == (index % 3) * 3;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void computeIndex() {
        // Every 30 positions form a group of three indexes. Example: position 65 and offset 6 give
        // group 2, so the index is 2 * 3 + 6 / 3 = 8.
        int group = this.position / 30;
        this.index = (group * 3) + (this.offset / 3);
    }

    @Override
    public String toString() {
        return this.index + "|" + this.position;
    }
}
