/*
 * Provides two Compose helpers over a LazyListState2 that return State objects remembered in the
 * composer's slots. One reports whether the list is scrolling up, the other whether the first
 * visible item is index 0. isScrollingUp remembers three values in a fixed order: the last seen
 * index, the last direction and a derived state. The derived state's lambda calls
 * updateScrollingUp, which reads and writes the first two. Both helpers call the trace start and
 * end methods only while tracing is in progress.
 */
package unnamed;

import uz.myid.android.sdk.ComposeStateHelper;
import uz.myid.android.sdk.Composer2;
import uz.myid.android.sdk.ComposerTracing;
import uz.myid.android.sdk.IntState;
import uz.myid.android.sdk.IntStateValue;
import uz.myid.android.sdk.LazyListState2;
import uz.myid.android.sdk.MutableValueHolder2;
import uz.myid.android.sdk.State;

public abstract class LazyListToolKt {
    public static final State isScrollingUp(LazyListState2 listState, Composer2 forceReuse, int invalidate) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(337972578, invalidate, -1, "isScrollingUp (LazyListTool.kt:16)");
        }
        // A remembered value is rebuilt when these masked bits exceed 4 and the composer reports
        // listState changed, or when invalidate & 6 equals 4. For example, invalidate 4 gives 4 &
        // 6 = 4 and forces a rebuild.
        int changedBits = invalidate & 14 ^ 6;
        boolean invalid = changedBits > 4 && forceReuse.changed(listState) || (invalidate & 6) == 4;
        // Each rememberedValue call reads the next slot, so the three remember blocks must keep
        // this order on every recomposition.
        Object remembered = forceReuse.rememberedValue();
        if (invalid || remembered == Composer2.ComposerKey.getEmpty()) {
            // Seeded with the current first visible index, so the first read sees no movement and
            // reports the initial false direction.
            remembered = IntState.create(listState.getFirstVisibleItemIndex());
            forceReuse.updateRememberedValue(remembered);
        }

        IntStateValue previousIndex = (IntStateValue) remembered;
        invalid = changedBits > 4 && forceReuse.changed(listState) || (invalidate & 6) == 4;
        remembered = forceReuse.rememberedValue();
        if (invalid || remembered == Composer2.ComposerKey.getEmpty()) {
            remembered = ComposeStateHelper.mutableStateOf$default(false, null, 2, (Object) null);
            forceReuse.updateRememberedValue(remembered);
        }

        MutableValueHolder2 wasScrollingUp = (MutableValueHolder2) remembered;
        boolean derivedInvalid = changedBits > 4 && forceReuse.changed(listState) || (invalidate & 6) == 4;
        Object rememberedDerived = forceReuse.rememberedValue();
        if (derivedInvalid || rememberedDerived == Composer2.ComposerKey.getEmpty()) {
            // The lambda captures both remembered holders, so direction changes persist between
            // reads of the derived state.
            rememberedDerived = ComposeStateHelper.derivedStateOf(() -> updateScrollingUp(listState, previousIndex, wasScrollingUp));
            forceReuse.updateRememberedValue(rememberedDerived);
        }

        State result = (State) rememberedDerived;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }

        return result;
    }
    public static final int getPreviousIndex(IntStateValue $this$previousIndex$delegate) {
        return $this$previousIndex$delegate.getIntValue();
    }
    public static final void setPreviousIndex(IntStateValue $this$previousIndex$delegate, int value) {
        $this$previousIndex$delegate.writeInt(value);
    }
    public static final boolean getWasScrollingUp(MutableValueHolder2 $this$wasScrollingUp$delegate) {
        return (boolean) ((Boolean) $this$wasScrollingUp$delegate.getValue());
    }
    public static final void setWasScrollingUp(MutableValueHolder2 $this$wasScrollingUp$delegate, boolean value) {
        $this$wasScrollingUp$delegate.setValue(value);
    }
    public static final boolean updateScrollingUp(LazyListState2 listState, IntStateValue previousIndex$delegate, MutableValueHolder2 wasScrollingUp$delegate) {
        // Example: with stored index 5 and the list now at 3, 3 < 5 gives true, 3 is stored and
        // true is returned. A later read at 3 returns the stored true, so the direction holds
        // while the list is still; moving to 8 then gives false.
        if (getPreviousIndex(previousIndex$delegate) != listState.getFirstVisibleItemIndex()) {
            boolean isScrollingUp = listState.getFirstVisibleItemIndex() < getPreviousIndex(previousIndex$delegate);
            setPreviousIndex(previousIndex$delegate, listState.getFirstVisibleItemIndex());
            setWasScrollingUp(wasScrollingUp$delegate, isScrollingUp);
            return isScrollingUp;
        } else {
            return getWasScrollingUp(wasScrollingUp$delegate);
        }
    }
    public static final State isVisibleFirstItem(LazyListState2 listState, Composer2 forceReuse, int invalidate) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1886433907, invalidate, -1, "isVisibleFirstItem (LazyListTool.kt:41)");
        }

        boolean invalid = (invalidate & 14 ^ 6) > 4 && forceReuse.changed(listState) || (invalidate & 6) == 4;
        Object remembered = forceReuse.rememberedValue();

        if (invalid || remembered == Composer2.ComposerKey.getEmpty()) {
            // Derived, so readers are notified only when the at-first-item answer flips and not on
            // every index change.
            remembered = ComposeStateHelper.derivedStateOf(() -> isAtFirstItem(listState));
            forceReuse.updateRememberedValue(remembered);
        }

        State result = (State) remembered;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return result;
    }

    public static final boolean isAtFirstItem(LazyListState2 listState) {
        return listState.getFirstVisibleItemIndex() == 0;
    }
}
