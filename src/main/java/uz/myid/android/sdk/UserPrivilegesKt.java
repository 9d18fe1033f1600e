/*
 * Draws a horizontal lazy row of privilege icons whose side padding shrinks to zero while the list
 * sits at either end. Two derived states watch the scroll state for the start and the end. Each
 * one drives an animated padding of 0 or 25 dp. The padded, clipped modifier goes to the row
 * together with an item builder that draws one icon and text per list entry.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class UserPrivilegesKt {
    /**
     * Entry point for a redraw: draws again with the same items and modifier after setting bit 0
     * of the original changed flags.
     */
    public static Unit drawUserPrivileges$lambda$0(List items, UiModifier modifier, int changed, ComposerHandle composer, int force) {
        drawUserPrivileges(items, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * True only when the first visible item is index 0 with no scroll offset; index 0 at offset 12
     * gives false.
     */
    public static final boolean drawUserPrivileges$lambda$3$lambda$1(ListScrollState listState) {
        if (listState.getFirstVisibleItemIndex() != 0 || listState.getFirstVisibleItemScrollOffset() != 0) {
            return false;
        }
        return true;
    }

    /**
     * These readers unwrap the remembered states: Booleans for the edge checks, and dp values as
     * floats for the paddings.
     */
    public static final boolean drawUserPrivileges$lambda$3$lambda$2(ObservedValue state) {
        return (Boolean) state.getValue();
    }

    /**
     * True when the item E0 picks from the visible items is the last of the list and its end fits
     * the viewport. For example, index 9 of 10 at offset 300 with size 80 and viewport end 400
     * gives 380 ≤ 400, so true. A null pick gives false.
     */
    public static final boolean drawUserPrivileges$lambda$5$lambda$4(ListScrollState listState) {
        ListLayoutInfo layoutInfo = listState.getLayoutInfo();
        ListItemInfo lastItem = (ListItemInfo) CollectionsKt.E0(layoutInfo.getVisibleItemsInfo());
        return lastItem != null && lastItem.getIndex() == layoutInfo.getTotalItemsCount() - 1 && lastItem.getOffset() + lastItem.getSize() <= layoutInfo.getViewportEndOffset();
    }

    public static final boolean drawUserPrivileges$lambda$5$lambda$6(ObservedValue state) {
        return (Boolean) state.getValue();
    }

    public static final float drawUserPrivileges$lambda$5$lambda$8(ObservedValue state) {
        return ((DpValue) state.getValue()).toFloat();
    }

    public static final float drawUserPrivileges$lambda$5$lambda$10(ObservedValue state) {
        return ((DpValue) state.getValue()).toFloat();
    }

    public static final void drawUserPrivileges(final List items, final UiModifier modifier, ComposerHandle $composer, final int $changed) {
        int $dirty;
        ComposerHandle $composer2 = $composer.startRestartGroup(610470906);
        // Bits 6 track items and bits 48 track the modifier; 4 or 32 marks a change, 2 or 16 no
        // change.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(items) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        // Masking with 19 keeps bit 0 and the markers 2 and 16. $dirty 18 gives false, while 20,
        // where items changed (4 instead of 2), gives 16 and true.
        if (!$composer2.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(610470906, $dirty, -1, "uz.click.evo.screens.gamification.components.UserPrivileges (UserPrivileges.kt:21)");
            }
            final ListScrollState listState = ListScrollStates.remember(0, 0, $composer2, 0, 3);
            Object leadingVisible = $composer2.getRememberedValue();
            ComposerHandle.Companion composerCompanion = ComposerHandle.Companion;
            // Each derived state is built only when the composer has nothing remembered yet, so it
            // keeps following listState across recompositions.
            if (leadingVisible == composerCompanion.getEmpty()) {
                leadingVisible = ComposeStateHelper.derivedStateOf(new Function0() {
                    @Override
                    public final Object invoke() {
                        return Boolean.valueOf(UserPrivilegesKt.drawUserPrivileges$lambda$3$lambda$1(listState));
                    }
                });
                $composer2.updateRememberedValue(leadingVisible);
            }
            ObservedValue isLeadingVisible$delegate = (ObservedValue) leadingVisible;
            Object trailingVisible = $composer2.getRememberedValue();
            if (trailingVisible == composerCompanion.getEmpty()) {
                trailingVisible = ComposeStateHelper.derivedStateOf(new Function0() {
                    @Override
                    public final Object invoke() {
                        return Boolean.valueOf(UserPrivilegesKt.drawUserPrivileges$lambda$5$lambda$4(listState));
                    }
                });
                $composer2.updateRememberedValue(trailingVisible);
            }
            ObservedValue isTrailingVisible$delegate = (ObservedValue) trailingVisible;
            // Each padding animates to 0 at its edge and to 25 dp elsewhere. The leading side uses
            // a tween built from 100, the trailing side one built from 600. Scrolled to the
            // middle, both targets are 25; scrolled back to the start, only the leading target
            // drops to 0.
            ObservedValue leadingPadding$delegate = AnimationHelper.animateDp(drawUserPrivileges$lambda$3$lambda$2(isLeadingVisible$delegate) ? DpValue.of(0.0f) : DpValue.of(25.0f), AnimationSpecs.tween$default(100, 0, null, 6, null), "", null, $composer2, 432, 8);
            ObservedValue trailingPadding$delegate = AnimationHelper.animateDp(drawUserPrivileges$lambda$5$lambda$6(isTrailingVisible$delegate) ? DpValue.of(0.0f) : DpValue.of(25.0f), AnimationSpecs.tween$default(600, 0, null, 6, null), "", null, $composer2, 432, 8);
            float leadingPadding = drawUserPrivileges$lambda$5$lambda$8(leadingPadding$delegate);
            float trailingPadding = drawUserPrivileges$lambda$5$lambda$10(trailingPadding$delegate);
            ListScrollState rowState = listState;
            // ($dirty >> 3) & 14 moves the modifier's flag bits into the first-parameter slot for
            // withPadding; for example, 48 >> 3 = 6, and 6 & 14 = 6.
            UiModifier rowModifier = ClipModifiers.clip(PaddingHelper.withPadding(modifier, leadingPadding, trailingPadding, 0L, $composer2, ($dirty >> 3) & 14, 4));
            boolean invalid = $composer2.changedInstance(items);
            Object itemsBuilder = $composer2.getRememberedValue();
            // The item builder is rebuilt when changedInstance reports a different items list, or
            // on first use.
            if (invalid || itemsBuilder == composerCompanion.getEmpty()) {
                itemsBuilder = new Function1() {
                    @Override
                    public final Object invoke(Object scope) {
                        return UserPrivilegesKt.buildItems(items, (ListItemScope) scope);
                    }
                };
                $composer2.updateRememberedValue(itemsBuilder);
            }
            // The row uses the same state the edge checks watch, so scrolling also changes the
            // padding targets.
            LazyListHost.LazyRow(rowModifier, rowState, null, false, null, null, null, false, null, (Function1) itemsBuilder, $composer2, 0, 508);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        RestartScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a redraw with the same items, modifier and flags.
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object composer, Object force) {
                    return UserPrivilegesKt.drawUserPrivileges$lambda$0(items, modifier, $changed, (ComposerHandle) composer, ((Integer) force).intValue());
                }
            });
        }
    }

    /**
     * Reads element it, which throws for an index outside the list, and returns null for every
     * index.
     */
    public static final Object buildItems$lambda$13$lambda$12(List list, int it) {
        list.get(it);
        return null;
    }

    public static final Unit buildItems(final List list, ListItemScope scope) {
        // privilegeIndices comes from the list's index range, and the row gets one slot per entry.
        final List privilegeIndices = CollectionsKt.h1(CollectionHelpers.indices((Collection) list));
        scope.items(privilegeIndices.size(), null, new Function1() {
            @Override
            public final Object invoke(Object index) {
                return UserPrivilegesKt.buildItems$lambda$13$lambda$12(privilegeIndices, ((Number) index).intValue());
            }
        }, ComposableLambdas.create(2039820996, true, new ItemContent() {
            // Uses the same two-bit scheme for itemScope and the index. The body draws the icon
            // and text of list.get(i), or skips when both are unchanged and bit 0 is clear.
            public final void drawPrivilegeItem(ItemScope itemScope, int i, ComposerHandle composer, int i2) {
                int $dirty;
                if ((i2 & 6) == 0) {
                    $dirty = (composer.changed(itemScope) ? 4 : 2) | i2;
                } else {
                    $dirty = i2;
                }
                if ((i2 & 48) == 0) {
                    $dirty |= composer.changedInt(i) ? 32 : 16;
                }
                if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
                    if (ComposerTracing.isTraceInProgress()) {
                        ComposerTracing.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    ((Number) privilegeIndices.get(i)).intValue();
                    composer.startReplaceGroup(684342540);
                    PrivilegeIcon.render(((PrivilegeItemDto) list.get(i)).getIcon(), ((PrivilegeItemDto) list.get(i)).getText(), null, composer, 0, 4);
                    composer.endReplaceGroup();
                    if (ComposerTracing.isTraceInProgress()) {
                        ComposerTracing.traceEventEnd();
                    }
                    return;
                }
                composer.skipToGroupEnd();
            }

            @Override
            public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
                drawPrivilegeItem((ItemScope) itemScope, ((Number) index).intValue(), (ComposerHandle) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }));
        return Unit.INSTANCE;
    }
}
