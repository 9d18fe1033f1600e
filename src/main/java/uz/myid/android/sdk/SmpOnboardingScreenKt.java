/*
 * Compose UI for the SMP onboarding flow, written out as explicit composer calls.
 * OnboardingScreenRoute resolves a SmpOnboardingViewModel when the caller omits one, then gives
 * OnboardingScreen a callback that sends OnboardingFinished to the view model and then runs
 * onComplete. OnboardingScreen draws a Scaffold whose top bar holds a close icon that reports
 * false, and whose body shows a background, an illustration and a rounded sheet with a title, a
 * description and a try button that reports true. Every composable here keeps restart groups, skip
 * checks and remembered lambdas, so start and end calls must stay paired.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.CoroutineGuard;

public abstract class SmpOnboardingScreenKt {
    /**
     * Restart entry for OnboardingScreenRoute: it runs the route again with the same arguments and
     * the defaults mask, passing the original flags with bit 0 set through ChangedFlags.update.
     */
    public static Unit OnboardingScreenRoute$lambda$6(Function0 onComplete, SmpOnboardingViewModel viewModel, int i, int i1, Composer composer, int i2) {
        OnboardingScreenRoute(onComplete, viewModel, composer, ChangedFlags.update(i | 1), i1);
        return Unit.INSTANCE;
    }

    /**
     * Top bar slot of the Scaffold: a TopNavBar with empty title content, whose action slot
     * renders OnboardingContent$lambda$0 and whose button colors use a transparent container.
     */
    public static Unit OnboardingScreen$lambda$23(Function1 function, Composer composer, int i) {
        // Draws unless the low two bits equal exactly 2; for example, i = 2 lets the composer skip
        // to the group end, while i = 0 or i = 3 draws.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1476499791, i, -1,
                        "uz.click.evo.screens.smp.intro.SmpOnboardingScreen.<anonymous> (SmpOnboardingScreen.kt:65)");
            }
            TopNavBarKt.TopNavBar(SmpOnboardingComposables.INSTANCE.getEmptyContent(), null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-832826625, true,
                    (Function3) (given0, given1, given2) -> OnboardingContent$lambda$0$bridge(function, (ColumnScope) given0,
                    (Composer) given1, (Integer) given2), composer, 54), null,
                    ButtonDefaults.INSTANCE.colors(Color2.Companion.getTransparent(), 0L, 0L, 0L, 0L, composer,
                    ButtonDefaults.$stable << 15 | 6, 30), null,
                    composer, 24582, 174);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scaffold body: receives the scaffold's padding and lays out the background column, the
     * illustration and the bottom sheet.
     */
    public static Unit OnboardingScreen$lambda$24(Function1 function, PaddingValues2 paddingValues, Composer composer, int i) {
        // When the caller sent no state for paddingValues (bits 1 and 2 both zero), the value is
        // compared with the stored one: 4 marks it changed and 2 marks it the same.
        if ((i & 6) == 0) {
            i |= composer.changed(paddingValues) ? 4 : 2;
        }
        // The mask 0x13 keeps bits 0, 1 and 4, and only the exact value 18 (bits 1 and 4 set, bit
        // 0 clear) lets the body be skipped.
        if (composer.shouldExecute((i & 0x13) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1104598012, i, -1,
                        "uz.click.evo.screens.smp.intro.SmpOnboardingScreen.<anonymous> (SmpOnboardingScreen.kt:83)");
            }
            Modifier3.Companion companion = Modifier3.Companion;
            Modifier3 fillSize = SizeModifiers.fillMaxSize(companion, 0.0F, 1, null);
            Painter backgroundPainter = PainterResources.painterResource(ResourceIds14.onboardingBackground, composer, 0);
            ContentScale.Companion contentScales = ContentScale.Companion;
            // The outer column fills the screen and paints the onboarding background behind its
            // children, scaled with Crop.
            Modifier3 backgroundModifier = PaintModifiers.paint(fillSize, backgroundPainter, false, null, contentScales.getCrop(), 0.0F, null, 54, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignments = Alignment.Companion;
            // Children stack from the top and align to the start edge.
            MeasurePolicy measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, alignments.getStart(), composer, 6);
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
            NodeApplier.Companion nodes = NodeApplier.Companion;
            Function0 constructor = nodes.getConstructor();
            // Node emission: a missing applier is reported first, then a new node is created from
            // the layout constructor while inserting, and the existing node is reused otherwise.
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = StateUtils.updater(composer);
            // Measure policy, composition locals, composite key hash, attach callback and modifier
            // are written through the updater in this order, and the sheet below repeats the same
            // sequence.
            StateUtils.set(updater, measurePolicy, nodes.getSetMeasurePolicy());
            StateUtils.set(updater, localMap, nodes.getSetCompositionLocalMap());
            StateUtils.set(updater, keyHash, nodes.getSetCompositeKeyHash());
            StateUtils.init(updater, nodes.getApplyOnAttach());
            StateUtils.set(updater, materialized, nodes.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // A top spacer as tall as the scaffold's top padding pushes the illustration down by
            // that inset.
            SpacerKt2.Spacer(SizeModifiers.height(SizeModifiers.fillMaxWidth(companion, 0.0F, 1, null), paddingValues.getTop()), composer, 0);
            // Weight 1 gives the illustration all the height left over after the two spacers and
            // the sheet, and the image is scaled with Fit.
            ImageKt.Image(PainterResources.painterResource(ResourceIds14.onboardingIllustration, composer, 0), null,
                    ModifierHelpers.weight(companion, 1.0F, false, 2, null), null, contentScales.getFit(), 0.0F, null, composer,
                    Painter.$stable | 0x61b0, 104);
            // The sheet spans the full width, with the theme's sheet background, a rounded corner
            // shape of 32, 32, 0 and 0 dp, and the theme's content padding.
            Modifier3 sheetModifier = PaddingKt.padding(BackgroundKt.background(SizeModifiers.fillMaxWidth(companion, 0.0F, 1, null),
                    ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getSheet(),
                    PaddingDefaults.roundedCornerShape(DpUnits.dp(32.0F), DpUnits.dp(32.0F), 0.0F, 0.0F, 12, null)),
                    ThemeAliasKt.getAppPadding(composer, 0).getContent());
            // Sheet children are separated by the theme's spacing value.
            MeasurePolicy sheetMeasurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                    arrangement.spacedBy(ThemeAliasKt.getAppPadding(composer, 0).getSpacing()), alignments.getStart(), composer, 0);
            int sheetKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap sheetLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier3 sheetMaterialized = ComposedModifierKt.materializeModifier(composer, sheetModifier);
            Function0 sheetConstructor = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(sheetConstructor);
            } else {
                composer.useNode();
            }
            Composer sheetUpdater = StateUtils.updater(composer);
            StateUtils.set(sheetUpdater, sheetMeasurePolicy, nodes.getSetMeasurePolicy());
            StateUtils.set(sheetUpdater, sheetLocalMap, nodes.getSetCompositionLocalMap());
            StateUtils.set(sheetUpdater, sheetKeyHash, nodes.getSetCompositeKeyHash());
            StateUtils.init(sheetUpdater, nodes.getApplyOnAttach());
            StateUtils.set(sheetUpdater, sheetMaterialized, nodes.getSetModifier());
            String title = StringResources2.stringResource(SdkResourceIds.smpOnboardingTitle, composer, 0);
            TypeStyle titleStyle = ThemeAliasKt.getAppTypo(composer, 0).getTitle();
            long titleColor = ThemeAliasKt.getAppColor(composer, 0).getTexts().getPrimary();
            // The title, description and button are tagged through testable as bottom_sheet_title,
            // bottom_sheet_desc and pulse_onboarding_try.
            Text.AppText(title, ModifierExtKt.testable(companion, "bottom_sheet_title"), titleColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
            String description = StringResources2.stringResource(SdkResourceIds.smpOnboardingDescription, composer, 0);
            TypeStyle descriptionStyle = ThemeAliasKt.getAppTypo(composer, 0).getBody();
            long descriptionColor = ThemeAliasKt.getAppColor(composer, 0).getTexts().getPrimary();
            Text.AppText(description, ModifierExtKt.testable(companion, "bottom_sheet_desc"), descriptionColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 48, 0, 65528);
            // Because spacedBy also spaces this spacer, a theme spacing of s makes the gap between
            // the description and the button s + 16 dp + s.
            SpacerKt2.Spacer(SizeModifiers.height(companion, DpUnits.dp(16.0F)), composer, 6);
            float buttonDimension = DpUnits.dp(18.0F);
            String tryText = StringResources2.stringResource(SdkResourceIds.smpOnboardingTry, composer, 0);
            Modifier3 buttonModifier = ModifierExtKt.testable(SizeModifiers.fillMaxWidth(companion, 0.0F, 1, null), "pulse_onboarding_try");
            // The click lambda is rebuilt only when onResult changed or the slot is still empty,
            // so recompositions reuse one instance; tapping it reports true.
            boolean changed = composer.changed(function);
            Object onTry = composer.rememberedValue();
            if (changed || onTry == Composer.Companion.getEmpty()) {
                onTry = (Function0) () -> OnboardingBottomSheet$lambda$11$lambda$10$lambda$9(function);
                composer.updateRememberedValue(onTry);
            }
            PrimaryButtonKt.PrimaryButton(tryText, (Function0) onTry, buttonModifier, buttonDimension, null, null, false, false, null, null,
                    0.0F, null, 0, null, composer, 3456, 0, 16368);
            // A bottom spacer as tall as the scaffold's bottom padding keeps the button clear of
            // that inset.
            SpacerKt2.Spacer(SizeModifiers.height(SizeModifiers.fillMaxWidth(companion, 0.0F, 1, null), paddingValues.getBottom()), composer, 0);
            // The first endNode closes the sheet column and the second closes the outer column,
            // matching the two startReusableNode calls in reverse order.
            composer.endNode();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Adapter with the Function3 shape used by rememberComposableLambda; it only forwards to
     * OnboardingContent$lambda$0.
     */
    public static Unit OnboardingContent$lambda$0$bridge(Function1 function, ColumnScope scope, Composer composer, int i) {
        return OnboardingContent$lambda$0(function, scope, composer, i);
    }

    /**
     * Restart entry for OnboardingScreen, with the same flag handling as the route's restart
     * entry.
     */
    public static Unit OnboardingScreen$lambda$25(Function1 function, int i, int i1, Composer composer, int i2) {
        OnboardingScreen(function, composer, ChangedFlags.update(i | 1), i1);
        return Unit.INSTANCE;
    }

    /**
     * onResult receives true for the try button and false for the close icon; i carries the change
     * flags, and bit 0 of i1 marks onResult as omitted.
     */
    public static final void OnboardingScreen(Function1 onResult, Composer composer, int i, int i1) {
        int i2 = i;
        Composer restartComposer = composer.startRestartGroup(-92797971);
        // An omitted onResult forces its bits to 6, and a remembered no-op is substituted below;
        // otherwise unset bits come from changedInstance, for example, the route passes 0 and the
        // same callback gives i2 = 2, allowing a skip.
        int i3 = i1 & 1;
        Function1 function1;
        if (i3 != 0) {
            i2 = i | 6;
            function1 = onResult;
        } else if ((i & 6) == 0) {
            function1 = onResult;
            i2 = (restartComposer.changedInstance(onResult) ? 4 : 2) | i;
        } else {
            function1 = onResult;
        }
        if (restartComposer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (i3 != 0) {
                // The no-op default is stored once in the slot table and read back on later
                // compositions.
                Object o = restartComposer.rememberedValue();
                if (o == Composer.Companion.getEmpty()) {
                    o = (Function1) z -> OnboardingScreen$lambda$22$lambda$21((boolean) z);
                    restartComposer.updateRememberedValue(o);
                }
                function1 = (Function1) o;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-92797971, i2, -1,
                        "uz.click.evo.screens.smp.intro.SmpOnboardingScreen (SmpOnboardingScreen.kt:61)");
            }
            // The scaffold background uses the theme's screen color.
            long containerColor = ThemeAliasKt.getAppColor(restartComposer, 0).getBackgrounds().getScreen();
            Function1 function2 = function1;
            // Both slot lambdas capture the resolved callback, so the close icon and the try
            // button report to the same function.
            ScaffoldKt.Scaffold(null, ComposableLambdaKt.rememberComposableLambda(-1476499791, true,
                    (Function2) (given0, given1) -> OnboardingScreen$lambda$23(function2, (Composer) given0, (Integer) given1),
                    restartComposer, 54),
                    null, null, null, 0, containerColor, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(1104598012, true,
                    (Function3) (given0, given1, given2) -> OnboardingScreen$lambda$24(function2, (PaddingValues2) given0,
                    (Composer) given1, (Integer) given2),
                    restartComposer, 54), restartComposer, 805306416, 445);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this call can be restarted, and the scope then
        // calls back with the original i and i1.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Function1 function2 = function1;
            scope.updateScope((given0, given1) -> OnboardingScreen$lambda$25(function2, i, i1, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Default onResult: ignores the value and does nothing.
     */
    public static final Unit OnboardingScreen$lambda$22$lambda$21(boolean z) {
        return Unit.INSTANCE;
    }

    /**
     * Action slot of the top bar: an IconButton showing the close icon content from
     * SmpOnboardingComposables.
     */
    public static final Unit OnboardingContent$lambda$0(Function1 function, ColumnScope scope, Composer composer, int i) {
        // Skipped only when bits 0 and 4 give exactly 16, meaning bit 4 is set and bit 0 is clear.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-832826625, i, -1,
                        "uz.click.evo.screens.smp.intro.SmpOnboardingScreen.<anonymous>.<anonymous> (SmpOnboardingScreen.kt:68)");
            }
            // The close lambda is kept across recompositions and rebuilt only when the callback
            // changes.
            boolean changed = composer.changed(function);
            Object onClose = composer.rememberedValue();
            if (changed || onClose == Composer.Companion.getEmpty()) {
                onClose = (Function0) () -> OnboardingContent$lambda$0$lambda$2$lambda$1(function);
                composer.updateRememberedValue(onClose);
            }
            IconButtonKt.IconButton((Function0) onClose, null, false, null, null, SmpOnboardingComposables.INSTANCE.getIconContent(),
                    composer, 196608, 30);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Close handler: reports false to the callback.
     */
    public static final Unit OnboardingContent$lambda$0$lambda$2$lambda$1(Function1 function1) {
        function1.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /**
     * Try handler: reports true to the callback.
     */
    public static final Unit OnboardingBottomSheet$lambda$11$lambda$10$lambda$9(Function1 function1) {
        function1.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /**
     * Resolves the view model when none is passed in and forwards the user's choice to it before completing.
     */
    public static final void OnboardingScreenRoute(Function0 onComplete, SmpOnboardingViewModel viewModel, Composer composer, int i, int i1) {
        int i2 = i;
        Composer restartComposer = composer.startRestartGroup(-1311153278);
        // Bits 1 and 2 of i describe onComplete; if they are unset, they are filled from
        // changedInstance, with 4 for a new instance and 2 for the same one.
        if ((i & 6) == 0) {
            i2 = (restartComposer.changedInstance(onComplete) ? 4 : 2) | i;
        }
        SmpOnboardingViewModel currentViewModel;
        // Bits 4 to 6 describe the view model: 32 when a caller-given instance changed, and 16
        // when it is the same or omitted (bit 1 of i1 set).
        if ((i & 0x30) == 0) {
            int i3;
            if ((i1 & 2) == 0) {
                currentViewModel = viewModel;
                if (restartComposer.changedInstance(viewModel)) {
                    i3 = 32;
                } else {
                    i3 = 16;
                }
            } else {
                currentViewModel = viewModel;
                i3 = 16;
            }
            i2 |= i3;
        } else {
            currentViewModel = viewModel;
        }
        boolean z = true;
        // Example: an unchanged onComplete (2) and view model (16) give i2 = 18, and 18 & 0x13 =
        // 18, so the whole route may be skipped.
        if (restartComposer.shouldExecute((i2 & 0x13) != 18, i2 & 1)) {
            restartComposer.startDefaults();
            // With bit 0 of i set and valid defaults, the defaults group is skipped, and a
            // defaulted view model's flag bits are cleared.
            if ((i & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((i1 & 2) != 0) {
                    i2 &= ~0x70;
                }
            } else if ((i1 & 2) != 0) {
                // With no view model passed in, one is resolved from the current
                // ViewModelStoreOwner using the owner's default factory and creation extras.
                restartComposer.startReplaceGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStore.INSTANCE.currentOwner(restartComposer, LocalViewModelStore.DEFAULT_INDEX);
                // Without an owner, the failure is reported through CoroutineGuard.fail and the
                // method returns without drawing anything.
                if (owner == null) {
                    CoroutineGuard.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                androidx.lifecycle.t.c factory = ViewModelFactories2.createDefaultFactory(owner, restartComposer, 0);
                restartComposer.startReplaceGroup(1729797275);
                // Owners of type androidx.lifecycle.e give their default creation extras, and any
                // other owner gets the empty extras.
                CreationExtras extras = owner instanceof androidx.lifecycle.e
                        ? ((androidx.lifecycle.e) owner).getDefaultViewModelCreationExtras() : CreationExtras.CreationExtrasEmpty.INSTANCE;
                ViewModelBase resolved = ViewModelResolver.resolve(SmpOnboardingViewModel.class, owner, null, factory, extras, restartComposer,
                        36936, 0);
                // The two replace groups close in reverse order of opening before the resolved
                // view model is used.
                restartComposer.endReplaceGroup();
                restartComposer.endReplaceGroup();
                currentViewModel = (SmpOnboardingViewModel) resolved;
                // The view model's bits are cleared because its value came from the default rather
                // than from the caller.
                i2 &= ~0x70;
            }
            restartComposer.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1311153278, i2, -1,
                        "uz.click.evo.screens.smp.intro.SmpOnboardingScreenRoute (SmpOnboardingScreen.kt:46)");
            }
            // changed is true when the view model instance differs or onComplete's bits are
            // exactly 4; for example, bits of 2 with the same view model reuse the stored
            // callback.
            boolean changed = restartComposer.changedInstance(currentViewModel) | ((i2 & 0xe) != 4 ? false : z);
            Object onResult = restartComposer.rememberedValue();
            if (changed || onResult == Composer.Companion.getEmpty()) {
                SmpOnboardingViewModel vm = currentViewModel;
                onResult = (Function1) result -> OnboardingScreenRoute$lambda$5$lambda$4(vm, onComplete, (boolean) result);
                restartComposer.updateRememberedValue(onResult);
            }
            // OnboardingScreen gets flags of 0, so it compares the callback instance itself.
            OnboardingScreen((Function1) onResult, restartComposer, 0, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the view model as it stands after this pass, along with
            // the original i and i1.
            SmpOnboardingViewModel vm = currentViewModel;
            scope.updateScope((given0, given1) -> OnboardingScreenRoute$lambda$6(onComplete, vm, i, i1, (Composer) given0, (Integer) given1));
        }
    }

    public static final Unit OnboardingScreenRoute$lambda$5$lambda$4(SmpOnboardingViewModel smpOnboardingViewModel, Function0 function0, boolean z) {
        // handleEvent returns before onComplete is invoked, so onComplete always runs after the
        // view model has been given the finished event.
        smpOnboardingViewModel.handleEvent(new OnboardingFinished(z));
        function0.invoke();
        return Unit.INSTANCE;
    }
}
