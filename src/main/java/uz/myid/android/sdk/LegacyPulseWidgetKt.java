/*
 * Draws a full-width tappable card with a scan-QR title and, when the state has an important
 * count, a count badge and a border whose alpha pulses. Change flags decide whether the body runs.
 * A restart lambda re-enters through the wrapper with the same arguments. readFloat reads the
 * border alpha from either the animated State or the fixed one.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class LegacyPulseWidgetKt {
    /**
     * Restart entry point: ORs value 1 into the original change flags before updateChangedFlags,
     * and ignores force.
     */
    public static Unit LegacyPulseWidgetWrapper(ClickPulseWidgetState state, Function0 onClick, int changed, Composer composer, int force) {
        LegacyPulseWidget(state, onClick, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void LegacyPulseWidget(ClickPulseWidgetState state, Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(822445865);
        // With mask 6 clear the caller gave no change info for state, so it is compared here: 4
        // means changed and 2 means unchanged. onClick uses 32 and 16 the same way, compared by
        // instance.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        // Mask 0x13 keeps the two "unchanged" bits and value 1. The first argument is false only
        // when the result is exactly 18: state 2 plus onClick 16 with value 1 clear gives 18,
        // while a restart through the wrapper gives 19.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(822445865, dirty, -1, "uz.click.evo.screens.smp.pulse.LegacyPulseWidget (LegacyPulseWidget.kt:40)");
            }
            InfiniteTransition transition = InfiniteTransitionKt.rememberInfiniteTransition("infinite_transition", restartComposer, 6, 0);
            // The border only pulses while there is an important count to show
            State borderAlpha;
            if (state.hasImportantCount()) {
                restartComposer.startReplaceGroup(-1303422964);
                // Animates 0 to 1 over a 1000 ms tween and, with RepeatMode.Reverse, back again,
                // so the alpha completes a cycle every two seconds.
                borderAlpha = InfiniteTransitionKt.animateFloat(transition, 0.0F, 1.0F,
                        AnimationSpecs.infiniteRepeatable$default(AnimationSpecs.tween$default(1000, 0, Easings.tweenEasing(), 2, null), RepeatMode.Reverse, 0L, 4, null),
                        "size_animation", restartComposer, InfiniteTransition.$stable | 0x61b0 | InfiniteRepeatableSpec.$stable << 9, 0);
                restartComposer.endReplaceGroup();
            } else {
                // Each branch opens its own replace group with a distinct key, so the animation
                // and the remembered state keep separate slots when hasImportantCount flips.
                restartComposer.startReplaceGroup(-1303095387);
                Object remembered = restartComposer.rememberedValue();
                // Empty marks the first composition of this group, so the 0 state is created once
                // and the same object is returned afterwards, keeping the border's alpha argument
                // at 0.
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = FloatStates.mutableFloatStateOf(0.0F);
                    restartComposer.updateRememberedValue(remembered);
                }
                borderAlpha = (MutableFloatState) remembered;
                restartComposer.endReplaceGroup();
            }
            Modifier.Companion companion = Modifier.Companion;
            // The chain applies outermost first: full width, then horizontal app padding, clip to
            // the rounded shape, surface background, ripple-free click calling onClick, a 2 dp
            // border coloured with readFloat(borderAlpha), and finally 16 dp and 12 dp of inner
            // padding.
            Modifier modifier = Paddings.padding(Borders.border(ModifierExtKt.clickableWithOutRipple$default(Backgrounds.background$default(Clips.clip(Paddings.padding$default(Sizes.fillMaxWidth$default(companion, 0.0F, 1, null),
                    ThemeAliasKt.getAppPadding(restartComposer, 0).horizontal(), 0.0F, 2, null),
                    ThemeAliasKt.getAppShape(restartComposer, 0).roundedShape()), ThemeAliasKt.getAppColor(restartComposer, 0).palette().surface(), null, 2, null), false, onClick, 1, null), Dp.dp(2.0F),
                    Colors.copy$default(ThemeAliasKt.getAppColor(restartComposer, 0).palette().border(), readFloat(borderAlpha), 0.0F, 0.0F, 0.0F, 14, null), ThemeAliasKt.getAppShape(restartComposer, 0).roundedShape()), Dp.dp(16.0F),
                    Dp.dp(12.0F));
            Arrangements.Horizontal arrangement = Arrangements.INSTANCE.getStart();
            Alignments.Companion alignments = Alignments.Companion;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, alignments.getTop(), restartComposer, 6);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            UiNode.Companion nodeCompanion = UiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // Node steps must keep this order: check the applier, open a reusable node, create it
            // on insertion or reuse it, set its properties, emit the children, and then endNode.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = NodeUpdater.wrap(restartComposer);
            NodeUpdater.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            NodeUpdater.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            NodeUpdater.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            NodeUpdater.init(updater, nodeCompanion.getInitializer());
            NodeUpdater.set(updater, materialized, nodeCompanion.getSetModifier());
            RowScope scope = RowScopeInstance.INSTANCE;
            String title = StringResources.stringResource(R2.string.scan_qr_code_ph, restartComposer, 0);
            long titleColor = ThemeAliasKt.getAppColor(restartComposer, 0).textColors().primary();
            TextStyle titleStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).body();
            Texts.text(title, null, titleColor, 0L, null, null, null, 0L, null, TextAlignment.box(TextAlignment.Companion.getCenter()), 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 0,
                    0, 65018);
            // Both branches open a replace group so the single endReplaceGroup after them stays
            // balanced; only the counted branch adds an 8 dp spacer and a vertically centred
            // badge.
            if (state.hasImportantCount()) {
                restartComposer.startReplaceGroup(-457216520);
                SpacerKt.Spacer(Sizes.width(companion, Dp.dp(8.0F)), restartComposer, 6);
                CountMessagesTextKt.CountMessagesText(String.valueOf(state.getImportantCount()), false, ThemeAliasKt.getAppColor(restartComposer, 0).palette().accent(), 0L, scope.align(companion, alignments.getCenterVertically()), restartComposer, 48, 8);
            } else {
                restartComposer.startReplaceGroup(-460318411);
            }
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, force) -> LegacyPulseWidgetWrapper(state, onClick, changed, (Composer) nextComposer, ((Integer) force).intValue()));
        }
    }

    /**
     * Works for both the animated State and the MutableFloatState because each value is read as a
     * Number.
     */
    public static final float readFloat(State state) {
        return ((Number) state.getValue()).floatValue();
    }
}
