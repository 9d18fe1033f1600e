/*
 * Builds a bottom sheet through composer calls, with title and description from string resources
 * and a body rendered by SmpHideOnboardingContent: a thin divider-colored line, an image and a
 * full-width confirm button. SmpHideOnboardingBottomSheet hands onConfirm both to the sheet and,
 * through a remembered lambda, to the content. Each composable opens a restart group, may skip its
 * body when the change bits say onConfirm is unchanged, and on closing registers an update lambda
 * that calls the same function again with the stored arguments.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class SmpHideOnboardingBottomSheetKt {

    /**
     * The changed argument carries the caller's change bits for onConfirm; the function reads and
     * extends them before deciding whether to run its body.
     */
    public static final void SmpHideOnboardingBottomSheet(final Function0 onConfirm, Composer2 composer, final int changed) {
        Composer2 composerStartRestartGroup = composer.startRestartGroup(1458681432);
        int i = changed;
        // Mask 6 covers the two bits describing onConfirm; when both are clear the composer is
        // asked directly, setting 4 if the callback changed and 2 if it did not.
        if ((changed & 6) == 0) {
            i |= composerStartRestartGroup.changed(onConfirm) ? 4 : 2;
        }
        // Example: changed 0 with an unchanged onConfirm gives i = 2, so the first argument is
        // false; with a changed onConfirm i = 4 and it is true. The second argument, i & 1, is the
        // bit the update lambdas set.
        if (!composerStartRestartGroup.shouldExecute((i & 3) != 2, i & 1)) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // Trace start and end are each guarded by the same isTraceInProgress check, so they
            // bracket the body as a pair.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1458681432, i, -1, "uz.click.evo.screens.smp.hiddenevents.dialogs.SmpHideOnboardingBottomSheet (SmpHideOnboardingBottomSheet.kt:29)");
            }
            String strStringResource = StringResources2.stringResource(SdkResourceIds.hideOnboardingTitle, composerStartRestartGroup, 0);
            String strStringResource2 = StringResources2.stringResource(SdkResourceIds.hideOnboardingDescription, composerStartRestartGroup, 0);
            // The shift moves onConfirm's bits 1 to 3 of i up to bits 16 to 18 (mask 458752), the
            // position matching onConfirm's place as the sheet's sixth argument.
            AppBottomSheetKt.appBottomSheet(null, strStringResource, false, strStringResource2, false, onConfirm, null, null, false, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(352044784, true,
                            (Function3) (scope, composer2, flags) -> bottomSheetContent(onConfirm, (WeightModifier) scope, (Composer2) composer2, (Integer) flags),
                            composerStartRestartGroup, 54),
                    composerStartRestartGroup, ((i << 15) & 458752) | 12582912, 48, 1877);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        // When a scope is returned, the registered lambda re-runs this function with the same
        // onConfirm and the original changed value.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, flags) -> bottomSheetUpdate(onConfirm, changed, composer2, flags));
        }
    }

    /**
     * Lays out the body in order: line, image, then a row holding the confirm button; the
     * change-bit handling matches the sheet function above.
     */
    public static final void SmpHideOnboardingContent(final Function0 onConfirm, Composer2 composer, final int changed) {
        int i;
        Composer2 composerStartRestartGroup = composer.startRestartGroup(1146336925);
        if ((changed & 6) == 0) {
            i = (composerStartRestartGroup.changed(onConfirm) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if (!composerStartRestartGroup.shouldExecute((i & 3) != 2, i & 1)) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1146336925, i, -1, "uz.click.evo.screens.smp.hiddenevents.dialogs.SmpHideOnboardingContent (SmpHideOnboardingBottomSheet.kt:43)");
            }
            Modifier3.Companion companion = Modifier3.Companion;
            // One dp high full-width line at the top of the content
            BoxKt.Box(SizeModifiers.fillMaxHeight(Backgrounds.background$default(PaddingKt.padding$default(SizeModifiers.fillMaxWidthDefault$default(companion, 0.0F, 1, null), AppTheme.getAppPadding(composerStartRestartGroup, 0).getHorizontal(), 0.0F, 2, null), AppTheme.getAppColors(composerStartRestartGroup, 0).getPalette().getDivider(), null, 2, null), Dp.constructorImpl(1.0F)), composerStartRestartGroup, 0);
            ImageKt.imageCore(PainterResources.painterResource(ResourceIds14.hideOnboardingImage, composerStartRestartGroup, 0), null, SizeModifiers.fillMaxHeight(PaddingKt.padding(SizeModifiers.fillMaxWidthDefault$default(companion, 0.0F, 1, null), AppTheme.getAppPadding(composerStartRestartGroup, 0).getVertical(), AppTheme.getAppPadding(composerStartRestartGroup, 0).getBottom()), Dp.constructorImpl(168.0F)), null, ContentScale.INSTANCE.getFit(), 0.0F, null, composerStartRestartGroup, PainterFlags.stable | 0x6030, 104);
            // The row modifier uses mask 5 (the 1 and 4 bits) so the first and third side values
            // fall back to defaults while the top and bottom sides take the theme's top and
            // vertical padding.
            Modifier3 modifier3PaddingFrom = PaddingKt.paddingSides$default(PaddingKt.padding$default(SizeModifiers.fillMaxWidthDefault$default(companion, 0.0F, 1, null), AppTheme.getAppPadding(composerStartRestartGroup, 0).getVertical(), 0.0F, 2, null), 0.0F, AppTheme.getAppPadding(composerStartRestartGroup, 0).getTop(), 0.0F, AppTheme.getAppPadding(composerStartRestartGroup, 0).getVertical(), 5, null);
            MeasurePolicy measurePolicyRow = BoxKt2.row(Arrangement.INSTANCE.getHorizontal(), Alignment.INSTANCE.getVertical(), composerStartRestartGroup, 0);
            // The long composite key hash is folded to an int with Long.hashCode before being
            // stored on the node.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composerStartRestartGroup, modifier3PaddingFrom);
            NodeApplier.Companion companion3 = NodeApplier.Companion;
            Function0 constructor = companion3.getNodeProvider();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first insertion a node is built from the provider; on later passes the existing
            // node is reused, so the setters below must work in both cases.
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 nodeComposer = StateUtils.constructorImpl(composerStartRestartGroup);
            StateUtils.setIfChanged(nodeComposer, measurePolicyRow, companion3.getLayoutDirectionSetter());
            StateUtils.setIfChanged(nodeComposer, currentCompositionLocalMap, companion3.getMeasurePolicySetter());
            StateUtils.setIfChanged(nodeComposer, currentCompositeKeyHash, companion3.getZIndexSetter());
            StateUtils.applyOnce(nodeComposer, companion3.getSetupAction());
            StateUtils.setIfChanged(nodeComposer, modifier3Materialize, companion3.getViewConfigSetter());
            WeightModifierInstance scope = WeightModifierInstance.INSTANCE;
            String strStringResource = StringResources2.stringResource(SdkResourceIds.hideOnboardingConfirm, composerStartRestartGroup, 0);
            // (i << 3) & 112 moves onConfirm's bits 1 to 3 into bits 4 to 6, its slot as the
            // button's second argument; the test tag lets UI tests locate the button.
            AppButtonKt.appButton(strStringResource, onConfirm, TagModifiers.testTag(SizeModifiers.fillMaxWidthDefault$default(companion, 0.0F, 1, null), "confirm_btn"), null, null, false, false, null, 0.0F, null, 0, composerStartRestartGroup, ((i << 3) & 112) | 384, 0, 2040);
            // Closes the node opened by startNode; the row's children must be emitted between the
            // two calls.
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, flags) -> onboardingContentUpdate(onConfirm, changed, composer2, flags));
        }
    }

    /**
     * Body lambda for the sheet: mask 17 checks bits 0 and 4, so i = 16 skips while i = 17 or 0
     * runs; the content is called with changed 0 so it re-checks onConfirm itself.
     */
    public static Unit bottomSheetContent(Function0 function0, WeightModifier weightModifier, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(352044784, i, -1, "uz.click.evo.screens.smp.hiddenevents.dialogs.SmpHideOnboardingBottomSheet.<anonymous> (SmpHideOnboardingBottomSheet.kt:36)");
            }
            SmpHideOnboardingContent(function0, composer2, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * ORs 1 into the stored changed value, setting the bit that shouldExecute receives as i & 1 on
     * the next call.
     */
    public static Unit bottomSheetUpdate(Function0 function0, int i, Composer2 composer2, int i2) {
        SmpHideOnboardingBottomSheet(function0, composer2, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Same re-invocation pattern as bottomSheetUpdate, applied to the content composable.
     */
    public static Unit onboardingContentUpdate(Function0 function0, int i, Composer2 composer2, int i2) {
        SmpHideOnboardingContent(function0, composer2, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
