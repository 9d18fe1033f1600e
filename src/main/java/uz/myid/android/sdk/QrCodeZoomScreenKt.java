/*
 * Shows the QR code enlarged to the screen width, with a tap anywhere invoking the supplied
 * callback. QrCodeZoomRoute gets the view model, resolving a default from the current
 * ViewModelStoreOwner when none is passed. It collects the UI state flow and hands the state to
 * QrCodeZoomScreen. The screen draws a background surface and centers a bitmap built from the
 * state's QR content and a logo, falling back to a placeholder image when no bitmap is produced.
 * Each composable registers a restart lambda that calls it again with the same arguments.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class QrCodeZoomScreenKt {
    /**
     * Each parameter owns a three-bit slot in changed: the first at bits 1–3, the second at 4–6
     * and the third at 7–9. In defaults, the value 2 means the modifier was omitted and 4 means
     * the view model was omitted.
     */
    public static final void QrCodeZoomRoute(Function0 function0, Modifier3 modifier3, QrCodeZoomViewModel qrCodeZoomViewModel, Composer2 composer2, int changed, int defaults) {
        int dirty = changed;
        Composer2 composer = composer2.startRestartGroup(-250869105);
        if ((changed & 6) == 0) {
            // If the caller left the first slot empty, the composer decides: 4 marks the callback
            // as changed and 2 as the same.
            dirty = (composer.changedInstance(function0) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier3) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // An omitted view model counts as unchanged (128), because it is resolved below rather
            // than supplied by the caller.
            dirty |= (defaults & 4) == 0 && composer.changedInstance(qrCodeZoomViewModel) ? 256 : 128;
        }
        Modifier3 usedModifier;
        // The mask 0x93 keeps bit 0 and one bit from each slot, and 146 is 2|16|128. So when all
        // three parameters are known to be unchanged and bit 0 is clear, shouldExecute may skip
        // the body.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.startDefaults();
            // When bit 0 of changed is set and the defaults are still valid, the defaults from an
            // earlier pass are kept instead of being computed again.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier3 = Modifier3.Companion;
                }
                if ((defaults & 4) != 0) {
                    composer.startReplaceableGroup(1890788296);
                    ViewModelStoreHolder viewModelStoreOwnerCurrent = LocalViewModelStore.INSTANCE.currentOwner(composer, LocalViewModelStore.$stable);
                    if (viewModelStoreOwnerCurrent == null) {
                        // Without an owner no view model can be resolved, so the call fails and
                        // returns before anything is drawn.
                        unnamed.CoroutineGuard.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    androidx.lifecycle.t.c defaultFactory = ViewModelFactories2.createDefaultFactory(viewModelStoreOwnerCurrent, composer, 0);
                    composer.startReplaceableGroup(1729797275);
                    ViewModelExtras extras = viewModelStoreOwnerCurrent instanceof androidx.lifecycle.e
                            ? ((androidx.lifecycle.e) viewModelStoreOwnerCurrent).getDefaultViewModelCreationExtras() : ViewModelExtras.Empty.INSTANCE;
                    // Resolves QrCodeZoomViewModel from the owner with the default factory. It
                    // uses the owner's default creation extras when the owner provides them, and
                    // the empty extras otherwise.
                    ViewModelBase resolvedViewModel = ResolveViewModel.resolveViewModel(QrCodeZoomViewModel.class, viewModelStoreOwnerCurrent, null, defaultFactory, extras, composer, 36936, 0);
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    qrCodeZoomViewModel = (QrCodeZoomViewModel) resolvedViewModel;
                    // The resolved view model did not come from the caller, so its slot is cleared
                    // from dirty.
                    dirty &= ~0x380;
                }
            }
            composer.endDefaults();
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventStart(-250869105, dirty, -1, "uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.QrCodeZoomRoute (QrCodeZoomScreen.kt:36)");
            }
            // Collecting the flow as state gives the current UI state and makes this function
            // recompose when the flow emits.
            QrCodeZoomUiState uiState = unwrapState(FlowStateCollector.collectAsState(qrCodeZoomViewModel.getUiState(), null, null, null, composer, 0, 7));
            usedModifier = modifier3;
            // Shifting dirty left by three moves the callback and modifier slots onto the second
            // and third slots of QrCodeZoomScreen. The 0x3f0 mask then drops everything else,
            // including the view model slot.
            QrCodeZoomScreen(uiState, function0, usedModifier, composer, dirty << 3 & 0x3f0, 0);
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier3;
        }
        final QrCodeZoomViewModel qrCodeZoomViewModel2 = qrCodeZoomViewModel;
        // When a restart scope is returned, its lambda calls this function again with the captured
        // arguments and bit 0 set in changed.
        RestartScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            final Modifier3 modifier32 = usedModifier;
            scopeUpdater.updateScope((restartComposer, force) -> QrCodeZoomRoute$lambda$1(function0, modifier32, qrCodeZoomViewModel2, changed, defaults, (Composer2) restartComposer, (Integer) force));
        }
    }

    public static final QrCodeZoomUiState unwrapState(ObservedState state) {
        return (QrCodeZoomUiState) state.getValue();
    }

    /**
     * Here the defaults value 4 means the modifier was omitted. The state is compared by equality,
     * while the callback is compared by instance.
     */
    public static final void QrCodeZoomScreen(QrCodeZoomUiState qrCodeZoomUiState, Function0 function0, Modifier3 modifier3, Composer2 composer2, int changed, int defaults) {
        int dirty = changed;
        Composer2 composer = composer2.startRestartGroup(-1018708789);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(qrCodeZoomUiState) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(function0) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier3 usedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            usedModifier = modifier3;
        } else if ((changed & 0x180) == 0) {
            usedModifier = modifier3;
            dirty |= composer.changed(modifier3) ? 256 : 128;
        } else {
            usedModifier = modifier3;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                usedModifier = Modifier3.Companion;
            }
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventStart(-1018708789, dirty, -1, "uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.QrCodeZoomScreen (QrCodeZoomScreen.kt:52)");
            }
            // A tap anywhere on the surface, with no ripple, invokes function0. The surface takes
            // the app theme's background color and centers its content.
            SurfaceLayouts.Surface(Backgrounds.background(ModifierExtKt.clickableWithOutRipple(SizeModifiers.minHeight(usedModifier, 0.0f, 1, null), false, function0, 1, null), ThemeAliasKt.getAppColor(composer, 0).getColors().getBackground(), null, 2,
                    null), Alignment2.Companion.getCenter(), false,
                    ComposableLambdas.rememberComposableLambda(-1173034571, true,
                    (Function3) (boxScope, restartComposer, force) -> QrCodeZoomScreen$lambda$2(qrCodeZoomUiState, (BoxConstraintsScope) boxScope, (Composer2) restartComposer, (Integer) force), composer,
                    54), composer, 3120, 4);
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            final Modifier3 modifier32 = usedModifier;
            scopeUpdater.updateScope((restartComposer, force) -> QrCodeZoomScreen$lambda$3(qrCodeZoomUiState, function0, modifier32, changed, defaults, (Composer2) restartComposer, (Integer) force));
        }
    }

    /**
     * The QR side is the box's maximum width minus 48 dp. For example, a 360 dp wide box gives 312
     * dp, which at density 2 is a 624-pixel bitmap.
     */
    public static Unit QrCodeZoomScreen$lambda$2(QrCodeZoomUiState qrCodeZoomUiState, BoxConstraintsScope boxScope, Composer2 composer2, int changed) {
        if ((changed & 6) == 0) {
            changed = (composer2.changed(boxScope) ? 4 : 2) | changed;
        }
        if (composer2.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventStart(-1173034571, changed, -1, "uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.QrCodeZoomScreen.<anonymous> (QrCodeZoomScreen.kt:60)");
            }
            final Context context = (Context) composer2.consume(AndroidCompositionLocals_androidKt.c());
            float qrSize = DpUnits.of(boxScope.getMaxWidth() - DpUnits.of(48.0f));
            float pxFromDp = ((ScreenDensity) composer2.consume(CompositionLocals2.getLocalDensity())).toPx(qrSize);
            final int logoResId = ResourceIds14.qrLogo;
            final String qrContent = qrCodeZoomUiState.getQrContent();
            final int sizePx = (int) pxFromDp;
            Bitmap bitmapDrawQrWithLogo = QrCodes.drawQrWithLogo(context, logoResId, qrContent, sizePx, sizePx);
            // When drawQrWithLogo returns null, the placeholder resource is drawn at the same size
            // instead. The two branches sit in separate replace groups, so switching between them
            // replaces the drawn content.
            if (bitmapDrawQrWithLogo != null) {
                composer2.startReplaceGroup(-2018650812);
                Images.imageFromBitmap(BitmapPainterFactory.create(bitmapDrawQrWithLogo), null, ModifierExtKt.testTagIfEnabled(SizeModifiers.size(Modifier3.Companion, qrSize), "qr_zoom"), null, null, 0.0f, null, 0, composer2, 48, 248);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-2018385669);
                Images.imageCore(PainterResources.painterResource(ResourceIds14.qrPlaceholder, composer2, 0), null, SizeModifiers.size(Modifier3.Companion, qrSize), null, null, 0.0f, null, composer2, PainterStability.flags | 0x30, 120);
                composer2.endReplaceGroup();
            }
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit QrCodeZoomRoute$lambda$1(Function0 function0, Modifier3 modifier3, QrCodeZoomViewModel qrCodeZoomViewModel, int changed, int defaults, Composer2 composer2, int force) {
        // Both restart helpers set bit 0 of changed through updateChangedFlags and pass defaults
        // through unchanged, so omitted parameters are resolved the same way again.
        QrCodeZoomRoute(function0, modifier3, qrCodeZoomViewModel, composer2, RecomposeFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit QrCodeZoomScreen$lambda$3(QrCodeZoomUiState qrCodeZoomUiState, Function0 function0, Modifier3 modifier3, int changed, int defaults, Composer2 composer2, int force) {
        QrCodeZoomScreen(qrCodeZoomUiState, function0, modifier3, composer2, RecomposeFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
