/*
 * Draws a tappable info icon that, when tapped, shows a popup bubble with text and a curved caret
 * pointing at a horizontal anchor position. infoTooltipIcon records the icon's root-space bounds
 * through a positioning callback and builds a TooltipPlacement from those bounds and several pixel
 * offsets. It then shows a TooltipPopup whose content is blueTooltipBubble, which stacks a colored
 * text box above roundedTailCaret; drawCaretPath does the caret's drawing. jitInfoTooltipIcon owns
 * the remembered visibility flag and passes it down with a callback that writes it, so a tap sets
 * it true and the popup's dismiss sets it false. Each composable follows the composer's
 * restart-group protocol, and the update* methods replay a call with its captured arguments when
 * its scope is recomposed on its own.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Only static functions live here. Each composable takes a Composer2, a changed-flags int that
 * packs three bits per parameter (mask 6 for parameter 0, 48 for parameter 1, 384 for parameter 2,
 * and so on) with a force bit in bit 0, and a defaults mask with one bit per parameter index
 * marking arguments the caller omitted.
 */
public abstract class JitToolTipKt {

    /**
     * Reads the first int state of parentAlignedTooltipContainer, which measureTooltipSizes fills
     * with the rounded root-space left edge.
     */
    public static final int getAnchorSize(IntStateValue intStateValue) {
        return intStateValue.getIntValue();
    }

    public static final void setAnchorSize(IntStateValue intStateValue, int i) {
        intStateValue.writeInt(i);
    }

    /**
     * Does the same read as getAnchorSize; it is used for the second state, which holds the
     * rounded root-space right edge.
     */
    public static final int getContentSize(IntStateValue intStateValue) {
        return intStateValue.getIntValue();
    }

    public static final void setContentSize(IntStateValue intStateValue, int i) {
        intStateValue.writeInt(i);
    }

    /**
     * Lays out function3's content in a top-start box and passes it one integer: the box's own
     * left edge in root pixels when the layout direction is left-to-right, otherwise its right
     * edge. Both states start at 0 and are written only by the positioning callback, so the
     * initial composition passes 0. i carries the changed flags, and bit 0 of i2 means modifier3
     * was omitted.
     */
    public static final void parentAlignedTooltipContainer(Modifier3 modifier3, final Function3<? super Integer, ? super Composer2, ? super Integer, Unit> function3, Composer2 composer2, final int i, final int i2) {
        int i3;
        Composer2 composerK = composer2.startRestartGroup(-890834160);
        int i4 = i2 & 1;
        // An omitted modifier is marked static (6), so no change check runs for it.
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = i | (composerK.changed(modifier3) ? 4 : 2);
        } else {
            i3 = i;
        }
        // When the caller gave no information about function3, it is compared by instance: 32
        // marks it changed and 16 unchanged.
        if ((i & 48) == 0) {
            i3 |= composerK.changedInstance(function3) ? 32 : 16;
        }
        // 19 masks the force bit and the two "same" bits; a result of 18 means both parameters are
        // known unchanged and nothing forces a run, so the body may be skipped.
        if (composerK.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            if (i4 != 0) {
                modifier3 = Modifier3.INSTANCE;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-890834160, i3, -1, "uz.click.evo.designsystem.components.jit.ParentAlignedTooltipContainer (JitToolTip.kt:35)");
            }
            Composer2.Companion companion = Composer2.INSTANCE;
            // Two int states start at 0 and are remembered once, so they keep their identity
            // across recompositions and the positioning callback always writes the same objects
            // the body reads.
            Object objI = composerK.rememberedValue();
            if (objI == companion.getEmpty()) {
                objI = IntStateFactory.create(0);
                composerK.updateRememberedValue(objI);
            }
            final IntStateValue intStateValue = (IntStateValue) objI;
            Object objI2 = composerK.rememberedValue();
            if (objI2 == companion.getEmpty()) {
                objI2 = IntStateFactory.create(0);
                composerK.updateRememberedValue(objI2);
            }
            final IntStateValue intStateValue2 = (IntStateValue) objI2;
            // The direction is read on every run and decides which of the two edges reaches the
            // content.
            LayoutDirectionKind layoutDirection = (LayoutDirectionKind) composerK.consume(CompositionLocals2.getLocalLayoutDirection());
            Object objI3 = composerK.rememberedValue();
            // The callback is remembered with no keys because it captures only the two states,
            // whose identity never changes.
            if (objI3 == companion.getEmpty()) {
                objI3 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return JitToolTipKt.measureTooltipSizes(intStateValue, intStateValue2, (LayoutCoords) obj);
                    }
                };
                composerK.updateRememberedValue(objI3);
            }
            Modifier3 modifier3OnPositioned = PositionModifiers.onPositioned(modifier3, (Function1) objI3);
            LayoutPolicy measurePolicyH = BoxLayouts.boxMeasurePolicy(Alignment2.INSTANCE.getTopStart(), false);
            // Emits one layout node. On first insertion the node is created; otherwise the
            // existing node is reused. Measure policy, locals, key hash, init block and modifier
            // are then applied in that order.
            int iHashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            LocalValuesMap locals = composerK.getCurrentCompositionLocalMap();
            Modifier3 modifierE = ModifierMaterializer.materialize(composerK, modifier3OnPositioned);
            NodeApplier.Companion companion2 = NodeApplier.INSTANCE;
            Function0 fb = companion2.getConstructor();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startReusableNode();
            if (composerK.getInserting()) {
                composerK.createNode(fb);
            } else {
                composerK.useNode();
            }
            Composer2 composer2B = StateUtils.beginUpdate(composerK);
            StateUtils.set(composer2B, measurePolicyH, companion2.getSetMeasurePolicy());
            StateUtils.set(composer2B, locals, companion2.getSetLocalValues());
            StateUtils.set(composer2B, iHashCode, companion2.getSetCompositeKeyHash());
            StateUtils.reconcile(composer2B, companion2.getInitBlock());
            StateUtils.set(composer2B, modifierE, companion2.getSetModifier());
            BoxScopeHolder boxScopeInstance = BoxScopeHolder.INSTANCE;
            // Example: a box spanning 40.4 to 200.6 px passes 40 in left-to-right layout and 201
            // in right-to-left layout.
            function3.invoke(Integer.valueOf(layoutDirection == LayoutDirectionKind.Ltr ? getAnchorSize(intStateValue) : getContentSize(intStateValue2)), composerK, Integer.valueOf(i3 & 112));
            composerK.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
        }
        // Captures the resolved modifier so the restart lambda can replay the call.
        final Modifier3 modifier32 = modifier3;
        // A non-null scope means this group can be rerun by itself; the lambda replays the call
        // with the original flags and defaults mask.
        ScopeUpdater scopeUpdateScopeP = composerK.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return JitToolTipKt.updateParentAlignedTooltipContainer(modifier32, function3, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Converts the node's coordinates to root-space bounds, then stores the rounded left edge in
     * the first state and the rounded right edge in the second; for example, bounds from 12.4 to
     * 187.6 store 12 and 188.
     */
    public static final Unit measureTooltipSizes(IntStateValue intStateValue, IntStateValue intStateValue2, LayoutCoords it) {
        FloatRect floatRectCalculateBoundsInRootWithDefaults = LayoutBoundsKt.calculateBoundsInRootWithDefaults(it, false, 1, null);
        setAnchorSize(intStateValue, MathUtils.roundToInt(floatRectCalculateBoundsInRootWithDefaults.getLeft()));
        setContentSize(intStateValue2, MathUtils.roundToInt(floatRectCalculateBoundsInRootWithDefaults.getRight()));
        return Unit.INSTANCE;
    }

    /**
     * Fills modifier3's area with the caret shape in color j. f sets the height, as a fraction of
     * the canvas height, of the control points beside the tip, and f2 sets it for the control
     * points near the top corners. Bits 4 and 8 of i2 select the defaults 0.74 and 0.2.
     */
    public static final void roundedTailCaret(final Modifier3 modifier3, final long j, float f, float f2, Composer2 composer2, final int i, final int i2) {
        int i3 = i;
        Composer2 composerK = composer2.startRestartGroup(-1309458621);
        // modifier3 and j have no defaults, so their slots depend only on the caller's bits and a
        // change check.
        if ((i & 6) == 0) {
            i3 = (composerK.changed(modifier3) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i3 |= composerK.changedLong(j) ? 32 : 16;
        }
        int i4 = i2 & 4;
        if (i4 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composerK.changedFloat(f) ? 256 : 128;
        }
        int i5 = i2 & 8;
        if (i5 != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composerK.changedFloat(f2) ? 2048 : 1024;
        }
        // 1171 masks the force bit and the "same" bits of all four slots; 1170 means every slot is
        // known unchanged.
        if (composerK.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            if (i4 != 0) {
                f = 0.74f;
            }
            if (i5 != 0) {
                f2 = 0.2f;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1309458621, i3, -1, "uz.click.evo.designsystem.components.jit.RoundedTailCaret (JitToolTip.kt:137)");
            }
            // The draw lambda captures f2, f and j, so it is rebuilt when the flags show that any
            // of them changed (slot bits equal to 2048, 256 or 32).
            boolean zC = (i3 & 7168) == 2048 | (i3 & 896) == 256 | (i3 & 112) == 32;
            Object objI = composerK.rememberedValue();
            if (zC || objI == Composer2.INSTANCE.getEmpty()) {
                // drawCaretPath receives f2 first and f second, so its first argument is the
                // corner-control ratio.
                final float f7 = f2;
                final float f8 = f;
                objI = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return JitToolTipKt.drawCaretPath(f7, f8, j, (PaintScope) obj);
                    }
                };
                composerK.updateRememberedValue(objI);
            }
            // i3 & 14 forwards modifier3's slot to the canvas call.
            DrawingCanvas.draw(modifier3, (Function1) objI, composerK, i3 & 14);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdateScopeP = composerK.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            // Resolved values are captured so that a restart replays with the defaults already
            // applied.
            final float f9 = f;
            final float f10 = f2;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return JitToolTipKt.updateRoundedTailCaret(modifier3, j, f9, f10, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Fills a closed path made of two cubic curves: from the top-left corner down to a tip at the
     * bottom center, then back up to the top-right corner. The size is a packed long, with the
     * width's float bits in the high 32 bits and the height's in the low 32. Example with w=36,
     * h=24, f=0.2, f2=0.74: the first curve's controls are (7.2, 4.8) and (13.68, 17.76) with the
     * tip at (18, 24); the second curve's controls are (22.32, 17.76) and (28.8, 4.8) ending at
     * (36, 0).
     */
    public static final Unit drawCaretPath(float f, float f2, long j, PaintScope drawCaret) {
        float fIntBitsToFloat = Float.intBitsToFloat((int) (drawCaret.getSize() >> 32));
        float fIntBitsToFloat2 = Float.intBitsToFloat((int) (drawCaret.getSize() & 4294967295L));
        float f3 = fIntBitsToFloat / 2.0f;
        float f4 = fIntBitsToFloat2 * f;
        float f5 = fIntBitsToFloat2 * f2;
        Path2 pathA = PathFactory.create();
        pathA.moveTo(0.0f, 0.0f);
        // The inner control points sit 12% of the width on each side of the tip's x.
        float f6 = 0.12f * fIntBitsToFloat;
        pathA.cubicTo(fIntBitsToFloat * 0.2f, f4, f3 - f6, f5, f3, fIntBitsToFloat2);
        pathA.cubicTo(f3 + f6, f5, fIntBitsToFloat * 0.8f, f4, fIntBitsToFloat, 0.0f);
        // Closing the path adds the straight top edge between the two corners, so the fill covers
        // the whole caret.
        pathA.close();
        PaintScope.drawPath(drawCaret, pathA, j, 0.0f, null, null, 0, 60, null);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point. It passes i with the force bit set through
     * ChangedFlags.updateChangedFlags so the body runs again; the composer-supplied i3 is not
     * used.
     */
    public static Unit updateParentAlignedTooltipContainer(Modifier3 modifier3, Function3 function3, int i, int i2, Composer2 composer2, int i3) {
        parentAlignedTooltipContainer(modifier3, function3, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for roundedTailCaret; it sets the force bit and keeps the defaults mask
     * i2 as it was.
     */
    public static Unit updateRoundedTailCaret(Modifier3 modifier3, long j, float f, float f2, int i, int i2, Composer2 composer2, int i3) {
        roundedTailCaret(modifier3, j, f, f2, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Renders a column. Its first box has width f, color j and the given shape, is padded, and
     * holds center-aligned bodySmall text str colored j2. Below it, a second box of the same width
     * holds the caret, sized f2 by f3, moved right so its center sits i pixels from the box start,
     * and moved up by f4 so it overlaps the bubble. The defaults (i3 bits 32 to 512) are the theme
     * tooltip shape, 8 dp padding values, 18 dp caret width, 12 dp caret height and 0.5 dp
     * overlap.
     */
    public static final void blueTooltipBubble(final String str, final int i, final float f, final long j, final long j2, ShapeSpec shape, PaddingValues2 paddingValues2, float f2, float f3, float f4, Composer2 composer2, final int i2, final int i3) {
        int i4 = i2;
        Composer2 composerK = composer2.startRestartGroup(51078682);
        if ((i2 & 6) == 0) {
            i4 = (composerK.changed(str) ? 4 : 2) | i2;
        }
        if ((i2 & 48) == 0) {
            i4 |= composerK.changedInt(i) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i4 |= composerK.changedFloat(f) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i4 |= composerK.changedLong(j) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            i4 |= composerK.changedLong(j2) ? 16384 : 8192;
        }
        ShapeSpec shape2 = shape;
        if ((196608 & i2) == 0) {
            // A defaulted shape is provisionally marked unchanged (65536); its slot is cleared
            // after the theme value is read.
            i4 |= (i3 & 32) == 0 && composerK.changed(shape) ? 131072 : 65536;
        }
        int i5 = i3 & 64;
        PaddingValues2 paddingValues22 = paddingValues2;
        if (i5 != 0) {
            i4 |= 1572864;
        } else if ((1572864 & i2) == 0) {
            i4 |= composerK.changed(paddingValues2) ? 1048576 : 524288;
        }
        int i6 = i3 & 128;
        if (i6 != 0) {
            i4 |= 12582912;
        } else if ((i2 & 12582912) == 0) {
            i4 |= composerK.changedFloat(f2) ? 8388608 : 4194304;
        }
        int i7 = i3 & 256;
        if (i7 != 0) {
            i4 |= 100663296;
        } else if ((i2 & 100663296) == 0) {
            i4 |= composerK.changedFloat(f3) ? 67108864 : 33554432;
        }
        int i8 = i3 & 512;
        if (i8 != 0) {
            i4 |= 805306368;
        } else if ((i2 & 805306368) == 0) {
            i4 |= composerK.changedFloat(f4) ? 536870912 : 268435456;
        }
        // 306783379 masks the force bit and the "same" bits of all ten slots; 306783378 means
        // every parameter is known unchanged.
        if (composerK.shouldExecute((i4 & 306783379) != 306783378, i4 & 1)) {
            composerK.startDefaults();
            // When the force bit is set and defaults are still valid, default resolution is
            // skipped and the values the restart lambda passed in, already resolved, are used as
            // they stand.
            if ((i2 & 1) != 0 && !composerK.getDefaultsInvalid()) {
                composerK.skipToGroupEnd();
                if ((i3 & 32) != 0) {
                    // Clearing bits 16 to 18 (the complement of 458752) returns the shape slot to
                    // "uncertain", because a theme-derived value cannot be marked unchanged.
                    i4 &= -458753;
                }
            } else {
                if ((i3 & 32) != 0) {
                    shape2 = ThemeHolder.INSTANCE.shapes(composerK, ThemeHolder.STABILITY).getTooltipShape();
                    i4 &= -458753;
                }
                if (i5 != 0) {
                    paddingValues22 = Paddings.paddingValues(DpValue.of(8.0f), DpValue.of(8.0f));
                }
                if (i6 != 0) {
                    f2 = DpValue.of(18.0f);
                }
                if (i7 != 0) {
                    f3 = DpValue.of(12.0f);
                }
                if (i8 != 0) {
                    f4 = DpValue.of(0.5f);
                }
            }
            composerK.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(51078682, i4, -1, "uz.click.evo.designsystem.components.jit.BlueTooltipBubble (JitToolTip.kt:100)");
            }
            ScreenDensity density = (ScreenDensity) composerK.consume(CompositionLocals2.getLocalDensity());
            // Subtracting half the caret width centers the caret on x = i. Example: at density 2
            // with i = 100 px and f2 = 18 dp, half the width is 9 dp = 18 px, and 100 - 18 = 82 px
            // converts back to 41 dp.
            float fFromPx = density.fromPx(i - density.toPx(DpValue.of(f2 / 2.0f)));
            Alignment2.Companion alignment2 = Alignment2.INSTANCE;
            Alignment2.Horizontal horizontalK = alignment2.getStart();
            Modifier3.Companion companion = Modifier3.INSTANCE;
            LayoutPolicy measurePolicyA = ColumnLayouts.columnMeasurePolicy(Arrangements.INSTANCE.getTop(), horizontalK, composerK, 48);
            int iHashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            LocalValuesMap locals = composerK.getCurrentCompositionLocalMap();
            Modifier3 modifierE = ModifierMaterializer.materialize(composerK, companion);
            NodeApplier.Companion companion2 = NodeApplier.INSTANCE;
            Function0 fb = companion2.getConstructor();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startReusableNode();
            if (composerK.getInserting()) {
                composerK.createNode(fb);
            } else {
                composerK.useNode();
            }
            Composer2 composer2B = StateUtils.beginUpdate(composerK);
            StateUtils.set(composer2B, measurePolicyA, companion2.getSetMeasurePolicy());
            StateUtils.set(composer2B, locals, companion2.getSetLocalValues());
            StateUtils.set(composer2B, iHashCode, companion2.getSetCompositeKeyHash());
            StateUtils.reconcile(composer2B, companion2.getInitBlock());
            StateUtils.set(composer2B, modifierE, companion2.getSetModifier());
            WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.INSTANCE;
            // Width is applied first, then the background with the shape, then the padding, so the
            // colored area includes the padding and the text sits inside it.
            Modifier3 modifier3W = Paddings.padding(Backgrounds.background(SizeModifiers.width(companion, f), j, shape2), paddingValues22);
            LayoutPolicy measurePolicyH = BoxLayouts.boxMeasurePolicy(alignment2.getTopStart(), false);
            int iHashCode2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            LocalValuesMap locals2 = composerK.getCurrentCompositionLocalMap();
            Modifier3 modifierE2 = ModifierMaterializer.materialize(composerK, modifier3W);
            Function0 fb2 = companion2.getConstructor();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startReusableNode();
            if (composerK.getInserting()) {
                composerK.createNode(fb2);
            } else {
                composerK.useNode();
            }
            Composer2 composer2B2 = StateUtils.beginUpdate(composerK);
            StateUtils.set(composer2B2, measurePolicyH, companion2.getSetMeasurePolicy());
            StateUtils.set(composer2B2, locals2, companion2.getSetLocalValues());
            StateUtils.set(composer2B2, iHashCode2, companion2.getSetCompositeKeyHash());
            StateUtils.reconcile(composer2B2, companion2.getInitBlock());
            StateUtils.set(composer2B2, modifierE2, companion2.getSetModifier());
            ModifierFactory modifierFactory = BoxScopeHolder.INSTANCE;
            TextAlignment textAlignH = TextAlignment.of(TextAlignment.INSTANCE.getCenter());
            TextStyleSpec textStyleP = ThemeAliasKt.typography(composerK, 0).getBodySmall();
            // Shifting right by 6 moves slots down by two: (i9 & 896) carries j2 from slot 4 into
            // the text call's color slot 2. The same shift at the caret call carries j from slot 3
            // into slot 1.
            int i9 = i4 >> 6;
            TextLabel.text(str, null, j2, 0L, null, null, null, 0L, null, textAlignH, 0L, 0, false, 0, 0, null, textStyleP, composerK, (i4 & 14) | (i9 & 896), 0, 65018);
            composerK.endNode();
            // The caret box uses the same width f as the bubble, so the caret's x offset is
            // measured from the bubble's start edge.
            Modifier3 modifier3X = SizeModifiers.width(companion, f);
            LayoutPolicy measurePolicyH2 = BoxLayouts.boxMeasurePolicy(alignment2.getTopStart(), false);
            int iHashCode3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            LocalValuesMap locals3 = composerK.getCurrentCompositionLocalMap();
            Modifier3 modifierE3 = ModifierMaterializer.materialize(composerK, modifier3X);
            Function0 fb3 = companion2.getConstructor();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startReusableNode();
            if (composerK.getInserting()) {
                composerK.createNode(fb3);
            } else {
                composerK.useNode();
            }
            Composer2 composer2B3 = StateUtils.beginUpdate(composerK);
            StateUtils.set(composer2B3, measurePolicyH2, companion2.getSetMeasurePolicy());
            StateUtils.set(composer2B3, locals3, companion2.getSetLocalValues());
            StateUtils.set(composer2B3, iHashCode3, companion2.getSetCompositeKeyHash());
            StateUtils.reconcile(composer2B3, companion2.getInitBlock());
            StateUtils.set(composer2B3, modifierE3, companion2.getSetModifier());
            // The caret is sized f2 by f3, aligned top-start and then offset. Defaults mask 12
            // makes roundedTailCaret replace the two 0.0f arguments with its own curve ratios.
            roundedTailCaret(OffsetModifiers.offset(modifierFactory.align(SizeModifiers.size(companion, f2, f3), alignment2.getTopStart()), fFromPx, DpValue.of(-f4)), j, 0.0f, 0.0f, composerK, i9 & 112, 12);
            composerK.endNode();
            // The second endNode closes the outer column opened before the bubble box.
            composerK.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdateScopeP = composerK.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            final ShapeSpec shape3 = shape2;
            final PaddingValues2 paddingValues23 = paddingValues22;
            final float f5 = f2;
            final float f6 = f3;
            final float f7 = f4;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return JitToolTipKt.updateBlueTooltipBubble(str, i, f, j, j2, shape3, paddingValues23, f5, f6, f7, i2, i3, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Keeps the tooltip's visibility in remembered state and delegates to infoTooltipIcon, which
     * uses its own defaults for f4 to f6. The defaults here (i3 bits 4 to 512) are f 0 dp, an
     * empty modifier, the theme's default icon color for j and j2, icon size 24 dp, bubble width
     * 270 dp and white j3. j2 ends up as the bubble fill and j3 as the text color.
     */
    public static final void jitInfoTooltipIcon(final String str, final int i, float f, Modifier3 modifier3, final IconPainter painter, long j, float f2, float f3, long j2, long j3, Composer2 composer2, final int i2, final int i3) {
        int i4 = i2;
        Composer2 composerK = composer2.startRestartGroup(-1094167807);
        if ((i2 & 6) == 0) {
            i4 = (composerK.changed(str) ? 4 : 2) | i2;
        }
        if ((i2 & 48) == 0) {
            i4 |= composerK.changedInt(i) ? 32 : 16;
        }
        int i5 = i3 & 4;
        if (i5 != 0) {
            i4 |= 384;
        } else if ((i2 & 384) == 0) {
            i4 |= composerK.changedFloat(f) ? 256 : 128;
        }
        int i6 = i3 & 8;
        Modifier3 modifier32 = modifier3;
        if (i6 != 0) {
            i4 |= 3072;
        } else if ((i2 & 3072) == 0) {
            i4 |= composerK.changed(modifier3) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            // When bit 32768 is set in the caller's flags, painter is compared by instance rather
            // than by equality.
            i4 |= ((i2 & 32768) == 0 ? composerK.changed(painter) : composerK.changedInstance(painter)) ? 16384 : 8192;
        }
        if ((196608 & i2) == 0) {
            // j and j2 default from the theme, so their defaulted slots are marked provisionally
            // and cleared once the theme is read.
            i4 |= (i3 & 32) == 0 && composerK.changedLong(j) ? 131072 : 65536;
        }
        int i7 = i3 & 64;
        if (i7 != 0) {
            i4 |= 1572864;
        } else if ((i2 & 1572864) == 0) {
            i4 |= composerK.changedFloat(f2) ? 1048576 : 524288;
        }
        int i8 = i3 & 128;
        if (i8 != 0) {
            i4 |= 12582912;
        } else if ((i2 & 12582912) == 0) {
            i4 |= composerK.changedFloat(f3) ? 8388608 : 4194304;
        }
        if ((i2 & 100663296) == 0) {
            i4 |= (i3 & 256) == 0 && composerK.changedLong(j2) ? 67108864 : 33554432;
        }
        int i9 = i3 & 512;
        if (i9 != 0) {
            i4 |= 805306368;
        } else if ((i2 & 805306368) == 0) {
            i4 |= composerK.changedLong(j3) ? 536870912 : 268435456;
        }
        if (composerK.shouldExecute((i4 & 306783379) != 306783378, i4 & 1)) {
            composerK.startDefaults();
            if ((i2 & 1) != 0 && !composerK.getDefaultsInvalid()) {
                composerK.skipToGroupEnd();
                if ((i3 & 32) != 0) {
                    i4 &= -458753;
                }
                if ((i3 & 256) != 0) {
                    // The complement of 234881024 clears bits 25 to 27, which form j2's slot.
                    i4 &= -234881025;
                }
            } else {
                if (i5 != 0) {
                    f = DpValue.of(0.0f);
                }
                if (i6 != 0) {
                    modifier32 = Modifier3.INSTANCE;
                }
                if ((i3 & 32) != 0) {
                    j = ThemeAliasKt.colors(composerK, 0).getIconColors().getDefault();
                    i4 &= -458753;
                }
                if (i7 != 0) {
                    f2 = DpValue.of(24.0f);
                }
                f3 = i8 != 0 ? DpValue.of(270.0f) : f3;
                if ((i3 & 256) != 0) {
                    j2 = ThemeAliasKt.colors(composerK, 0).getIconColors().getDefault();
                    i4 &= -234881025;
                }
                if (i9 != 0) {
                    j3 = ColorValue.INSTANCE.getWhite();
                }
            }
            composerK.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1094167807, i4, -1, "uz.click.evo.designsystem.components.jit.JitInfoTooltipIcon (JitToolTip.kt:249)");
            }
            Object objI = composerK.rememberedValue();
            Composer2.Companion companion = Composer2.INSTANCE;
            if (objI == companion.getEmpty()) {
                // Visibility starts false and is remembered once; only the callback below and its
                // caller change it.
                objI = ComposeStateHelper.mutableStateOf(Boolean.FALSE, null, 2, null);
                composerK.updateRememberedValue(objI);
            }
            final MutableValueHolder2 valueHolder2 = (MutableValueHolder2) objI;
            boolean zIsBubbleVisible = isBubbleVisible(valueHolder2);
            Object objI2 = composerK.rememberedValue();
            if (objI2 == companion.getEmpty()) {
                // The callback has no keys because the state holder it captures keeps its
                // identity.
                objI2 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return JitToolTipKt.onBubbleVisibilityChanged(valueHolder2, ((Boolean) obj).booleanValue());
                    }
                };
                composerK.updateRememberedValue(objI2);
            }
            Function1 function1 = (Function1) objI2;
            int i10 = i4 << 6;
            // Slots 0 to 2 map straight across, and 24576 marks the callback static. i4 << 6 moves
            // modifier, painter, j, f2 and f3 two slots up to match infoTooltipIcon's parameters 5
            // to 9 after the inserted flag and callback, and painter's stability bits are added.
            // j2 and j3 move from slots 8 and 9 into slots 0 and 1 of the second word through >>
            // 24. Mask 28672 defaults f4, f5 and f6.
            infoTooltipIcon(str, i, f, zIsBubbleVisible, function1, modifier32, painter, j, f2, f3, j2, j3, 0.0f, 0.0f, 0.0f, composerK, (i4 & 14) | 24576 | (i4 & 112) | (i4 & 896) | (i10 & 458752) | (IconPainter.STABILITY << 18) | (i10 & 3670016) | (i10 & 29360128) | (i10 & 234881024) | (i10 & 1879048192), (i4 >> 24) & 126, 28672);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdateScopeP = composerK.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            final float f4 = f;
            final Modifier3 modifier34 = modifier32;
            final long j6 = j;
            final float f5 = f2;
            final float f6 = f3;
            final long j7 = j2;
            final long j8 = j3;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return JitToolTipKt.updateJitInfoTooltipIcon(str, i, f4, modifier34, painter, j6, f5, f6, j7, j8, i2, i3, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Unboxes the Boolean held by the visibility state.
     */
    public static final boolean isBubbleVisible(MutableValueHolder2 mutableValueHolder2) {
        return ((Boolean) mutableValueHolder2.getValue()).booleanValue();
    }

    public static final void setBubbleVisible(MutableValueHolder2 mutableValueHolder2, boolean z) {
        mutableValueHolder2.setValue(Boolean.valueOf(z));
    }

    /**
     * Target of the visibility callback; it writes the state that jitInfoTooltipIcon reads on its
     * next run.
     */
    public static final Unit onBubbleVisibilityChanged(MutableValueHolder2 mutableValueHolder2, boolean z) {
        setBubbleVisible(mutableValueHolder2, z);
        return Unit.INSTANCE;
    }

    /**
     * Despite the name, the value is the icon's root-space bounds as written by onIconPositioned.
     */
    public static final AnchorBounds getBubbleSize(MutableValueHolder2 mutableValueHolder2) {
        return (AnchorBounds) mutableValueHolder2.getValue();
    }

    public static final void setBubbleSize(MutableValueHolder2 mutableValueHolder2, AnchorBounds anchorBounds) {
        mutableValueHolder2.setValue(anchorBounds);
    }

    /**
     * Draws a padded, clickable, centered icon. When z is true and the icon has been positioned
     * with positive width and height, it also shows a popup holding the bubble. The anchor x is i
     * shifted by f converted to pixels, subtracted in left-to-right layout and added otherwise.
     * f4, f5 and f6 become pixel values for TooltipPlacement; j tints the icon, j2 fills the
     * bubble, j3 colors its text and f3 is the bubble width. Flags span two words (i2 for slots 0
     * to 9, i3 for slots 10 to 14), and i4 is the defaults mask.
     */
    public static final void infoTooltipIcon(final String text, final int i, float f, final boolean z, final Function1<? super Boolean, Unit> onVisibilityChange, Modifier3 modifier3, final IconPainter painter, final long j, float f2, float f3, final long j2, final long j3, float f4, float f5, float f6, Composer2 composer2, final int i2, final int i3, final int i4) {
        int i5 = i2;
        int i6 = i3;
        Modifier3 modifier4;
        Composer2 composerK = composer2.startRestartGroup(938002536);
        if ((i2 & 6) == 0) {
            i5 = (composerK.changed(text) ? 4 : 2) | i2;
        }
        if ((i2 & 48) == 0) {
            i5 |= composerK.changedInt(i) ? 32 : 16;
        }
        int i7 = i4 & 4;
        if (i7 != 0) {
            i5 |= 384;
        } else if ((i2 & 384) == 0) {
            i5 |= composerK.changedFloat(f) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i5 |= composerK.changedBoolean(z) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            i5 |= composerK.changedInstance(onVisibilityChange) ? 16384 : 8192;
        }
        int i8 = i4 & 32;
        if (i8 != 0) {
            i5 |= 196608;
        } else if ((i2 & 196608) == 0) {
            i5 |= composerK.changed(modifier3) ? 131072 : 65536;
        }
        if ((i2 & 1572864) == 0) {
            // When bit 2097152 is set, painter is compared by instance rather than by equality.
            i5 |= ((i2 & 2097152) == 0 ? composerK.changed(painter) : composerK.changedInstance(painter)) ? 1048576 : 524288;
        }
        if ((i2 & 12582912) == 0) {
            i5 |= composerK.changedLong(j) ? 8388608 : 4194304;
        }
        int i9 = i4 & 256;
        if (i9 != 0) {
            i5 |= 100663296;
        } else if ((i2 & 100663296) == 0) {
            i5 |= composerK.changedFloat(f2) ? 67108864 : 33554432;
        }
        int i10 = i4 & 512;
        if (i10 != 0) {
            i5 |= 805306368;
        } else if ((i2 & 805306368) == 0) {
            i5 |= composerK.changedFloat(f3) ? 536870912 : 268435456;
        }
        // The second flag word restarts its slot numbering, so j2 uses mask 6 and j3 mask 48
        // within i3.
        if ((i3 & 6) == 0) {
            i6 = i3 | (composerK.changedLong(j2) ? 4 : 2);
        }
        if ((i3 & 48) == 0) {
            i6 |= composerK.changedLong(j3) ? 32 : 16;
        }
        int i11 = i4 & 4096;
        if (i11 != 0) {
            i6 |= 384;
        } else if ((i3 & 384) == 0) {
            i6 |= composerK.changedFloat(f4) ? 256 : 128;
        }
        int i12 = i4 & 8192;
        if (i12 != 0) {
            i6 |= 3072;
        } else if ((i3 & 3072) == 0) {
            i6 |= composerK.changedFloat(f5) ? 2048 : 1024;
        }
        int i13 = i4 & 16384;
        if (i13 != 0) {
            i6 |= 24576;
        } else if ((i3 & 24576) == 0) {
            i6 |= composerK.changedFloat(f6) ? 16384 : 8192;
        }
        // The body is skipped only when both flag words show every parameter unchanged and no
        // forced run.
        if (composerK.shouldExecute((i5 & 306783379) != 306783378 || (i6 & 9363) != 9362, i5 & 1)) {
            if (i7 != 0) {
                f = DpValue.of(0.0f);
            }
            if (i8 != 0) {
                modifier4 = Modifier3.INSTANCE;
            } else {
                modifier4 = modifier3;
            }
            if (i9 != 0) {
                f2 = DpValue.of(16.0f);
            }
            if (i10 != 0) {
                f3 = DpValue.of(270.0f);
            }
            if (i11 != 0) {
                f4 = DpValue.of(4.0f);
            }
            if (i12 != 0) {
                f5 = DpValue.of(0.0f);
            }
            if (i13 != 0) {
                f6 = DpValue.of(12.0f);
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(938002536, i5, i6, "uz.click.evo.designsystem.components.jit.JitInfoTooltipIcon (JitToolTip.kt:172)");
            }
            Object objI = composerK.rememberedValue();
            Composer2.Companion companion = Composer2.INSTANCE;
            if (objI == companion.getEmpty()) {
                // Bounds start at all zeros and are written only by onIconPositioned.
                objI = ComposeStateHelper.mutableStateOf(new AnchorBounds(0, 0, 0, 0), null, 2, null);
                composerK.updateRememberedValue(objI);
            }
            final MutableValueHolder2 valueHolder2 = (MutableValueHolder2) objI;
            ScreenDensity density = (ScreenDensity) composerK.consume(CompositionLocals2.getLocalDensity());
            LayoutDirectionKind layoutDirection = (LayoutDirectionKind) composerK.consume(CompositionLocals2.getLocalLayoutDirection());
            // The pixel offset is recomputed only when density or f changes; for example, f = 10
            // dp at density 2 gives 20 px.
            boolean zZ = composerK.changed(density) | (i5 & 896) == 256;
            Object objI2 = composerK.rememberedValue();
            if (zZ || objI2 == companion.getEmpty()) {
                objI2 = Integer.valueOf(MathUtils.roundToInt(density.toPx(f)));
                composerK.updateRememberedValue(objI2);
            }
            int iIntValue = ((Number) objI2).intValue();
            // Continuing the example with i = 50: left-to-right layout yields an anchor of 30,
            // right-to-left yields 70.
            if (layoutDirection == LayoutDirectionKind.Ltr) {
                iIntValue = -iIntValue;
            }
            float fM6 = DpValue.of(6.0f);
            // Symmetric padding of 4 dp and 6 dp enlarges the tap target around the icon.
            Modifier3 modifierN = Paddings.paddingSymmetric(modifier4, DpValue.of(4.0f), fM6);
            Object objI3 = composerK.rememberedValue();
            if (objI3 == companion.getEmpty()) {
                objI3 = InteractionSourceFactory.create();
                composerK.updateRememberedValue(objI3);
            }
            InteractionSourceHandle interactionSource = (InteractionSourceHandle) objI3;
            // i14 is the callback's slot, and 16384 means the callback changed, so both lambdas
            // that capture it are rebuilt.
            int i14 = i5 & 57344;
            boolean z2 = i14 == 16384;
            Object objI4 = composerK.rememberedValue();
            if (z2 || objI4 == companion.getEmpty()) {
                objI4 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return JitToolTipKt.showBubble(onVisibilityChange);
                    }
                };
                composerK.updateRememberedValue(objI4);
            }
            // A tap only reports true through the callback; the caller owns the visibility state.
            Modifier3 modifier3F = ClickableKt2.clickable(modifierN, interactionSource, null, false, null, null, (Function0) objI4, 28, null);
            // The positioning callback captures only the stable bounds holder, so it is created
            // once.
            Object objI5 = composerK.rememberedValue();
            if (objI5 == companion.getEmpty()) {
                objI5 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return JitToolTipKt.onIconPositioned(valueHolder2, (LayoutCoords) obj);
                    }
                };
                composerK.updateRememberedValue(objI5);
            }
            Modifier3 modifier3OnPositioned = PositionModifiers.onPositioned(modifier3F, (Function1) objI5);
            LayoutPolicy measurePolicyH = BoxLayouts.boxMeasurePolicy(Alignment2.INSTANCE.getCenter(), false);
            int iHashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            LocalValuesMap locals = composerK.getCurrentCompositionLocalMap();
            Modifier3 modifierE = ModifierMaterializer.materialize(composerK, modifier3OnPositioned);
            NodeApplier.Companion companion2 = NodeApplier.INSTANCE;
            Function0 fb = companion2.getConstructor();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startReusableNode();
            if (composerK.getInserting()) {
                composerK.createNode(fb);
            } else {
                composerK.useNode();
            }
            Composer2 composer2B = StateUtils.beginUpdate(composerK);
            StateUtils.set(composer2B, measurePolicyH, companion2.getSetMeasurePolicy());
            StateUtils.set(composer2B, locals, companion2.getSetLocalValues());
            StateUtils.set(composer2B, iHashCode, companion2.getSetCompositeKeyHash());
            StateUtils.reconcile(composer2B, companion2.getInitBlock());
            StateUtils.set(composer2B, modifierE, companion2.getSetModifier());
            BoxScopeHolder boxScopeInstance = BoxScopeHolder.INSTANCE;
            // (i5 >> 18) & 14 moves painter's slot to slot 0 and (i5 >> 12) & 7168 moves j's slot
            // to the icon's tint slot 3; 48 marks the null description static.
            IconView.draw(painter, null, SizeModifiers.squareSize(Modifier3.INSTANCE, f2), j, composerK, IconPainter.STABILITY | 48 | ((i5 >> 18) & 14) | ((i5 >> 12) & 7168), 0);
            composerK.endNode();
            // The size check keeps the popup hidden until onIconPositioned has stored real bounds,
            // because the state starts at all zeros.
            if (z && getBubbleSize(valueHolder2).getWidth() > 0 && getBubbleSize(valueHolder2).getHeight() > 0) {
                // The shown and hidden branches use different replace-group keys, so the composer
                // keeps their contents apart.
                composerK.startReplaceGroup(977952988);
                AnchorBounds bubbleSize = getBubbleSize(valueHolder2);
                boolean z3 = (i5 & 112) == 32;
                // The placement is rebuilt when f6, the bounds, i, f4, f5, the pixel offset or the
                // density changes.
                boolean z4 = (i6 & 57344) == 16384
                        | (composerK.changed(bubbleSize) | z3 | (i6 & 896) == 256 | (i6 & 7168) == 2048) | composerK.changedInt(iIntValue)
                        | composerK.changed(density);
                Object objI6 = composerK.rememberedValue();
                if (z4 || objI6 == companion.getEmpty()) {
                    // The anchor is i plus the signed offset, and f4 to f6 are rounded to pixels
                    // at the current density.
                    objI6 = new TooltipPlacement(i + iIntValue, density.roundToPx(f4), density.roundToPx(f5), density.roundToPx(f6), getBubbleSize(valueHolder2));
                    composerK.updateRememberedValue(objI6);
                }
                final TooltipPlacement anchorPos = (TooltipPlacement) objI6;
                boolean z5 = i14 == 16384;
                Object objI7 = composerK.rememberedValue();
                if (z5 || objI7 == companion.getEmpty()) {
                    // Dismissing the popup reports false through the same callback.
                    objI7 = new Function0() {
                        @Override
                        public final Object invoke() {
                            return JitToolTipKt.hideBubble(onVisibilityChange);
                        }
                    };
                    composerK.updateRememberedValue(objI7);
                }
                Function0 function0 = (Function0) objI7;
                ConnectionOptions connectionOptions = new ConnectionOptions(true, true, true, false, false, 16, null);
                final float f12 = f3;
                // The content lambda captures text, the placement, the bubble width and both
                // colors, and draws the bubble through tooltipBubbleContent.
                TooltipPopup.show(anchorPos, function0, connectionOptions, ComposableLambdas.rememberComposableLambda(-1750634399, true, new Function2() {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        return JitToolTipKt.tooltipBubbleContent(text, anchorPos, f12, j2, j3, (Composer2) obj, ((Integer) obj2).intValue());
                    }
                }, composerK, 54), composerK, 3456, 0);
            } else {
                composerK.startReplaceGroup(971182650);
            }
            composerK.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
            // When the body is skipped, the caller's modifier is kept so the restart lambda
            // replays it.
            modifier4 = modifier3;
        }
        ScopeUpdater scopeUpdateScopeP = composerK.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            final float f16 = f;
            final Modifier3 modifier37 = modifier4;
            final float f17 = f2;
            final float f18 = f3;
            final float f19 = f4;
            final float f20 = f5;
            final float f21 = f6;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return JitToolTipKt.updateInfoTooltipIcon(text, i, f16, z, onVisibilityChange, modifier37, painter, j, f17, f18, j2, j3, f19, f20, f21, i2, i3, i4, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Tap handler; it asks the owner to show the bubble.
     */
    public static final Unit showBubble(Function1 function1) {
        function1.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /**
     * Stores the icon's rounded root-space left, top, right and bottom edges; for example, 10.4,
     * 20.6, 34.3 and 44.7 are stored as 10, 21, 34 and 45.
     */
    public static final Unit onIconPositioned(MutableValueHolder2 mutableValueHolder2, LayoutCoords it) {
        FloatRect floatRectCalculateBoundsInRootWithDefaults = LayoutBoundsKt.calculateBoundsInRootWithDefaults(it, false, 1, null);
        setBubbleSize(mutableValueHolder2, new AnchorBounds(MathUtils.roundToInt(floatRectCalculateBoundsInRootWithDefaults.getLeft()), MathUtils.roundToInt(floatRectCalculateBoundsInRootWithDefaults.getTop()), MathUtils.roundToInt(floatRectCalculateBoundsInRootWithDefaults.getRight()), MathUtils.roundToInt(floatRectCalculateBoundsInRootWithDefaults.getBottom())));
        return Unit.INSTANCE;
    }

    /**
     * Dismiss handler; it asks the owner to hide the bubble.
     */
    public static final Unit hideBubble(Function1 function1) {
        function1.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /**
     * Popup content. It draws blueTooltipBubble with the placement's anchor offset as the caret
     * position. Changed flags of 0 leave every parameter to be compared, and mask 992 defaults the
     * shape, padding, caret width, caret height and overlap.
     */
    public static Unit tooltipBubbleContent(String str, TooltipPlacement tooltipPlacement, float f, long j, long j2, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1750634399, i, -1, "uz.click.evo.designsystem.components.jit.JitInfoTooltipIcon.<anonymous> (JitToolTip.kt:226)");
            }
            blueTooltipBubble(str, tooltipPlacement.getAnchorOffset(), f, j, j2, null, null, 0.0f, 0.0f, 0.0f, composer2, 0, 992);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point; it sets the force bit on the flags and keeps the defaults mask i3.
     */
    public static Unit updateJitInfoTooltipIcon(String str, int i, float f, Modifier3 modifier3, IconPainter painter, long j, float f2, float f3, long j2, long j3, int i2, int i3, Composer2 composer2, int i4) {
        jitInfoTooltipIcon(str, i, f, modifier3, painter, j, f2, f3, j2, j3, composer2, ChangedFlags.updateChangedFlags(i2 | 1), i3);
        return Unit.INSTANCE;
    }

    public static Unit updateInfoTooltipIcon(String str, int i, float f, boolean z, Function1 function1, Modifier3 modifier3, IconPainter painter, long j, float f2, float f3, long j2, long j3, float f4, float f5, float f6, int i2, int i3, int i4, Composer2 composer2, int i5) {
        // Only the first flag word gets the force bit; the second word goes through
        // updateChangedFlags without it.
        infoTooltipIcon(str, i, f, z, function1, modifier3, painter, j, f2, f3, j2, j3, f4, f5, f6, composer2, ChangedFlags.updateChangedFlags(i2 | 1), ChangedFlags.updateChangedFlags(i3), i4);
        return Unit.INSTANCE;
    }

    public static Unit updateBlueTooltipBubble(String str, int i, float f, long j, long j2, ShapeSpec shape, PaddingValues2 paddingValues2, float f2, float f3, float f4, int i2, int i3, Composer2 composer2, int i4) {
        // Restart entry point; the resolved shape, padding and caret sizes captured by the lambda
        // are passed back in with the original defaults mask.
        blueTooltipBubble(str, i, f, j, j2, shape, paddingValues2, f2, f3, f4, composer2, ChangedFlags.updateChangedFlags(i2 | 1), i3);
        return Unit.INSTANCE;
    }
}
