package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle

// Restart entry used by the recompose scope of PinCreationRoute.
fun PinCreationRouteWrapper(
    modifier: Modifier,
    viewModel: PinCreationViewModel,
    onBackClicked: Function0<Unit>,
    onFinish: Function3<String, Boolean, Boolean, Unit>,
    changed: Int,
    defaults: Int,
    composer: Composer,
    recomposeChanged: Int
) {
    // The saved flags are passed on with bit 0 set, the bit PinCreationRoute checks before
    // deciding whether to work out default arguments again.
    PinCreationRoute(modifier, viewModel, onBackClicked, onFinish, composer, RecomposeScopeImplKt.a(changed or 1), defaults)
}

fun PinCreationTopBar(state: PinCreationState, onBackClicked: Function0<Unit>, composer: Composer, changed: Int) {
    // The first argument is false only when the low two bits of changed are exactly 2, meaning the
    // caller reported no change; the else branch then calls Q.
    if (composer.t(changed and 3 != 2, changed and 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(1868368239, changed, -1, "uz.click.evo.screens.registration.pincreation.PinCreationScreen.<anonymous> (PinCreationScreen.kt:150)")
        }
        TopNavBarKt.TopNavBar(
            ComposableLambdaKt.e(742993001, true, { titleComposer: Composer, titleChanged: Int -> PinCreationTitle(state, titleComposer, titleChanged) }, composer, 54),
            null,
            null,
            ComposableLambdaKt.e(1493296838, true, { iconComposer: Composer, iconChanged: Int -> PinCreationNavIcon(onBackClicked, iconComposer, iconChanged) }, composer, 54),
            null, null, null, null, composer, 3078, 246
        )
        if (ComposerKt.j()) {
            ComposerKt.l()
        }
    } else {
        composer.Q()
    }
}

// Restart entry used by the recompose scope of PinCreationScreen.
fun PinCreationScreen(
    state: PinCreationState,
    modifier: Modifier,
    onKeyClicked: Function1<String, Unit>,
    onDeleteKeyClicked: Function0<Unit>,
    onEyeClicked: Function0<Unit>,
    onBackClicked: Function0<Unit>,
    onInfoClicked: Function0<Unit>,
    changed: Int,
    composer: Composer,
    recomposeChanged: Int
) {
    // The flags from the first call are passed on with bit 0 set, so a restart reports the same
    // parameter states.
    PinCreationScreen(state, modifier, onKeyClicked, onDeleteKeyClicked, onEyeClicked, onBackClicked, onInfoClicked, composer, RecomposeScopeImplKt.a(changed or 1))
}

fun PinCreationDialogButton(viewModel: PinCreationViewModel, composer: Composer, changed: Int) {
    if (composer.t(changed and 3 != 2, changed and 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(-1141312762, changed, -1, "uz.click.evo.screens.registration.pincreation.PinCreationRoute.<anonymous> (PinCreationScreen.kt:123)")
        }
        val str = StringResources_androidKt.b(SdkResourceIds.easyPinDialogButton, composer, 0)
        val buttonModifier = SizeKt.h(Modifier.Companion, 0.0f, 1, null)
        // The click handler is cached and rebuilt only when viewModel changes or nothing is cached
        // yet, so AppButton keeps the same instance between recompositions.
        val viewModelChanged = composer.K(viewModel)
        var onClick = composer.I()
        if (viewModelChanged || onClick === Composer.Companion.a()) {
            onClick = HideEasyPinDialogFunction(viewModel)
            composer.z(onClick)
        }
        AppButtonKt.AppButton(str, onClick as Function0<Unit>, buttonModifier, null, null, false, false, null, 0.0f, null, 0, composer, 384, 0, 2040)
        if (ComposerKt.j()) {
            ComposerKt.l()
        }
    } else {
        composer.Q()
    }
}

fun PinCreationContent(
    state: PinCreationState,
    onEyeClicked: Function0<Unit>,
    onKeyClicked: Function1<String, Unit>,
    onDeleteKeyClicked: Function0<Unit>,
    onInfoClicked: Function0<Unit>,
    columnScope: ColumnScope,
    composer: Composer,
    changed: Int
) {
    var dirty = changed
    if (changed and 6 == 0) {
        dirty = dirty or (if (composer.Z(columnScope)) 4 else 2)
    }
    // The body is skipped only when, after masking with 0x13, dirty equals 0x12: bits 1 and 4 set
    // and bit 0 clear.
    if (composer.t(dirty and 0x13 != 18, dirty and 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(-235542846, dirty, -1, "uz.click.evo.screens.registration.pincreation.PinCreationScreen.<anonymous> (PinCreationScreen.kt:168)")
        }
        val companion = Modifier.Companion
        SpacerKt.a(ColumnScope.c(columnScope, companion, 0.22f, false, 2, null), composer, 0)
        // Header row: title and info icon
        val verticalAlignment = Alignment.Companion.i()
        val measurePolicy = RowKt.b(Arrangement.l(), verticalAlignment, composer, 48)
        val hashCode = java.lang.Long.hashCode(ComposablesKt.b(composer, 0))
        val localMap = composer.w()
        val rowModifier = ComposedModifierKt.e(composer, companion)
        val node = ComposeUiNode.Companion
        val nodeFactory = node.b()
        if (composer.o() == null) {
            ComposablesKt.d()
        }
        composer.N()
        if (composer.i()) {
            composer.P(nodeFactory)
        } else {
            composer.y()
        }
        val updater = Updater.b(composer)
        Updater.e(updater, measurePolicy, node.d())
        Updater.e(updater, localMap, node.f())
        Updater.e(updater, hashCode, node.c())
        Updater.d(updater, node.a())
        Updater.e(updater, rowModifier, node.e())
        val title = StringResources_androidKt.b(SdkResourceIds.createPinTitle, composer, 0)
        val titleStyle = ThemeAliasKt.typography(composer, 0).headline()
        TextKt.b(title, null, ThemeAliasKt.colors(composer, 0).text().primary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
        SpacerKt.a(SizeKt.x(companion, Dp.h(8.0f)), composer, 6)
        val infoPainter = PainterResources_androidKt.c(DrawableIds.infoIcon, composer, 0)
        val tint = ThemeAliasKt.colors(composer, 0).icon().accent()
        val iconModifier = SizeKt.t(companion, Dp.h(24.0f))
        // The info click wrapper is rebuilt only when onInfoClicked changes, so the icon's
        // clickable keeps a stable lambda.
        val infoChanged = composer.Z(onInfoClicked)
        var onIconClick = composer.I()
        if (infoChanged || onIconClick === Composer.Companion.a()) {
            onIconClick = { invokeAction(onInfoClicked) }
            composer.z(onIconClick)
        }
        IconKt.c(infoPainter, null, ModifierExtKt.clickable(iconModifier, false, onIconClick as Function0<Unit>, 1, null), tint, composer, Painter.g or 0x30, 0)
        composer.B()
        SpacerKt.a(SizeKt.i(companion, Dp.h(8.0f)), composer, 6)
        val subtitle = StringResources_androidKt.b(SdkResourceIds.createPinSubtitle, composer, 0)
        val subtitleStyle = ThemeAliasKt.typography(composer, 0).body()
        TextKt.b(subtitle, companion, ThemeAliasKt.colors(composer, 0).text().secondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 65528)
        SpacerKt.a(SizeKt.i(companion, Dp.h(24.0f)), composer, 6)
        val str = state.pin
        val isPinVisible = state.isPinVisible
        // pinLength sets how many PIN positions are drawn. isPinVisible is changed only through
        // onEyeClicked.
        PinCodeKt.PinCode(str, null, false, null, false, state.pinLength, isPinVisible, false, onEyeClicked, composer, 0, 158)
        SpacerKt.a(ColumnScope.c(columnScope, companion, 0.1f, false, 2, null), composer, 0)
        // This is false while the PIN is empty and true once at least one digit has been typed.
        KeyboardKt.Keyboard(onKeyClicked, onDeleteKeyClicked, null, null, state.pin.length > 0, false, false, composer, 0, 108)
        SpacerKt.a(ColumnScope.c(columnScope, companion, 0.17f, false, 2, null), composer, 0)
        if (ComposerKt.j()) {
            ComposerKt.l()
        }
    } else {
        composer.Q()
    }
}

fun PinCreationRoute(
    modifier: Modifier,
    viewModel: PinCreationViewModel,
    onBackClicked: Function0<Unit>,
    onFinish: Function3<String, Boolean, Boolean, Unit>,
    parentComposer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val composer = parentComposer.k(-1577416128)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        // A defaulted modifier gets slot value 6, so it is never compared against the previous
        // one.
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (composer.Z(modifier)) 4 else 2) or changed
    }
    var currentViewModel = viewModel
    if (changed and 0x30 == 0) {
        // The view model is compared only when the caller supplied it. A defaulted one is marked
        // 16 here and resolved below.
        dirty = dirty or (if (defaults and 2 == 0 && composer.K(viewModel)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.K(onBackClicked)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.K(onFinish)) 2048 else 1024)
    }
    // Each parameter has a two-bit slot: 4 means changed and 2 means same, scaled to 16/32,
    // 128/256 and 1024/2048 for later slots. Masking with 0x493 keeps each slot's low bit plus bit
    // 0. The result equals 1170 (0x492) only when every slot's low bit is set and bit 0 is clear.
    if (composer.t(dirty and 0x493 != 1170, dirty and 1)) {
        composer.L()
        if (changed and 1 != 0 && !composer.S()) {
            composer.Q()
            // The defaulted view model's slot bits (0x70) are cleared, as on the resolution path,
            // so it is never reported as a known value.
            if (defaults and 2 != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else {
            if (modifierDefaulted != 0) {
                currentModifier = Modifier.Companion
            }
            if (defaults and 2 != 0) {
                // Default view model resolved from the current ViewModelStoreOwner
                composer.H(1890788296)
                // Without a ViewModelStoreOwner in the composition this throws
                // IllegalStateException.
                val owner = LocalViewModelStoreOwner.b(composer, LocalViewModelStoreOwner.c)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = HiltViewModelKt.a(owner, composer, 0)
                composer.H(1729797275)
                // Creation extras come from the owner only when it provides defaults. Otherwise
                // CreationExtras.Empty is used.
                val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val resolved = ViewModelKt.b(PinCreationViewModel::class.java, owner, null, factory, extras, composer, 36936, 0)
                composer.Y()
                composer.Y()
                currentViewModel = resolved as PinCreationViewModel
                dirty = dirty and 0x70.inv()
            }
        }
        composer.C()
        if (ComposerKt.j()) {
            ComposerKt.m(-1577416128, dirty, -1, "uz.click.evo.screens.registration.pincreation.PinCreationRoute (PinCreationScreen.kt:57)")
        }
        val activeViewModel = currentViewModel
        // State is read from the collected State during composition, so each new emission of
        // viewModel.state recomposes the reads below.
        val state = FlowExtKt.c(activeViewModel.state, null, null, null, composer, 0, 7)
        // Every callback in this block is cached and rebuilt only when activeViewModel changes, so
        // PinCreationScreen gets the same instances and can skip.
        val startChanged = composer.K(activeViewModel)
        var onStart = composer.I()
        if (startChanged || onStart === Composer.Companion.a()) {
            onStart = { onContinueClicked(activeViewModel) }
            composer.z(onStart)
        }
        // Runs on every ON_START, so coming back to the screen sends the event again.
        LifecycleEffectKt.h(Lifecycle.Event.ON_START, null, onStart as Function0<Unit>, composer, 6, 2)
        val currentState = currentStateValue(state)
        val keyChanged = composer.K(activeViewModel)
        var onKeyRef = composer.I()
        if (keyChanged || onKeyRef === Composer.Companion.a()) {
            onKeyRef = activeViewModel::onKeyClicked
            composer.z(onKeyRef)
        }
        val onKeyClicked = onKeyRef as Function1<String, Unit>
        val deleteChanged = composer.K(activeViewModel)
        var onDeleteRef = composer.I()
        if (deleteChanged || onDeleteRef === Composer.Companion.a()) {
            onDeleteRef = activeViewModel::onDeleteKeyClicked
            composer.z(onDeleteRef)
        }
        val onDeleteKeyClicked = onDeleteRef as Function0<Unit>
        val eyeChanged = composer.K(activeViewModel)
        var onEyeRef = composer.I()
        if (eyeChanged || onEyeRef === Composer.Companion.a()) {
            onEyeRef = activeViewModel::onEyeClicked
            composer.z(onEyeRef)
        }
        val onEyeClicked = onEyeRef as Function0<Unit>
        val infoChanged = composer.K(activeViewModel)
        var onInfo = composer.I()
        if (infoChanged || onInfo === Composer.Companion.a()) {
            // The info icon sends PinUiEvent.Finish first and then calls
            // onVisibilityChanged(true).
            onInfo = { onFinishClicked(activeViewModel) }
            composer.z(onInfo)
        }
        // Slots are moved into PinCreationScreen's layout. The modifier slot (bits 1–3) shifted
        // left by 3 lands in 0x70, so "changed" 4 becomes 32. The onBackClicked slot (0x380)
        // shifted left by 9 lands in 0x70000.
        PinCreationScreen(currentState, currentModifier, onKeyClicked, onDeleteKeyClicked, onEyeClicked, onBackClicked, onInfo as Function0<Unit>, composer, (dirty shl 3 and 0x70) or (dirty shl 9 and 0x70000))
        // The collector block is rebuilt when the view model changes, when onFinish's slot reads
        // 2048 (changed), or when the state object differs.
        val effectChanged = composer.K(activeViewModel) or (dirty and 0x1c00 == 2048) or composer.Z(state)
        var effectBlock = composer.I()
        if (effectChanged || effectBlock === Composer.Companion.a()) {
            // SideEffectCollector reads state when each effect arrives, not when this block is
            // built.
            val block: suspend CoroutineScope.() -> Unit = {
                activeViewModel.effects.collect(SideEffectCollector(onFinish, activeViewModel, state))
            }
            effectBlock = block
            composer.z(effectBlock)
        }
        EffectsKt.g(Unit, effectBlock as suspend CoroutineScope.() -> Unit, composer, 6)
        // In this dialog, "later" sends a Navigate event before hiding it, while dismiss only
        // hides it.
        if (currentStateValue(state).isInfoDialogVisible) {
            composer.a0(-1565357840)
            val dialogType = DialogType.REGISTRATION
            val laterChanged = composer.K(activeViewModel)
            var onLater = composer.I()
            if (laterChanged || onLater === Composer.Companion.a()) {
                onLater = { onCreateLaterClicked(activeViewModel) }
                composer.z(onLater)
            }
            val onLaterClicked = onLater as Function0<Unit>
            val dismissChanged = composer.K(activeViewModel)
            var onDismiss = composer.I()
            if (dismissChanged || onDismiss === Composer.Companion.a()) {
                onDismiss = { onDismissClicked(activeViewModel) }
                composer.z(onDismiss)
            }
            TypedDialogKt.TypedDialog(null, dialogType, onLaterClicked, onDismiss as Function0<Unit>, null, composer, 48, 17)
        } else {
            composer.a0(-1569236126)
        }
        composer.U()
        // The dismiss callback and the dialog button both call hideEasyPinDialog.
        if (currentStateValue(state).isEasyPinDialogVisible) {
            composer.a0(-1564768778)
            val hideChanged = composer.K(activeViewModel)
            var onHide = composer.I()
            if (hideChanged || onHide === Composer.Companion.a()) {
                onHide = activeViewModel::hideEasyPinDialog
                composer.z(onHide)
            }
            val singletons = PinCreationScreenSingletons
            val dialogTitle = singletons.easyPinDialogTitle()
            val onHideDialog = onHide as Function0<Unit>
            AppDialogKt.AppDialog(
                null, dialogTitle, null, onHideDialog,
                ComposableLambdaKt.e(-1141312762, true, { buttonComposer: Composer, buttonChanged: Int -> PinCreationDialogButton(activeViewModel, buttonComposer, buttonChanged) }, composer, 54),
                singletons.easyPinDialogText(), false, false, false, composer, 221232, 453
            )
        } else {
            composer.a0(-1569236126)
        }
        composer.U()
        if (ComposerKt.j()) {
            ComposerKt.l()
        }
    } else {
        composer.Q()
    }
    // The restart lambda captures the modifier and view model resolved in this pass, together with
    // the original changed and defaults.
    val scope = composer.p()
    if (scope != null) {
        val restartModifier = currentModifier
        val restartViewModel = currentViewModel
        scope.a { restartComposer: Composer, restartChanged: Int ->
            PinCreationRouteWrapper(restartModifier, restartViewModel, onBackClicked, onFinish, changed, defaults, restartComposer, restartChanged)
        }
    }
}

fun currentStateValue(state: State<PinCreationState>): PinCreationState {
    return state.value
}

fun onContinueClicked(viewModel: PinCreationViewModel) {
    val stateFlow = viewModel.state
    // If the PIN already exists, the NewPinView analytics event is sent. Otherwise the create-pin
    // event is sent.
    if (stateFlow.value.isPinCreated) {
        viewModel.sendEffect(AnalyticsEvents.NewPinView)
    } else {
        viewModel.sendEffect(SdkEvent.CreatePinWithMindbox)
    }
}

fun onFinishClicked(viewModel: PinCreationViewModel) {
    viewModel.sendEffect(PinUiEvent.Finish)
    viewModel.onVisibilityChanged(true)
}

fun onCreateLaterClicked(viewModel: PinCreationViewModel) {
    // The navigation event is sent before visibility is set to false, so it is queued even if the
    // dialog closes first.
    viewModel.sendEffect(PinUiEvent.Navigate("later", "create"))
    viewModel.onVisibilityChanged(false)
}

/**
 * This only hides the dialog and sends no event.
 */
fun onDismissClicked(viewModel: PinCreationViewModel) {
    viewModel.onVisibilityChanged(false)
}

fun PinCreationScreen(
    state: PinCreationState,
    modifier: Modifier,
    onKeyClicked: Function1<String, Unit>,
    onDeleteKeyClicked: Function0<Unit>,
    onEyeClicked: Function0<Unit>,
    onBackClicked: Function0<Unit>,
    onInfoClicked: Function0<Unit>,
    parentComposer: Composer,
    changed: Int
) {
    var dirty = changed
    val composer = parentComposer.k(1958330042)
    if (changed and 6 == 0) {
        // Each of the seven parameters takes a two-bit slot, from 6 up to 0x180000. Value 4 means
        // changed and 2 means same, shifted per slot.
        dirty = (if (composer.Z(state)) 4 else 2) or changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.Z(modifier)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.K(onKeyClicked)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.K(onDeleteKeyClicked)) 2048 else 1024)
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composer.K(onEyeClicked)) 16384 else 8192)
    }
    if (changed and 0x30000 == 0) {
        dirty = dirty or (if (composer.K(onBackClicked)) 131072 else 65536)
    }
    if (changed and 0x180000 == 0) {
        dirty = dirty or (if (composer.K(onInfoClicked)) 1048576 else 524288)
    }
    // The mask 0x92493 keeps each slot's low bit plus bit 0. The result equals 599186 (0x92492)
    // only when all seven slots have their low bit set and bit 0 is clear.
    if (composer.t(dirty and 0x92493 != 599186, dirty and 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(1958330042, dirty, -1, "uz.click.evo.screens.registration.pincreation.PinCreationScreen (PinCreationScreen.kt:142)")
        }
        // The screen fills the available size and paints the theme's screen background under the
        // whole layout.
        val screenModifier = ohr.q(BackgroundKt.d(SizeKt.f(modifier, 0.0f, 1, null), ThemeAliasKt.colors(composer, 0).background().screen(), null, 2, null))
        val horizontalAlignment = Alignment.Companion.g()
        ScreenLayoutKt.ScreenLayout(
            screenModifier,
            ComposableLambdaKt.e(1868368239, true, { barComposer: Composer, barChanged: Int -> PinCreationTopBar(state, onBackClicked, barComposer, barChanged) }, composer, 54),
            false,
            horizontalAlignment,
            ComposableLambdaKt.e(-235542846, true, { scope: ColumnScope, contentComposer: Composer, contentChanged: Int ->
                PinCreationContent(state, onEyeClicked, onKeyClicked, onDeleteKeyClicked, onInfoClicked, scope, contentComposer, contentChanged)
            }, composer, 54),
            composer, 27696, 4
        )
        if (ComposerKt.j()) {
            ComposerKt.l()
        }
    } else {
        composer.Q()
    }
    val scope = composer.p()
    if (scope != null) {
        scope.a { restartComposer: Composer, restartChanged: Int ->
            PinCreationScreen(state, modifier, onKeyClicked, onDeleteKeyClicked, onEyeClicked, onBackClicked, onInfoClicked, changed, restartComposer, restartChanged)
        }
    }
}

fun PinCreationTitle(state: PinCreationState, composer: Composer, changed: Int) {
    if (composer.t(changed and 3 != 2, changed and 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(742993001, changed, -1, "uz.click.evo.screens.registration.pincreation.PinCreationScreen.<anonymous>.<anonymous> (PinCreationScreen.kt:152)")
        }
        // The top bar title switches to the created-PIN text once isPinCreated is true.
        TextKt.b(StringResources_androidKt.b(if (state.isPinCreated) SdkResourceIds.pinCreatedTitle else SdkResourceIds.createPinTopBarTitle, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        if (ComposerKt.j()) {
            ComposerKt.l()
        }
    } else {
        composer.Q()
    }
}

fun PinCreationNavIcon(onBackClicked: Function0<Unit>, composer: Composer, changed: Int) {
    if (composer.t(changed and 3 != 2, changed and 1)) {
        if (ComposerKt.j()) {
            ComposerKt.m(1493296838, changed, -1, "uz.click.evo.screens.registration.pincreation.PinCreationScreen.<anonymous>.<anonymous> (PinCreationScreen.kt:163)")
        }
        TopNavBarKt.BackIcon(onBackClicked, null, composer, 0, 2)
        if (ComposerKt.j()) {
            ComposerKt.l()
        }
    } else {
        composer.Q()
    }
}

fun invokeAction(action: Function0<Unit>) {
    action.invoke()
}
