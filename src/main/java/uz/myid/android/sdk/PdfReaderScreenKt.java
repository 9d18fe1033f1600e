/*
 * Composes the PDF reader. PdfReaderRoute obtains a PdfReaderViewModel, resolving one from the
 * current ViewModelStoreOwner when the caller leaves it defaulted, and passes its collected
 * uiState to PdfReaderScreen; it adds an error dialog while isPdfLoadErrorDialogVisible is true.
 * PdfReaderScreen builds a Scaffold with a back-button top bar and a body that renders the remote
 * PDF at the state's URL. A render error flows through PdfErrorCallback into closeReader, and the
 * two WithArgs methods re-enter the composables on restart.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class PdfReaderScreenKt {
    /**
     * Each parameter has a slot of three marks in changed and dirty: modifier 2/4/8, onBack
     * 16/32/64, view model 128/256/512. In each slot the lowest mark means same and the next means
     * different. In defaults, bit 1 marks an omitted modifier and bit 4 an omitted view model.
     */
    public static final void PdfReaderRoute(Modifier3 modifier3, Function0 onBack, PdfReaderViewModel pdfReaderViewModel, Composer2 composer2, int changed, int defaults) {
        int dirty = changed;
        Composer2 startRestartGroup = composer2.startRestartGroup(1573421554);
        int modifierDefault = defaults & 1;
        Modifier3 modifier;
        if (modifierDefault != 0) {
            // An omitted modifier gets 6, which includes the same mark 2, so it never makes the
            // body run.
            dirty = changed | 6;
            modifier = modifier3;
        } else if ((changed & 6) == 0) {
            modifier = modifier3;
            dirty = (startRestartGroup.changed(modifier3) ? 4 : 2) | changed;
        } else {
            modifier = modifier3;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onBack) ? 32 : 16;
        }
        PdfReaderViewModel pdfReaderViewModel2;
        if ((changed & 384) == 0) {
            int viewModelFlag;
            if ((defaults & 4) == 0) {
                pdfReaderViewModel2 = pdfReaderViewModel;
                viewModelFlag = startRestartGroup.changedInstance(pdfReaderViewModel) ? 256 : 128;
            } else {
                pdfReaderViewModel2 = pdfReaderViewModel;
                // An omitted view model counts as same (128) here because it is only resolved
                // later, in the defaults block.
                viewModelFlag = 128;
            }
            dirty |= viewModelFlag;
        } else {
            pdfReaderViewModel2 = pdfReaderViewModel;
        }
        // dirty & 147 equals 146 (2|16|128) only when each slot carries its same mark and bit 1 is
        // clear. Any other result is passed to shouldExecute as a reason to run the body; for
        // example, a new modifier gives 4|16|128 = 148, and 148 & 147 = 144.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            // Restarts set bit 1 in changed, so the view model and modifier passed back from the
            // previous run are kept unless the composer has invalidated the defaults.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // -897 is ~896 and clears the view model's marks 128, 256 and 512.
                    dirty &= -897;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier3.Companion;
                }
                if ((defaults & 4) != 0) {
                    startRestartGroup.startReplaceableGroup(1890788296);
                    ViewModelStoreOwner currentOwner = LocalViewModelStore.INSTANCE.currentOwner(startRestartGroup, LocalViewModelStore.DEFAULT_INDEX);
                    if (currentOwner == null) {
                        // Without an owner no view model can be resolved, so the failure is
                        // reported and the method returns here.
                        unnamed.CoroutineGuard.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    androidx.lifecycle.t.c factory = ViewModelFactories2.createDefaultFactory(currentOwner, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    // An owner of the checked type supplies its own default creation extras; any
                    // other owner gets CreationExtrasBase.Empty.
                    CreationExtrasBase creationExtras = currentOwner instanceof androidx.lifecycle.e ? ((androidx.lifecycle.e) currentOwner).getDefaultViewModelCreationExtras() : CreationExtrasBase.Empty.INSTANCE;
                    pdfReaderViewModel2 = (PdfReaderViewModel) ViewModelResolver.resolveViewModel(PdfReaderViewModel.class, currentOwner, null, factory, creationExtras, startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    dirty &= -897;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1573421554, dirty, -1, "uz.click.evo.screens.webpart.pdf.PdfReaderRoute (PdfReaderScreen.kt:30)");
            }
            // Collects the view model's uiState; each new value recomposes this route.
            State stateCollectAsState = FlowStateCollector.collectAsState(pdfReaderViewModel2.getUiState(), null, null, null, startRestartGroup, 0, 7);
            PdfReaderState pdfReaderState = resolveState(stateCollectAsState);
            boolean viewModelChanged = startRestartGroup.changedInstance(pdfReaderViewModel2);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The close lambda is rebuilt only for a different view model instance or on first
            // composition, when the slot holds the empty marker. Otherwise PdfReaderScreen keeps
            // receiving the same function.
            if (viewModelChanged || rememberedValue == Composer2.ComposerKey.getEmpty()) {
                PdfReaderViewModel viewModel = pdfReaderViewModel2;
                rememberedValue = (Function0) () -> closeReader(viewModel);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // dirty << 9 & 7168 lifts the modifier's marks 2/4/8 to 1024/2048/4096, which is
            // PdfReaderScreen's fourth slot, and dirty & 112 keeps onBack in the second slot. For
            // example, a new-modifier mark of 4 becomes 2048.
            PdfReaderScreen(pdfReaderState, onBack, (Function0) rememberedValue, modifier, startRestartGroup, dirty << 9 & 7168 | dirty & 112, 0);
            if (resolveState(stateCollectAsState).isPdfLoadErrorDialogVisible()) {
                // Each branch opens a group under its own key, so the composer can tell the
                // dialog's presence from its absence; endReplaceGroup closes whichever group was
                // opened.
                startRestartGroup.startReplaceGroup(-1471070968);
                String title = StringResources2.stringResource(SdkResourceIds.pdfErrorTitle, startRestartGroup, 0);
                String message = StringResources2.stringResource(SdkResourceIds.pdfErrorMessage, startRestartGroup, 0);
                // Dismissing the dialog and pressing its button both call onBack. dirty << 6 &
                // 7168 lifts onBack's marks 16/32/64 to 1024/2048/4096, matching its
                // fourth-argument position here.
                AlertDialogsKt.AppAlertDialogWithText(null, title, message, onBack,
                        ComposableLambdaKt.rememberComposableLambda(1562280323, true,
                                (Function2) (composer, changedFlags) -> PdfReaderNavIcon(onBack, (Composer2) composer, (Integer) changedFlags),
                                startRestartGroup, 54),
                        null, false, false, false, startRestartGroup, dirty << 6 & 7168 | 24576, 481);
            } else {
                startRestartGroup.startReplaceGroup(-1472699088);
            }
            startRestartGroup.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // The restart lambda re-enters through PdfReaderRouteWithArgs with the resolved modifier
        // and view model rather than the ones originally passed.
        ScopeUpdateScope scope = startRestartGroup.endRestartGroup();
        if (scope != null) {
            Modifier3 modifier4 = modifier;
            PdfReaderViewModel pdfReaderViewModel4 = pdfReaderViewModel2;
            scope.updateScope((composer, changedFlags) -> {
                return PdfReaderRouteWithArgs(modifier4, onBack, pdfReaderViewModel4, changed, defaults, (Composer2) composer, (Integer) changedFlags);
            });
        }
    }

    public static final PdfReaderState resolveState(State state) {
        return (PdfReaderState) state.getValue();
    }

    public static final Unit closeReader(PdfReaderViewModel pdfReaderViewModel) {
        // Sets the view model's flag to true through AtomicStateUtils. In this file it is called
        // only from the remembered lambda that PdfReaderScreen wraps in the PDF error callback.
        AtomicStateUtils.updateFlag(pdfReaderViewModel, true);
        return Unit.INSTANCE;
    }

    /**
     * Slots are state 2/4/8, onBack 16/32/64, onPdfError 128/256/512 and modifier 1024/2048/4096;
     * defaults bit 8 marks an omitted modifier.
     */
    public static final void PdfReaderScreen(PdfReaderState pdfReaderState, Function0 onBack, Function0 onPdfError, Modifier3 modifier3, Composer2 composer2, int changed, int defaults) {
        int dirty = changed;
        Composer2 startRestartGroup = composer2.startRestartGroup(-948245926);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(pdfReaderState) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onBack) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(onPdfError) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier3 modifier;
        if (modifierDefault != 0) {
            // 3072 is 1024|2048, an omitted modifier's mark, and it includes the same mark 1024.
            dirty |= 3072;
            modifier = modifier3;
        } else if ((changed & 3072) == 0) {
            modifier = modifier3;
            dirty |= startRestartGroup.changed(modifier3) ? 2048 : 1024;
        } else {
            modifier = modifier3;
        }
        // 1170 is 2|16|128|1024, the same marks of all four slots with bit 1 clear; any other
        // value is a reason to run the body.
        if (startRestartGroup.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-948245926, dirty, -1, "uz.click.evo.screens.webpart.pdf.PdfReaderScreen (PdfReaderScreen.kt:63)");
            }
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The callback is created only while the slot is empty and is then reused, so the PDF
            // view keeps one callback object across recompositions.
            if (rememberedValue == Composer2.ComposerKey.getEmpty()) {
                rememberedValue = new PdfErrorCallback(onPdfError);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            PdfErrorCallback pdfErrorCallback = (PdfErrorCallback) rememberedValue;
            // dirty >> 9 & 14 brings the modifier's marks 1024/2048/4096 back down to 2/4/8 for
            // Scaffold's first argument. The top bar is PdfReaderHost and the body is
            // PdfReaderScaffold.
            SpacerKt.Scaffold(modifier, ComposableLambdaKt.rememberComposableLambda(1428178373, true, (Function2) (composer, changedFlags) -> {
                return PdfReaderHost(onBack, (Composer2) composer, (Integer) changedFlags);
            }, startRestartGroup, 54), false, null, ComposableLambdaKt.rememberComposableLambda(970051410, true, (Function3) (padding, composer, changedFlags) -> {
                return PdfReaderScaffold(pdfReaderState, pdfErrorCallback, (WeightModifier) padding, (Composer2) composer, (Integer) changedFlags);
            }, startRestartGroup, 54), startRestartGroup, dirty >> 9 & 14 | 24624, 12);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startRestartGroup.endRestartGroup();
        if (scope != null) {
            Modifier3 modifier5 = modifier;
            scope.updateScope((composer, changedFlags) -> {
                return PdfReaderScreenWithArgs(pdfReaderState, onBack, onPdfError, modifier5, changed, defaults, (Composer2) composer, (Integer) changedFlags);
            });
        }
    }

    /**
     * Builds a TopNavBar from PdfReaderComposables.INSTANCE.getPdfReaderContent() with
     * PdfReaderErrorAction as a composable argument, forwarding function0, the onBack from
     * PdfReaderScreen.
     */
    public static Unit PdfReaderHost(Function0 function0, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1428178373, i, -1, "uz.click.evo.screens.webpart.pdf.PdfReaderScreen.<anonymous> (PdfReaderScreen.kt:75)");
            }
            TopNavBarKt.TopNavBar(PdfReaderComposables.INSTANCE.getPdfReaderContent(), null, null, ComposableLambdaKt.rememberComposableLambda(1882117582, true, (Function2) (composer, changedFlags) -> {
                return PdfReaderErrorAction(function0, (Composer2) composer, (Integer) changedFlags);
            }, composer2, 54), null, null, null, null, composer2, 3078, 246);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders NavBarBackButton bound to function0, the onBack handed down through PdfReaderHost.
     */
    public static final Unit PdfReaderErrorAction(Function0 function0, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1882117582, i, -1, "uz.click.evo.screens.webpart.pdf.PdfReaderScreen.<anonymous>.<anonymous> (PdfReaderScreen.kt:78)");
            }
            TopNavBarKt.NavBarBackButton(function0, null, composer2, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the PDF at state.getUrl() as a remote source. It uses the composition's current
     * lifecycle owner and sends render events to pdfErrorCallback.
     */
    public static Unit PdfReaderScaffold(PdfReaderState state, PdfErrorCallback pdfErrorCallback, WeightModifier padding, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(970051410, i, -1, "uz.click.evo.screens.webpart.pdf.PdfReaderScreen.<anonymous> (PdfReaderScreen.kt:83)");
            }
            PdfRendererViewCompose.PdfRendererViewCompose(new PdfSource.Remote(state.getUrl()), null, null, null, (LifecycleOwner2) composer2.consume(LifecycleOwnerLocal.getLocalLifecycleOwner()), null, pdfErrorCallback, null, null, composer2, PdfSource.Remote.$stable | 1572864, 430);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for PdfReaderScreen: changed | 1 marks the call as a restart, defaults passes
     * through unchanged, and changedFlags is not read.
     */
    public static Unit PdfReaderScreenWithArgs(PdfReaderState pdfReaderState, Function0 function0, Function0 function02, Modifier3 modifier3, int changed, int defaults, Composer2 composer2, int changedFlags) {
        PdfReaderScreen(pdfReaderState, function0, function02, modifier3, composer2, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for PdfReaderRoute; the added bit 1 makes the route keep the defaults it
     * resolved earlier.
     */
    public static Unit PdfReaderRouteWithArgs(Modifier3 modifier3, Function0 function0, PdfReaderViewModel pdfReaderViewModel, int changed, int defaults, Composer2 composer2, int changedFlags) {
        PdfReaderRoute(modifier3, function0, pdfReaderViewModel, composer2, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Button of the load-error dialog: a DialogTextButton labelled with the pdfErrorButton string
     * that calls function0, the onBack passed by PdfReaderRoute.
     */
    public static Unit PdfReaderNavIcon(Function0 function0, Composer2 composer2, int changed) {
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1562280323, changed, -1, "uz.click.evo.screens.webpart.pdf.PdfReaderRoute.<anonymous> (PdfReaderScreen.kt:47)");
            }
            DialogButtonsKt.DialogTextButton(StringResources2.stringResource(SdkResourceIds.pdfErrorButton, composer2, 0), function0, SizeModifiers.size(Modifier3.Companion, 0.0f, 1, null), null, null, false, false, null, 0.0f, null, 0, composer2, 384, 0, 2040);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
