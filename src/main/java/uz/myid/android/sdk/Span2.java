/*
 * Immutable range record with an index, a count, a start and a length; end is derived once as
 * start plus length. Example: start 5 and length 3 give end 8.
 */
package uz.myid.android.sdk;

public final class Span2 {
    public final int count;
    public final int end;
    public final int index;
    public final int length;
    public final int start;

    /**
     * The arguments come in the order index, start, length, count.
     */
    public Span2(int index, int start, int length, int count) {
        this.index = index;
        this.count = count;
        this.start = start;
        this.length = length;
        this.end = start + length;
    }

    public int getIndex() {
        return this.index;
    }

    public int getCount() {
        return this.count;
    }

    public int getEnd() {
        return this.end;
    }

    public int getLength() {
        return this.length;
    }

    public int getStart() {
        return this.start;
    }
}
