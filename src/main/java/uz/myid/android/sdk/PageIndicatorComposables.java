/*
 * Draws a page indicator as a Compose row: a rounded pill 18 dp high, with 4 dp padding on the
 * theme's indicator background, holding i marks spaced 4 dp apart and centered vertically. Every
 * mark but the last is an 8 dp circle, and the last is a 10 dp add icon. The mark at index i2
 * takes the active theme color and the rest take the inactive one. drawPageIndicator follows the
 * composer's restart-group protocol, skips work when no argument changed, and registers
 * recomposePageIndicator so the runtime can redraw with the same arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PageIndicatorComposables {
    /**
     * Restart entry point: it redraws on the given composer with the original arguments, setting
     * bit 0 of the changed flags before updateChangedFlags adjusts them.
     */
    public static Unit recomposePageIndicator(Modifier2 modifier2, int i, int i2, int i3, int i4, Composer composer, int i5) {
        drawPageIndicator(modifier2, i, i2, composer, ChangedFlags.updateChangedFlags(i3 | 1), i4);
        return Unit.INSTANCE;
    }

    public static final void drawPageIndicator(Modifier2 modifier, int i, int i2, Composer composer, int i3, int i4) {
        int changed = i3;
        // Everything up to endRestartGroup sits in one restart group, so the runtime can rerun
        // just this function.
        Composer restartedComposer = composer.startRestartGroup(-924565123);
        int defaultModifier = i4 & 1;
        Modifier2 currentModifier;
        // When bit 1 of i4 marks the modifier as defaulted, its two flag bits are set to 6 so the
        // composer is not asked. The actual value is swapped for Modifier2.Companion only inside
        // the execute block.
        if (defaultModifier != 0) {
            changed = i3 | 6;
            currentModifier = modifier;
        } else if ((i3 & 6) == 0) {
            currentModifier = modifier;
            changed = (restartedComposer.changed(modifier) ? 4 : 2) | i3;
        } else {
            currentModifier = modifier;
        }
        // The count i and the selected index i2 get the same check, using bits 32/16 and 256/128.
        if ((i3 & 48) == 0) {
            changed |= restartedComposer.changed(i) ? 32 : 16;
        }
        if ((i3 & 384) == 0) {
            changed |= restartedComposer.changed(i2) ? 256 : 128;
        }
        // Mask 147 selects the force bit and each argument's "unchanged" bit. With all three
        // unchanged, changed is 2|16|128 = 146 and the body may be skipped. If i changed, 32
        // replaces 16, giving 162, and 162 & 147 = 130, so the body runs.
        if (restartedComposer.shouldExecute((changed & 147) != 146, changed & 1)) {
            if (defaultModifier != 0) {
                currentModifier = Modifier2.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-924565123, changed, -1, "uz.click.evo.screens.myhome.main.componets.PageIndicatorWithAddAction (PageIndicatorWithAddAction.kt:25)");
            }
            // Modifiers apply in order: 18 dp height, circle clip, background, then 4 dp padding,
            // so the background also fills the padded margin.
            Modifier2 rowModifier = Padding.padding(Background.backgroundDefault(Clip.clip(Size2.height(currentModifier, Dp.constructorImpl(18.0f)), RoundedCornerShapeKt.getCircleShape()), AppTheme.current(restartedComposer, 0).getColors().getIndicatorBackground(), null, 2, null), Dp.constructorImpl(4.0f));
            Alignment2.VerticalAlignment verticalAlignment = Alignment2.Companion.centerVertically();
            MeasurePolicy measurePolicy = ColumnLayout.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(Dp.constructorImpl(4.0f)), verticalAlignment, restartedComposer, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(restartedComposer, 0));
            CompositionLocalMap localMap = restartedComposer.getCurrentCompositionLocalMap();
            Modifier2 materializedModifier = ComposedModifierKt.materializeModifier(restartedComposer, rowModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 function0 = companion.getConstructor();
            // A missing applier is passed to invalidApplier before any node is emitted.
            if (restartedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartedComposer.startReusableNode();
            // On first composition the row node is created from the ComposeUiNode constructor; on
            // recomposition the existing node is reused, and the setters below update it.
            if (restartedComposer.getInserting()) {
                restartedComposer.createNode(function0);
            } else {
                restartedComposer.useNode();
            }
            Composer nodeUpdater = Updater.constructorImpl(restartedComposer);
            Updater.set(nodeUpdater, measurePolicy, companion.getSetMeasurePolicy());
            Updater.set(nodeUpdater, localMap, companion.getSetResolvedCompositionLocals());
            Updater.set(nodeUpdater, compositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.d(nodeUpdater, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.set(nodeUpdater, materializedModifier, companion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            restartedComposer.startReplaceGroup(-1837757047);
            // With i = 0 only the empty pill is drawn. With i = 3 and i2 = 1 the marks are an
            // inactive dot, an active dot and an inactive add icon. An i2 outside 0..i−1 leaves
            // every mark inactive.
            for (int i5 = 0; i5 < i; i5++) {
                long dotColor;
                // Each color branch has its own replace group key, so switching which mark is
                // selected does not mismatch the stored groups.
                if (i2 == i5) {
                    restartedComposer.startReplaceGroup(744065511);
                    dotColor = AppTheme.current(restartedComposer, 0).getColors().getIndicatorActive();
                    restartedComposer.endReplaceGroup();
                } else {
                    restartedComposer.startReplaceGroup(744121094);
                    dotColor = AppTheme.current(restartedComposer, 0).getColors().getIndicatorInactive();
                    restartedComposer.endReplaceGroup();
                }
                // When i is 1, the single mark is the add icon and no dot is drawn.
                if (i5 != i - 1) {
                    restartedComposer.startReplaceGroup(744218496);
                    BoxKt.Box(Size2.size(Background.backgroundDefault(Clip.clip(Modifier2.Companion, RoundedCornerShapeKt.getCircleShape()), dotColor, null, 2, null), Dp.constructorImpl(8.0f)), restartedComposer, 0);
                    restartedComposer.endReplaceGroup();
                } else {
                    // The last dot is drawn as an add icon
                    restartedComposer.startReplaceGroup(744442006);
                    IconKt.Icon(PainterResources.painterResource(ResourceIds14.addIcon, restartedComposer, 0), null, Size2.size(Modifier2.Companion, Dp.constructorImpl(10.0f)), dotColor, restartedComposer, Painter.$stable | 432, 0);
                    restartedComposer.endReplaceGroup();
                }
            }
            restartedComposer.endReplaceGroup();
            restartedComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartedComposer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this group can be recomposed. The lambda
        // captures the resolved modifier and the original flags so that a restart replays the same
        // call.
        ScopeUpdateScope scopeUpdateScope = restartedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier2 finalModifier = currentModifier;
            scopeUpdateScope.updateScope((nextComposer, force) -> recomposePageIndicator(finalModifier, i, i2, i3, i4, (Composer) nextComposer, (Integer) force));
        }
    }
}
