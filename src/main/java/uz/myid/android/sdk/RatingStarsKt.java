/*
 * Draws a horizontal row of star icons for a rating in Compose. RatingStarsContent lays out i2
 * stars, spaced by f2 and sized f, and fills the first i of them. When z is true, each star is
 * selectable and reports its 1-based position through function1. Bits in i4 mark which trailing
 * arguments take defaults, and 3-bit slots in i3 record what the caller knows about each
 * argument's change. RatingStars is the entry point that the restart scope calls back to redraw
 * with the same arguments.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class RatingStarsKt {
    public static Unit RatingStars(int i, Function1 function1, int i2, Modifier3 modifier3, float f, float f2, boolean z, int i3, int i4, Composer2 composer2, int i5) {
        // Sets the lowest flag bit. RatingStarsContent passes that bit to shouldExecute, so a
        // redraw started from the restart scope is not skipped.
        RatingStarsContent(i, function1, i2, modifier3, f, f2, z, composer2, ChangedFlags.updateChangedFlags(i3 | 1), i4);
        return Unit.INSTANCE;
    }

    public static final void RatingStarsContent(final int i, final Function1 function1, final int i2, Modifier3 modifier3, float f, float f2, boolean z, Composer2 composer2, final int i3, final int i4) {
        int i5 = i3;
        Composer2 startRestartGroup = composer2.startRestartGroup(835146474);
        // Each argument has a 3-bit slot in the flags. A zero slot means the caller gave no
        // information, so the composer is asked, and the slot gets 4 if the value changed or 2 if
        // it did not.
        if ((i3 & 6) == 0) {
            i5 = (startRestartGroup.changed(i) ? 4 : 2) | i3;
        }
        if ((i3 & 48) == 0) {
            i5 |= startRestartGroup.changedInstance(function1) ? 32 : 16;
        }
        if ((i3 & 384) == 0) {
            i5 |= startRestartGroup.changed(i2) ? 256 : 128;
        }
        int i9 = i4 & 8;
        Modifier3 modifier32;
        // A set bit in i4 means the argument takes its default, so its slot is marked 3 (3072 is 3
        // in the modifier's slot) and no comparison is made.
        if (i9 != 0) {
            i5 |= 3072;
            modifier32 = modifier3;
        } else if ((i3 & 3072) == 0) {
            modifier32 = modifier3;
            i5 |= startRestartGroup.changed(modifier3) ? 2048 : 1024;
        } else {
            modifier32 = modifier3;
        }
        int i10 = i4 & 16;
        if (i10 != 0) {
            i5 |= 24576;
        } else if ((i3 & 24576) == 0) {
            i5 |= startRestartGroup.changed(f) ? 16384 : 8192;
        }
        int i7 = i4 & 32;
        if (i7 != 0) {
            i5 |= 196608;
        } else if ((196608 & i3) == 0) {
            i5 |= startRestartGroup.changed(f2) ? 131072 : 65536;
        }
        int i6 = i4 & 64;
        if (i6 != 0) {
            i5 |= 1572864;
        } else if ((1572864 & i3) == 0) {
            i5 |= startRestartGroup.changed(z) ? 1048576 : 524288;
        }
        // 599186 is 2+16+128+1024+8192+65536+524288, which means every slot reads unchanged. The
        // body is skipped only then, unless the force bit is set.
        if (startRestartGroup.shouldExecute((i5 & 599187) != 599186, i5 & 1)) {
            // Defaults are filled in only when the body runs: an empty Modifier, a 32 dp star
            // size, 12 dp spacing, and clickable stars.
            if (i9 != 0) {
                modifier32 = Modifier3.Companion;
            }
            if (i10 != 0) {
                f = DpUnits.of(32.0F);
            }
            if (i7 != 0) {
                f2 = DpUnits.of(12.0F);
            }
            if (i6 != 0) {
                z = true;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(835146474, i5, -1, "uz.click.evo.screens.webpart.rating.RatingStars (RatingStars.kt:31)");
            }
            Measure rowMeasurementHelper = BoxLayout.rowMeasurementHelper(Arrangement.INSTANCE.spacedBy(f2), Alignment2.Companion.getCenterVertically(), startRestartGroup, 48);
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifiers.materialize(startRestartGroup, modifier32);
            NodeUpdaters.Defaults nodeUpdaters = NodeUpdaters.DEFAULTS;
            Function0 constructor = nodeUpdaters.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // A new layout node is created on first insertion; on later passes the existing node
            // is reused.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer2 nodeComposer = StateUtils.identity(startRestartGroup);
            // Each property is written to the node only when it differs from what the node already
            // holds.
            StateUtils.setIfChanged(nodeComposer, rowMeasurementHelper, nodeUpdaters.getSetMeasurePolicy());
            StateUtils.setIfChanged(nodeComposer, currentCompositionLocalMap, nodeUpdaters.getSetCompositionLocalMap());
            StateUtils.setIfChanged(nodeComposer, currentCompositeKeyHash, nodeUpdaters.getSetCompositeKeyHash());
            StateUtils.reconcile(nodeComposer, nodeUpdaters.getReconcile());
            StateUtils.setIfChanged(nodeComposer, materializedModifier, nodeUpdaters.getSetModifier());
            RowScopeHolder rowScope = RowScopeHolder.INSTANCE;
            startRestartGroup.startReplaceableGroup(-121555672);
            // Example: with i=3 and i2=5, stars 1 to 3 use the selected icon and primary tint, and
            // stars 4 and 5 use the unselected icon and secondary tint. If i2 is below 1, no star
            // is drawn.
            for (int i11 = 1; i11 <= i2; i11++) {
                boolean z5 = i11 <= i;
                // Each star position keeps its own interaction source, created on first
                // composition and reused afterwards.
                Object rememberedValue = startRestartGroup.rememberedValue();
                Composer2.ComposerKey composerKey = Composer2.Companion;
                if (rememberedValue == composerKey.getEmpty()) {
                    rememberedValue = InteractionSourceFactory.create();
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedValue;
                IconPainter painterResource = PainterResources.painterResource(z5 ? ResourceIds14.starSelected : ResourceIds14.starUnselected, startRestartGroup, 0);
                long tint;
                if (z5) {
                    // Each tint branch runs in its own group, so flipping a star between selected
                    // and unselected keeps the stored slots aligned.
                    startRestartGroup.startReplaceableGroup(-121543308);
                    tint = ThemeAliasKt.getAppColor(startRestartGroup, 0).getPalette().getPrimary();
                } else {
                    startRestartGroup.startReplaceableGroup(-121542474);
                    tint = ThemeAliasKt.getAppColor(startRestartGroup, 0).getPalette().getSecondary();
                }
                startRestartGroup.endReplaceableGroup();
                Modifier3 modifier33 = Modifier3.Companion;
                Modifier3 sizeModifier = SizeModifiers.size(modifier33, f);
                if (z) {
                    startRestartGroup.startReplaceableGroup(527305759);
                    // (i5 & 112) == 32 means the callback's slot reports it changed. The click
                    // lambda is rebuilt when the callback or the star index changes, and also when
                    // nothing is stored yet.
                    boolean changed = ((i5 & 112) == 32) | startRestartGroup.changed(i11);
                    Object rememberedValue2 = startRestartGroup.rememberedValue();
                    if (changed || rememberedValue2 == composerKey.getEmpty()) {
                        // The loop index is copied so that each lambda captures its own star
                        // number.
                        int starIndex = i11;
                        rememberedValue2 = (Function0) () -> RatingStarsContent$lambda$2$lambda$1$lambda$0(function1, starIndex);
                        startRestartGroup.updateRememberedValue(rememberedValue2);
                    }
                    modifier33 = SelectableModifiers.selectable(modifier33, z5, mutableInteractionSource, null, false, null, (Function0) rememberedValue2, 24, null);
                    startRestartGroup.endReplaceableGroup();
                } else {
                    // An empty group keeps the group structure the same whether or not the stars
                    // are clickable.
                    startRestartGroup.startReplaceableGroup(527641396);
                    startRestartGroup.endReplaceableGroup();
                }
                // The size modifier comes first, so the selectable area matches the star size. The
                // icon has no content description.
                Icon.Icon(painterResource, (String) null, sizeModifier.then(modifier33), tint, startRestartGroup, IconPainter.stableFlag | 48, 0);
            }
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // A non-null scope means this call can be redrawn on its own. It calls RatingStars again
        // with the resolved values and the original i3 and i4.
        ScopeUpdateScope scopeUpdateScope = startRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            final Modifier3 modifier36 = modifier32;
            final float f9 = f;
            final float f10 = f2;
            final boolean z6 = z;
            scopeUpdateScope.updateScope((composer, changed) -> RatingStars(i, function1, i2, modifier36, f9, f10, z6, i3, i4, composer, changed));
        }
    }

    /**
     * Boxes the 1-based star index and passes it to the rating callback.
     */
    public static final Unit RatingStarsContent$lambda$2$lambda$1$lambda$0(Function1 function1, int i) {
        function1.invoke(Integer.valueOf(i));
        return Unit.INSTANCE;
    }
}
