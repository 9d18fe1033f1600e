/*
 * Mutable holder for a long sequence number and an int count, both zero until set through the
 * setters.
 */
package cardwallet;

public final class SequenceCounter {
    private long sequence;
    private int count;

    public final long getSequence() {
        return sequence;
    }

    public final void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
