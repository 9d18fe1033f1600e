/*
 * Composes a clickable cell button row: a 24 dp icon box, a title with an optional subtitle under
 * it, and an optional trailing slot. The row is 56 dp high without a subtitle and 66 dp with one.
 * CellButtonSmall is the restart entry and forwards to CellButtonSmallImpl. The Impl folds
 * argument changes into a bitmask, fills defaults, remembers an interaction source and a height
 * state, and composes CellButtonSmallContent under a content-color provider.
 * CellButtonSmallContent lays out the row and nests CellButtonSmallIcon. Afterwards the Impl
 * registers a restart lambda that calls CellButtonSmall again with the resolved arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class CellButtonSmallKt {
    /**
     * Heights are built with Dp.h. SmallHeight is chosen when the subtitle is null and LargeHeight
     * otherwise.
     */
    public static final float SmallHeight = Dp.h(56.0F);
    public static final float LargeHeight = Dp.h(66.0F);

    /**
     * Restart entry point: ORs 1 into the caller flags and passes the result through
     * ChangedFlags.a before forwarding. i2 is passed through unchanged.
     */
    public static Unit CellButtonSmall(String str, Modifier3 modifier3, Function3 function3, TextStyle2 textStyle2, String str2, Function2 function2, Function0 function0, int i, int i2, Composer2 composer2, int i3) {
        CellButtonSmallImpl(str, modifier3, function3, textStyle2, str2, function2, function0, composer2, ChangedFlags.a(i | 1), i2);
        return Unit.a;
    }

    /**
     * i packs three bits per argument in call order: 6 for str, 48 for modifier3, 384 for
     * function3, 3072 for textStyle2, 24576 for str2, 196608 for function2 and 1572864 for
     * function0. i2 has one bit per defaultable argument (2, 4, 8, 16, 32). When a slot of i is
     * zero, it is filled here by comparing the argument through the composer: the higher bit of
     * the slot means changed and the lower bit means unchanged.
     */
    public static final void CellButtonSmallImpl(String str, Modifier3 modifier3, Function3 function3, TextStyle2 textStyle2, String str2, Function2 function2, Function0 function0, Composer2 composer2, int i, int i2) {
        int i3 = i;
        // Opens the group under key -1785401756, the same key that tags the trace call below.
        Composer2 composerK = composer2.k(-1785401756);
        if ((i & 6) == 0) {
            i3 = (composerK.Z(str) ? 4 : 2) | i;
        }
        // A defaulted argument gets both slot bits, for example 48, without being compared, since
        // its value is replaced below.
        int modifierDefault = i2 & 2;
        Modifier3 modifier32 = modifier3;
        if (modifierDefault != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerK.Z(modifier3) ? 32 : 16;
        }
        int iconDefault = i2 & 4;
        Function3 icon = function3;
        if (iconDefault != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composerK.K(function3) ? 256 : 128;
        }
        TextStyle2 appTypo = textStyle2;
        if ((i & 3072) == 0) {
            // textStyle2 is compared only when it is not defaulted. A defaulted style reads as
            // unchanged (1024) here, and its slot is cleared once the default has been taken.
            i3 |= (i2 & 8) == 0 && composerK.Z(textStyle2) ? 2048 : 1024;
        }
        int subtitleDefault = i2 & 16;
        String subtitle = str2;
        if (subtitleDefault != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= composerK.Z(str2) ? 16384 : 8192;
        }
        int trailingDefault = i2 & 32;
        Function2 trailing = function2;
        if (trailingDefault != 0) {
            i3 |= 196608;
        } else if ((i & 196608) == 0) {
            i3 |= composerK.K(function2) ? 131072 : 65536;
        }
        if ((i & 1572864) == 0) {
            i3 |= composerK.K(function0) ? 1048576 : 524288;
        }
        // 599186 is the unchanged bit of all seven slots (2+16+128+1024+8192+65536+524288). The
        // mask 599187 adds bit 0. So the first test is false only when every slot reads unchanged
        // and bit 0 is clear, in which case the else branch calls Q() to skip the body. A
        // defaulted slot such as 48 masks to 16 and still reads unchanged.
        if (composerK.t((i3 & 599187) != 599186, i3 & 1)) {
            composerK.L();
            // When bit 0 is set and S() is false, defaults are not recomputed and every argument
            // stays as passed. On a restart these are the values resolved earlier.
            if ((i & 1) != 0 && !composerK.S()) {
                composerK.Q();
                if ((i2 & 8) != 0) {
                    // -7169 is the complement of 7168 (1024+2048+4096), so this wipes the whole
                    // textStyle slot.
                    i3 &= -7169;
                }
            } else {
                // Fresh defaults: the empty Modifier3.Companion, the icon from IconDefaults, the
                // theme typography style c(), and null for the subtitle and the trailing slot.
                if (modifierDefault != 0) {
                    modifier32 = Modifier3.Companion;
                }
                if (iconDefault != 0) {
                    icon = IconDefaults.INSTANCE.d();
                }
                if ((i2 & 8) != 0) {
                    appTypo = ThemeAliasKt.getAppTypo(composerK, 0).c();
                    i3 &= -7169;
                }
                if (subtitleDefault != 0) {
                    subtitle = null;
                }
                if (trailingDefault != 0) {
                    trailing = null;
                }
            }
            composerK.C();
            if (ComposerTracing.j()) {
                ComposerTracing.m(-1785401756, i3, -1, "uz.click.evo.designsystem.components.button.cellbutton.CellButtonSmall (CellButtonSmall.kt:58)");
            }
            // I() returns the aVar.a() sentinel only while the slot is empty, so the interaction
            // source is created once, stored with z, and then shared by the click handling on
            // every recomposition.
            Object objI = composerK.I();
            Composer2.Companion aVar = Composer2.ComposerKey;
            if (objI == aVar.a()) {
                objI = InteractionSourceFactory.a();
                composerK.z(objI);
            }
            final MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) objI;
            // The height state is recreated when the subtitle argument changes
            boolean subtitleChanged = (i3 & 57344) == 16384;
            // Example: a changed str2 marks its slot 16384, so the state is rebuilt as 66 dp when
            // str2 is non-null and 56 dp when it is null. A defaulted subtitle reads 24576 under
            // mask 57344 and never counts as changed here.
            Object objI2 = composerK.I();
            if (subtitleChanged || objI2 == aVar.a()) {
                objI2 = ComposeStateHelper.i(Dp.e(subtitle == null ? SmallHeight : LargeHeight), null, 2, null);
                composerK.z(objI2);
            }
            final MutableValueHolder2 mutableValueHolder2 = (MutableValueHolder2) objI2;
            // Effectively final copies let the lambdas below capture the resolved values.
            final Modifier3 modifier33 = modifier32;
            final Function2 function22 = trailing;
            final Function3 function32 = icon;
            final TextStyle2 textStyle22 = appTypo;
            final String subtitle2 = subtitle;
            // The content is a remembered composable lambda under key 985985444. It is composed
            // with LocalContentColor provided from ThemeSpacing.e.
            SurfaceComposables.c(LocalContentColor.a().d(Color2.box(ThemeSpacing.INSTANCE.e(composerK, 6))), ComposableLambdaKt.rememberComposableLambda(985985444, true, (Function2) (composer, changed) -> CellButtonSmallContent(modifier33, mutableInteractionSource, function0, mutableValueHolder2, function22, function32, str, textStyle22, subtitle2, (Composer2) composer, (Integer) changed), composerK, 54), composerK, MaterialDefaults.i | 48);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composerK.Q();
        }
        // When p() yields a scope, the lambda registered on it recomposes by calling
        // CellButtonSmall with the resolved arguments and the original i and i2.
        ScopeUpdateScope scopeUpdateScopeP = composerK.p();
        if (scopeUpdateScopeP != null) {
            final Modifier3 modifier34 = modifier32;
            final Function3 function33 = icon;
            final TextStyle2 textStyle23 = appTypo;
            final String str4 = subtitle;
            final Function2 function23 = trailing;
            scopeUpdateScopeP.a((composer, changed) -> CellButtonSmall(str, modifier34, function33, textStyle23, str4, function23, function0, i, i2, (Composer2) composer, (Integer) changed));
        }
    }

    /**
     * Reads the Dp held by the height state and unwraps it to a float with m().
     */
    public static final float getCurrentHeight(MutableValueHolder2 mutableValueHolder2) {
        return ((Dp) mutableValueHolder2.getValue()).m();
    }

    /**
     * Body of the remembered lambda. Only the low two bits of i are tested, and the test passed to
     * t is false only when (i & 3) is exactly 2. The body emits a row node whose modifier chain
     * starts from the caller's modifier.
     */
    public static Unit CellButtonSmallContent(Modifier3 modifier3, MutableInteractionSource mutableInteractionSource, Function0 function0, MutableValueHolder2 mutableValueHolder2, Function2 function2, Function3 function3, String str, TextStyle2 textStyle2, String str2, Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(985985444, i, -1, "uz.click.evo.designsystem.components.button.cellbutton.CellButtonSmall.<anonymous> (CellButtonSmall.kt:68)");
            }
            Modifier3.Companion companion = Modifier3.Companion;
            Modifier3 modifierThen = companion.then(modifier3);
            Object objI = composer2.I();
            if (objI == Composer2.ComposerKey.a()) {
                // The semantics block is remembered on first composition, so the same Function1 is
                // reused afterwards.
                objI = (Function1) receiver -> applyRole((ScreenState4) receiver);
                composer2.z(objI);
            }
            // Chain order: the caller's modifier, semantics with applyRole, SizeModifiers.h, the
            // stored height through SizeModifiers.k, then BorderKt.a with the app shape d().
            Modifier3 modifierA = BorderKt.a(SizeModifiers.k(SizeModifiers.h(SemanticsModifiers.d(modifierThen, false, (Function1) objI, 1, null), 0.0F, 1, null), getCurrentHeight(mutableValueHolder2), 0.0F, 2, null), ThemeAliasKt.getAppShape(composer2, 0).d());
            ThemeSpacing themeSpacing = ThemeSpacing.INSTANCE;
            // Next come a background from ThemeSpacing.d, the click with the shared interaction
            // source, a ripple and function0 as the action, and finally two 12 dp padding values.
            Modifier3 modifierN = PaddingKt.n(ClickableKt2.l(BackgroundKt.d(modifierA, themeSpacing.d(composer2, 6), null, 2, null), mutableInteractionSource, RippleDefaults.c(false, 0.0F, 0L, 7, null), false, null, null, function0, 28, null), Dp.h(12.0F), Dp.h(12.0F));
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.Companion;
            Alignment2.Vertical alignmentVertical = alignmentCompanion.i();
            Arrangement arrangement = Arrangement.INSTANCE;
            // Row measure policy from arrangement l() and vertical alignment i(). Children are
            // emitted between N() and the matching B() near the end.
            MeasurePolicy measurePolicyB = BoxLayout.b(arrangement.l(), alignmentVertical, composer2, 48);
            int iHashCode = Long.hashCode(CompositionKeys.b(composer2, 0));
            CompositionLocalMap compositionLocalMapW = composer2.w();
            Modifier3 modifierE = ComposedModifierKt.e(composer2, modifierN);
            NodeApplier.Companion nodeApplier = NodeApplier.Companion;
            Function0 nodeProvider = nodeApplier.getNodeProvider();
            if (composer2.o() == null) {
                CompositionKeys.d();
            }
            // N() starts the node. The node is created through the node provider while the
            // composer is inserting, and y() reuses the existing node otherwise.
            composer2.N();
            if (composer2.i()) {
                composer2.P(nodeProvider);
            } else {
                composer2.y();
            }
            Composer2 composerIdentity = StateUtils.identity(composer2);
            StateUtils.setIfChanged(composerIdentity, measurePolicyB, nodeApplier.getLayoutDirectionSetter());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapW, nodeApplier.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity, iHashCode, nodeApplier.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity, nodeApplier.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity, modifierE, nodeApplier.getViewConfigSetter());
            RowScopeImpl rowScopeImpl = RowScopeImpl.INSTANCE;
            // The icon slot is composed with LocalContentColor set to the normal background of
            // PrimaryButtonColors.
            MaterialDefaults providedColor = LocalContentColor.a().d(Color2.box(PrimaryButtonColors.INSTANCE.getNormalBg(composer2, 6)));
            ComposableBlock iconContent = ComposableLambdaKt.rememberComposableLambda(305586176, true, (Function2) (composer, changed) -> CellButtonSmallIcon(function3, (Composer2) composer, (Integer) changed), composer2, 54);
            int i3 = MaterialDefaults.i;
            SurfaceComposables.c(providedColor, iconContent, composer2, i3 | 48);
            // A 12 dp spacer separates the icon from the text.
            SpacerKt2.a(SizeModifiers.x(companion, Dp.h(12.0F)), composer2, 6);
            // Weight 1 lets the text column take the remaining width, so the trailing slot sits at
            // the row end.
            Modifier3 modifierWeight = RowScope.b(rowScopeImpl, companion, 1.0F, false, 2, null);
            MeasurePolicy measurePolicyA = BoxKt2.a(arrangement.m(), alignmentCompanion.k(), composer2, 0);
            int iHashCode2 = Long.hashCode(CompositionKeys.b(composer2, 0));
            CompositionLocalMap compositionLocalMapW2 = composer2.w();
            Modifier3 modifierE2 = ComposedModifierKt.e(composer2, modifierWeight);
            Function0 nodeProvider2 = nodeApplier.getNodeProvider();
            if (composer2.o() == null) {
                CompositionKeys.d();
            }
            composer2.N();
            if (composer2.i()) {
                composer2.P(nodeProvider2);
            } else {
                composer2.y();
            }
            Composer2 composerIdentity2 = StateUtils.identity(composer2);
            StateUtils.setIfChanged(composerIdentity2, measurePolicyA, nodeApplier.getLayoutDirectionSetter());
            StateUtils.setIfChanged(composerIdentity2, compositionLocalMapW2, nodeApplier.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity2, iHashCode2, nodeApplier.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity2, nodeApplier.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity2, modifierE2, nodeApplier.getViewConfigSetter());
            WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.instance;
            // The title uses the passed style and the ThemeSpacing.e color. 65530 has every bit
            // set except 0 and 2, the positions of the text and color arguments.
            Text.b(str, null, themeSpacing.e(composer2, 6), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer2, 0, 0, 65530);
            // The two branches use different group keys, so adding or removing the subtitle swaps
            // the group instead of reusing it.
            if (str2 != null) {
                composer2.a0(114486206);
                SpacerKt2.a(SizeModifiers.i(companion, Dp.h(4.0F)), composer2, 6);
                TextStyle2 subtitleStyle = ThemeAliasKt.getAppTypo(composer2, 0).e();
                Text.b(str2, null, themeSpacing.c(composer2, 6), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer2, 0, 0, 65530);
            } else {
                composer2.a0(110439032);
            }
            // U() closes the subtitle group, then B() closes the text column node.
            composer2.U();
            composer2.B();
            // Trailing content is composed under the app color only when it is non-null. Each
            // branch gets its own group key.
            if (function2 == null) {
                composer2.a0(1086853130);
            } else {
                composer2.a0(1086853131);
                SurfaceComposables.c(LocalContentColor.a().d(Color2.box(ThemeAliasKt.getAppColor(composer2, 0).c().g())), function2, composer2, i3);
            }
            // Closes the trailing group and then the row node, mirroring the order in which they
            // were opened.
            composer2.U();
            composer2.B();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }

    /**
     * Semantics receiver that assigns Role.b.a() through FocusPropertiesSetter.l0.
     * CellButtonSmallContent remembers it.
     */
    public static final Unit applyRole(ScreenState4 screenState4) {
        FocusPropertiesSetter.l0(screenState4, Role.b.a());
        return Unit.a;
    }

    /**
     * Builds a fixed 24 dp box with alignment o(). The caller's icon content runs in
     * BoxScopeInstance with flags 6, and B() closes the box node after it.
     */
    public static final Unit CellButtonSmallIcon(Function3 function3, Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(305586176, i, -1, "uz.click.evo.designsystem.components.button.cellbutton.CellButtonSmall.<anonymous>.<anonymous>.<anonymous> (CellButtonSmall.kt:87)");
            }
            Modifier3 modifierT = SizeModifiers.t(Modifier3.Companion, Dp.h(24.0F));
            MeasurePolicy measurePolicyH = BoxKt.h(Alignment2.Companion.o(), false);
            int iHashCode = Long.hashCode(CompositionKeys.b(composer2, 0));
            CompositionLocalMap compositionLocalMapW = composer2.w();
            Modifier3 modifierE = ComposedModifierKt.e(composer2, modifierT);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeProvider = companion.getNodeProvider();
            if (composer2.o() == null) {
                CompositionKeys.d();
            }
            composer2.N();
            if (composer2.i()) {
                composer2.P(nodeProvider);
            } else {
                composer2.y();
            }
            Composer2 composerIdentity = StateUtils.identity(composer2);
            StateUtils.setIfChanged(composerIdentity, measurePolicyH, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapW, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity, iHashCode, companion.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity, modifierE, companion.getViewConfigSetter());
            function3.invoke(BoxScopeInstance.INSTANCE, composer2, 6);
            composer2.B();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.a;
    }
}
