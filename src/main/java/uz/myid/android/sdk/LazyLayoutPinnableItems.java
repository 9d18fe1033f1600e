/*
 * Composable-style function that wraps an item's content so the item can be pinned, following a
 * composer's restart-group protocol. It records which of its four arguments changed and skips the
 * body when none did. Otherwise it remembers a PinnableItemState keyed on obj and pinnedItemList,
 * refreshes its index and parent on each run, and registers a disposable effect whose handle calls
 * onDisposed. The content runs with that state provided to it. When the group can restart, it
 * stores a block that calls the function again through pinnableItemUpdate.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class LazyLayoutPinnableItems {
    public static final void pinnableItem(final Object obj, final int i, final PinnedItemList pinnedItemList, final Function2 function2, ComposerHandle parentComposer, final int i2) {
        ComposerHandle composer = parentComposer.startRestartGroup(872548579);
        // Bit flags recording which parameters changed since the last composition
        int dirty = (i2 & 6) == 0 ? i2 | (composer.changedInstance(obj) ? 4 : 2) : i2;
        // Each argument owns two bits of dirty, where the low bit means unchanged and the high bit
        // means changed: obj uses 2/4, i uses 16/32, pinnedItemList uses 128/256 and function2
        // uses 1024/2048. A pair is checked only when the caller's i2 left it zero.
        if ((i2 & 48) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            dirty |= composer.changedInstance(pinnedItemList) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            dirty |= composer.changedInstance(function2) ? 2048 : 1024;
        }
        // The mask 1171 keeps the four "unchanged" bits plus bit 0. The result equals 1170 only
        // when all four arguments report unchanged and bit 0 is clear. For example, dirty =
        // 2|16|128|1024 = 1170 gives false, while a changed index sets 32 instead of 16 and gives
        // true.
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(872548579, dirty, -1, "androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem (LazyLayoutPinnableItem.kt:50)");
            }
            // The state is rebuilt only when obj or pinnedItemList changes. A new index alone
            // reuses the old state, because the index is set on it just below.
            boolean changed = composer.changed(obj) | composer.changed(pinnedItemList);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposerHandle.Companion.getEmpty()) {
                remembered = new PinnableItemState(obj, pinnedItemList);
                composer.updateRememberedValue(remembered);
            }
            final PinnableItemState pinnableItem = (PinnableItemState) remembered;
            // The index and parent are reassigned on every run, so they track the latest values
            // even when the remembered state is kept.
            pinnableItem.setIndex(i);
            pinnableItem.setParentPinnableContainer((FocusOwner) composer.consume(FocusManagerProvider.getLocal()));
            // The effect factory sits in the next remembered slot and is recreated only when the
            // state instance changes, so the lambda captures the current state.
            boolean itemChanged = composer.changed(pinnableItem);
            Object effectFactory = composer.rememberedValue();
            if (itemChanged || effectFactory == ComposerHandle.Companion.getEmpty()) {
                Function1 function1 = new Function1() {
                    @Override
                    public final Object invoke(Object obj2) {
                        return LazyLayoutPinnableItems.createPinnableHandle(pinnableItem, (DisposableEffectScope) obj2);
                    }
                };
                composer.updateRememberedValue(function1);
                effectFactory = function1;
            }
            // The effect is keyed on the state; when it is disposed, the handle from
            // createPinnableHandle calls onDisposed on that state.
            ComposeEffects.disposableEffect(pinnableItem, (Function1) effectFactory, composer, 0);
            // The state is provided under the same local the parent was read from, so content
            // nested inside sees this item as its parent. The expression (dirty >> 6) & 112 moves
            // function2's bits 1024/2048 down to 16/32 for this call.
            SurfaceComposables.provide(FocusManagerProvider.getLocal().provides(pinnableItem), function2, composer, ((dirty >> 6) & 112) | ProvidedValueFlags.stable);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope lets this group recompose on its own; the stored block replays the call
        // with the same arguments.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Function2 restartBlock = new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    return LazyLayoutPinnableItems.pinnableItemUpdate(obj, i, pinnedItemList, function2, i2, (ComposerHandle) obj2, ((Integer) obj3).intValue());
                }
            };
            updateScope.updateScope(restartBlock);
        }
    }

    /**
     * Wraps the state in a PinnableItemHandle, whose dispose forwards to onDisposed.
     */
    public static final EffectDisposable createPinnableHandle(PinnableItemState pinnableItem, DisposableEffectScope disposableEffectScope) {
        return new PinnableItemHandle(pinnableItem);
    }

    public static Unit pinnableItemUpdate(Object obj, int i, PinnedItemList pinnedItemList, Function2 function2, int i2, ComposerHandle composer, int i3) {
        // Bit 0 is forced on in the original flags before ChangedFlags.update transforms them for
        // the replayed call.
        pinnableItem(obj, i, pinnedItemList, function2, composer, ChangedFlags.update(i2 | 1));
        return Unit.INSTANCE;
    }
}
