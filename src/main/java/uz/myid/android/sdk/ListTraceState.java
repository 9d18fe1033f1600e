/*
 * Trace state backed by a non-null list of entries. Equality and hash depend only on that list,
 * and equals accepts any TraceStateBase whose entries are equal.
 */
package uz.myid.android.sdk;

import java.util.List;

public final class ListTraceState extends TraceStateBase {
    public final List entries;

    public ListTraceState(List entries) {
        if(entries == null) {
            ErrorReporter2.throwNullPointer("Null entries");
            // throw null throws NullPointerException, so construction cannot continue with a null
            // list even if the reporter call returns.
            throw null;
        }
        this.entries = entries;
    }

    @Override
    public List getEntries() {
        return this.entries;
    }

    @Override
    public boolean equals(Object other) {
        return other == this ? true : other instanceof TraceStateBase && this.entries.equals(((TraceStateBase)other).getEntries());
    }

    @Override
    public int hashCode() {
        return this.entries.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "ArrayBasedTraceState{entries=" + this.entries + "}";
    }
}
