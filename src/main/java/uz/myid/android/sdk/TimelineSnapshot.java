/*
 * A list snapshot record in a linked chain of records, holding an immutable list together with
 * start and end ints. attach copies another record's values into this one under a shared lock.
 * spawn creates a new record for a creation time that shares the current list but starts with
 * start and end at 0.
 */
package uz.myid.android.sdk;

import kotlin.Unit;

public final class TimelineSnapshot extends ChainNode {
    public int start;
    public int end;
    public ImmutableList state;

    public TimelineSnapshot(long creationNanos, ImmutableList state) {
        super(creationNanos);
        this.state = state;
    }

    @Override
    public void attach(ChainNode node) {
        // Copying the three fields under ListGuards' lock prevents readers holding the same lock
        // from seeing a mix of the old and new state, start and end.
        synchronized (ListGuards.getLock()) {
            // Calling getClass makes a null node fail right away with a NullPointerException. A
            // node of another ChainNode type fails on the cast that follows.
            node.getClass();
            this.state = ((TimelineSnapshot) node).state;
            this.start = ((TimelineSnapshot) node).start;
            this.end = ((TimelineSnapshot) node).end;
            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public ChainNode spawn(long creationNanos) {
        // The list reference is shared rather than copied. Start and end are left at their default
        // of 0, not taken from this record.
        return new TimelineSnapshot(creationNanos, this.state);
    }

    public final ImmutableList getState() {
        return this.state;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }

    public final void setState(ImmutableList state) {
        this.state = state;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setEnd(int end) {
        this.end = end;
    }
}
