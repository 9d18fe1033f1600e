/*
 * Jetpack Compose functions for the offline indoor payment screen. offlineIndoorPayRoute resolves
 * a view model when the caller relies on the default, collects its state and passes it to
 * offlineIndoorPayScreen. offlineIndoorPayScreen places a Scaffold whose top bar is
 * offlineIndoorPayTopBar and whose body is indoorPaymentContent. The changed bitmasks carry
 * per-parameter tracking bits: a force bit at bit 0, then one 3-bit slot per parameter. Each
 * function skips its body when every tracked slot reports "same" and force is off. Both
 * restartable functions register a restart lambda that calls the matching restart* helper to run
 * them again.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class OfflineIndoorPayScreenKt {
    // Re-runs the route when its restart scope is invalidated.
    public static Unit restartOfflineIndoorPayRoute(Modifier3 modifier, OtpVerificationViewModel6 viewModel, Function0 onBackClick, int changed, int defaults, Composer2 composer, int force) {
        // Adds bit 0 (force) to the original changed flags so the re-run cannot skip, and passes
        // defaults unchanged so the same parameters are defaulted again.
        offlineIndoorPayRoute(modifier, viewModel, onBackClick, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit indoorPaymentContent(Modifier3 modifier, PaddingValues2 padding, Composer2 composer, int changed) {
        // Only when the caller left the padding slot unknown is padding compared here: 4 means it
        // differs, 2 means it is unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        // Skips only when the masked bits equal 18, meaning the 2 and 16 bits are set and the
        // force bit is clear.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(662259853, changed, -1, "uz.click.evo.screens.offline.payment.indoorPayment.OfflineIndoorPayScreen.<anonymous> (OfflineIndoorPayScreen.kt:52)");
            }
            // Fills the available space, paints the theme's main background, insets by the
            // Scaffold's padding and then adds 20dp on every side.
            Modifier3 contentModifier = PaddingKt.paddingAll(PaddingKt.padding(BackgroundKt.background(SizeModifiers.fillMaxSize(modifier, 0.0F, 1, null), ThemeAliasKt.getAppColor(composer, 0).getBackground().getMain(), null, 2, null), padding),
                    Dp.dp(20.0F));
            MeasurePolicy measurePolicy = BoxKt2.measurePolicy(Arrangement.INSTANCE.getTop(), Alignment2.Companion.getStart(), composer, 0);
            // Narrows the long composite key hash to an int with Long.hashCode before storing it
            // on the node.
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(composer, contentModifier);
            NodeApplier.Companion nodeApplier = NodeApplier.Companion;
            Function0 constructor = nodeApplier.getConstructor();
            // A missing applier is reported before any node is started.
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new layout node is created. On recomposition the node already
            // at this slot is reused, and the setters below update its measure policy, locals, key
            // hash and modifier.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = StateUtils.updater(composer);
            StateUtils.set(updater, measurePolicy, nodeApplier.getSetMeasurePolicy());
            StateUtils.set(updater, localMap, nodeApplier.getSetCompositionLocals());
            StateUtils.set(updater, compositeKeyHash, nodeApplier.getSetCompositeKeyHash());
            StateUtils.reconcile(updater, nodeApplier.getApplyOnDeactivated());
            StateUtils.set(updater, materializedModifier, nodeApplier.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Closes the node opened by startReusableNode, keeping the composer's group structure
            // balanced.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit offlineIndoorPayTopBar(Function0 onBackClick, Composer2 composer, int changed) {
        // This lambda tracks no parameters, so it skips exactly when the masked value is 2 and
        // force is off.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1738358968, changed, -1, "uz.click.evo.screens.offline.payment.indoorPayment.OfflineIndoorPayScreen.<anonymous> (OfflineIndoorPayScreen.kt:44)");
            }
            // Shows a navigation bar with a back button, titled with the localised indoor-pay
            // string. Tapping back invokes onBackClick.
            TopNavBarKt.TopNavBarWithBackButton(StringResources2.stringResource(SdkResourceIds.indoorPayTitle, composer, 0), null, null, null,
                    onBackClick, null, null, composer, 0, 110);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Re-runs the screen when its restart scope is invalidated.
    public static Unit restartOfflineIndoorPayScreen(Modifier3 modifier, OfflineIndoorPayState state, Function0 onBackClick, int changed, int defaults, Composer2 composer, int force) {
        offlineIndoorPayScreen(modifier, state, onBackClick, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void offlineIndoorPayScreen(Modifier3 modifier, OfflineIndoorPayState state, Function0 onBackClick, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 startRestartGroup = composer.startRestartGroup(-1306448388);
        int modifierDefault = defaults & 1;
        Modifier3 currentModifier = modifier;
        if (modifierDefault != 0) {
            // A defaulted modifier gets both low slot bits (6), so it is never compared.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        }
        // Slot 2 (onBackClick) is compared by instance: 256 means changed, 128 means unchanged.
        // state has no slot check because the body never reads it.
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changedInstance(onBackClick) ? 256 : 128;
        }
        // 0x83 keeps the force bit plus the "same" bit of slots 0 and 2. For example, 2 | 128 =
        // 130 with force off skips the body.
        if (startRestartGroup.shouldExecute((dirty & 0x83) != 130, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1306448388, dirty, -1, "uz.click.evo.screens.offline.payment.indoorPayment.OfflineIndoorPayScreen (OfflineIndoorPayScreen.kt:41)");
            }
            // Remembered under the same key the top bar traces with, so the lambda instance
            // survives recompositions while capturing the current onBackClick.
            ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(1738358968, true,
                    (Function2) (innerComposer, innerChanged) -> offlineIndoorPayTopBar(onBackClick, (Composer2) innerComposer, (Integer) innerChanged),
                    startRestartGroup, 54);
            long transparent = Color2.Companion.getTransparent();
            Modifier3 contentModifier = currentModifier;
            ScaffoldKt.Scaffold(null, composableLambda, null, null, null, 0, transparent, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(662259853, true,
                            (Function3) (padding, innerComposer, innerChanged) -> indoorPaymentContent(contentModifier, (PaddingValues2) padding, (Composer2) innerComposer, (Integer) innerChanged),
                            startRestartGroup, 54),
                    startRestartGroup, 806879280, 445);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 restartModifier = currentModifier;
            // Records the original changed and defaults rather than dirty, because the restart
            // helper rebuilds the flags itself.
            endRestartGroup.updateScope((Function2) (restartComposer, force) -> restartOfflineIndoorPayScreen(restartModifier, state, onBackClick, changed, defaults, (Composer2) restartComposer, (Integer) force));
        }
    }

    public static final void offlineIndoorPayRoute(Modifier3 modifier, OtpVerificationViewModel6 viewModel, Function0 onBackClick, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 startRestartGroup = composer.startRestartGroup(-1910597818);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // When the view model is defaulted (defaults bit 2), its slot is marked unchanged (16)
            // without comparing, since the value will be resolved below.
            dirty |= (defaults & 2) == 0 && startRestartGroup.changedInstance(viewModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changedInstance(onBackClick) ? 256 : 128;
        }
        Modifier3 currentModifier;
        // 0x93 covers force plus the "same" bits of all three slots. 2 | 16 | 128 = 146 with force
        // off skips the whole route.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            // On a forced re-run with defaults still valid, the defaults group is skipped and the
            // earlier values are reused. The view-model slot bits are cleared because that value
            // is not a caller argument.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier3.Companion;
                }
                if ((defaults & 2) != 0) {
                    startRestartGroup.startReplaceGroup(1890788296);
                    ViewModelStoreOwner owner = LocalViewModelStore.INSTANCE.currentOwner(startRestartGroup, LocalViewModelStore.DEFAULT_INDEX);
                    // Without an owner no view model can be resolved. The groups are closed in
                    // reverse order (replace, defaults, restart) so the composer stays balanced,
                    // and no restart scope is registered.
                    if (owner == null) {
                        unnamed.ErrorReporter.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        startRestartGroup.endReplaceGroup();
                        startRestartGroup.endDefaults();
                        startRestartGroup.endRestartGroup();
                        return;
                    }
                    ViewModelProvider.Factory defaultFactory = ViewModelFactories2.createDefaultFactory(owner, startRestartGroup, 0);
                    startRestartGroup.startReplaceGroup(1729797275);
                    // Uses the owner's default creation extras when it provides them, and
                    // otherwise an empty set.
                    CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.CreationExtrasEmpty.INSTANCE;
                    ViewModel resolvedViewModel = ViewModelResolver.resolve(OtpVerificationViewModel6.class, owner, null, defaultFactory, creationExtras, startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceGroup();
                    startRestartGroup.endReplaceGroup();
                    viewModel = (OtpVerificationViewModel6) resolvedViewModel;
                    // Clears slot 1 (bits 4 to 6) because the resolved view model did not come
                    // from the caller, so its tracking bits say nothing.
                    dirty &= ~0x70;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1910597818, dirty, -1, "uz.click.evo.screens.offline.payment.indoorPayment.OfflineIndoorPayScreenRoute (OfflineIndoorPayScreen.kt:25)");
            }
            // Collects the view model's state flow in a lifecycle-aware way and reads its current
            // value as the screen state.
            OfflineIndoorPayState state = unwrapState(FlowStateCollector.collectAsStateWithLifecycle(viewModel.getState(), null, null, null, startRestartGroup, 0, 7));
            currentModifier = modifier;
            // 0x38e passes on only the modifier slot (bits 1 to 3) and the onBackClick slot (bits
            // 7 to 9). The force bit and slot 1 are dropped because the screen's second parameter
            // is the state, not the view model.
            offlineIndoorPayScreen(currentModifier, state, onBackClick, startRestartGroup, dirty & 0x38e, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            currentModifier = modifier;
        }
        // Copies the possibly reassigned view model into an effectively final local so the restart
        // lambda can capture it.
        OtpVerificationViewModel6 restartViewModel = viewModel;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 restartModifier = currentModifier;
            endRestartGroup.updateScope((Function2) (restartComposer, force) -> restartOfflineIndoorPayRoute(restartModifier, restartViewModel, onBackClick, changed, defaults, (Composer2) restartComposer, (Integer) force));
        }
    }

    public static final OfflineIndoorPayState unwrapState(StateFlow collectAsStateWithLifecycle) {
        // Unchecked cast of the flow's current value. Any other type throws ClassCastException.
        return (OfflineIndoorPayState) collectAsStateWithLifecycle.getValue();
    }
}
