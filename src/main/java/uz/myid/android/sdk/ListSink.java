/*
 * Abstract list holder whose subclasses supply add, remove, bind, flush, size, state and several
 * suspend operations that take a Continuation. The only concrete logic chains abstract calls:
 * submitList flushes and then binds, and submitListAndFlag does that and then sets the enabled
 * flag.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract class ListSink {
    public abstract void addItems(List list);

    public void submitList(List list) {
        // flush runs before bindItems; swapping them would bind the new list first and flush after
        // it.
        flush();
        bindItems(list);
    }

    public void submitListAndFlag(List list, boolean enabled) {
        submitList(list);
        // The flag is set only after the list has been submitted.
        setEnabled(enabled);
    }

    public abstract jha getCurrentState();

    public abstract void removeItems(List list);

    public abstract Object reset(Continuation continuation);

    public abstract int size();

    public abstract void bindItems(List list);

    public abstract Object delayFor(long duration, Continuation continuation);

    public abstract void flush();

    public abstract Object loadNext(Continuation continuation);

    public abstract Object loadPrevious(Continuation continuation);

    public abstract void setEnabled(boolean enabled);

    public abstract Object fetchFirst(Continuation continuation);

    public abstract Object fetchLast(Continuation continuation);

    public abstract Object refresh(Continuation continuation);

    public abstract Object retry(Continuation continuation);

    public abstract Object storeItems(List list, Continuation continuation);
}
