/*
 * Provides a shared empty measure result for a lazy grid and a composable helper that remembers a
 * saveable grid state holder. rememberLazyGridState fills defaulted arguments from a bitmask,
 * caches a factory lambda in the composer keyed on the index and offset, and passes it to
 * rememberSaveable so the holder survives recreation. The two static lambdas give the empty result
 * no line items and no line index.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public abstract class LazyGridDefaults {
    /**
     * Zero-sized, vertical, itemless layout with an empty key map and a no-op release, using
     * density 1; shared by every caller.
     */
    public static final LazyGridMeasureResult EMPTY_STATE = new LazyGridMeasureResult(null, 0, false, 0.0f, new GridLayoutInfo() {
        public final Map keyIndexMap = MapsKt.emptyMap();
        public int width;
        public int height;

        @Override
        public int getHeight() {
            return this.height;
        }

        @Override
        public int getWidth() {
            return this.width;
        }

        @Override
        public Map getKeyIndexMap() {
            return this.keyIndexMap;
        }

        @Override
        public void release() {
        }

    }, 0.0f, false, ScopeUtils.createScope(EmptyCoroutineContext.INSTANCE), DensityFactory.create(1.0f, 0.0f, 2, null), 0, LazyGridDefaults::emptyLineItems, LazyGridDefaults::noLineIndex, CollectionsKt.emptyList(), 0, 0, 0, false, Orientation.Vertical, 0, 0);
    public static final LazyGridMeasureResult getEmptyState() {
        return EMPTY_STATE;
    }

    public static List emptyLineItems(int i) {
        return CollectionsKt.emptyList();
    }

    /**
     * -1 signals that no line holds the given item.
     */
    public static int noLineIndex(int i) {
        return -1;
    }

    /**
     * i is the first visible item index, i2 its scroll offset, i3 the composer's change flags and
     * i4 the default mask.
     */
    public static final CalendarStateHolder rememberLazyGridState(int i, int i2, Composer2 composer2, int i3, int i4) {
        // Bit 0 of i4 means the caller omitted i and bit 1 that it omitted i2; each then defaults
        // to 0.
        if ((i4 & 1) != 0) {
            i = 0;
        }
        if ((i4 & 2) != 0) {
            i2 = 0;
        }
        // Trace events bracket the body only while a trace is running.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(29186956, i3, -1, "androidx.compose.foundation.lazy.grid.rememberLazyGridState (LazyGridState.kt:79)");
        }
        // No extra inputs are given, so the saved value is not reset by any key.
        Object[] objArr = new Object[0];
        Saver saver = CalendarStateHolder.SAVER.getSaver();
        // The caller's change flags decide first; the composer is only asked when they are inconclusive.
        boolean changed = ((i3 & 0xe ^ 6) > 4 && composer2.changed(i) || (i3 & 6) == 4)
                | ((i3 & 0x70 ^ 0x30) > 32 && composer2.changed(i2) || (i3 & 0x30) == 32);
        // For example, i3 = 4 gives (i3 & 6) == 4, so changed is true for i without asking
        // composer2.
        Object rememberedValue = composer2.rememberedValue();
        // The factory is rebuilt when an argument changed or nothing is remembered yet, and it
        // captures the current values.
        if (changed || rememberedValue == Composer2.ComposerKey.getEmpty()) {
            int initialIndex = i;
            int initialOffset = i2;
            rememberedValue = (Function0) () -> createLazyGridState(initialIndex, initialOffset);
            composer2.updateRememberedValue(rememberedValue);
        }
        // rememberSaveable restores a saved holder through SAVER, or calls the factory on first
        // composition.
        CalendarStateHolder calendarStateHolder = (CalendarStateHolder) RememberSaveableKt.rememberSaveable(objArr, saver, (Function0) rememberedValue, composer2, 0);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return calendarStateHolder;
    }

    public static final CalendarStateHolder createLazyGridState(int i, int i2) {
        return new CalendarStateHolder(i, i2);
    }
}
