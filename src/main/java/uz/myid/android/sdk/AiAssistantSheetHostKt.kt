/*
 * Builds the AI assistant bottom sheet in Compose. AiAssistantBlurredSheetContainer frames any
 * content over a dimming layer and an optional captured snapshot. AiAssistantSheetHost connects a
 * SettingsViewModel, a nav controller and the system sound state to AiAssistantSheetNav and an
 * optional header. Each composable records two-bit change slots per parameter, skips its body when
 * every slot reports no change, and hands composer.p()?.a a lambda that re-enters through a
 * restart helper with the original flags. Callbacks pass from the host to AiAssistantSheetNav to
 * bindNavCallbacks under different parameter names at each hop, so they must be traced by
 * position.
 */
@file:OptIn(InternalSerializationApi::class)

package uz.myid.android.sdk

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Bundle
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer
import uz.click.evo.data.remote.response.ai.WidgetSource
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.aiassistant.screens.chat.ChatRoute
import uz.click.evo.screens.aiassistant.screens.chathistory.ChatHistoryRoute
import uz.click.evo.screens.aiassistant.screens.chatmenu.ChatMenuRoute
import uz.click.evo.screens.aiassistant.screens.paymentDetails.PaymentDetailsRoute

/**
 * Colour of the full-height layer that BlurredSheetContent draws behind the sheet. fm4.d runs
 * once, when the file's top-level values are initialized, and not on each composition.
 */
@JvmField
val HalfTransparentBlack: Long = fm4.d(2147483648L)

/**
 * Picks a background colour, then lays out a full-size container whose body is
 * BlurredSheetContent. With blur on, the colour is zl4.b.a() or zl4.b.g(), chosen by the Boolean
 * that composer.T reads from j7p.D(). With blur off, it is the fixed fm4.b(1317684). The slots are
 * 0x6 for shouldBlurBackground, 0x30 for capturedBitmap, 0x180 for onBlurredClick and 0xc00 for
 * content.
 */
fun AiAssistantBlurredSheetContainer(
    shouldBlurBackground: Boolean,
    capturedBitmap: Bitmap?,
    onBlurredClick: () -> Unit,
    content: (lt5, Int) -> Unit,
    parentComposer: lt5,
    changed: Int,
) {
    // When the caller leaves a slot at zero, it is filled here. The slot gets its higher value (4,
    // 32, 256, 2048) when the composer check returns true, and its lower value (2, 16, 128, 1024)
    // otherwise.
    var dirty = changed
    val composer = parentComposer.k(-2347761)
    if ((changed and 6) == 0) {
        dirty = (if (composer.c(shouldBlurBackground)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.K(capturedBitmap)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.K(onBlurredClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.K(content)) 2048 else 1024)
    }
    // The body is skipped only when every slot holds its lower value and bit 0 is clear. 0x493
    // masks bit 0 plus the low bit pair of each slot, and 1170 (0x492) is 2+16+128+1024. For
    // example, dirty 0x492 skips, while 0x494 (first slot at 4) renders.
    if (composer.t((dirty and 0x493) != 1170, dirty and 1)) {
        if (qt5.j()) {
            qt5.m(
                -2347761, dirty, -1,
                "uz.click.evo.screens.aiassistant.AiAssistantBlurredSheetContainer (AiAssistantSheetHost.kt:81)"
            )
        }
        val color: Long
        // Both branches open a group with a distinct key and close it with composer.U before the
        // colour is used. This keeps the group structure the same whichever branch runs.
        if (shouldBlurBackground) {
            composer.a0(-1222468535)
            color = if (composer.T(j7p.D()) as Boolean) zl4.b.a() else zl4.b.g()
            composer.U()
        } else {
            composer.a0(-1222390446)
            composer.U()
            color = fm4.b(1317684)
        }
        val backgroundColor = color
        // backgroundColor is captured by the content lambda. BlurredSheetContent passes it to
        // drawColorFadeGradient for the overlay behind the content.
        rp2.d(
            q8n.f(t6f.a_4, 0.0f, 1, null), null, false,
            uu4.e(
                -1274328327, true,
                { scope: sp2, innerComposer: lt5, flags: Int ->
                    BlurredSheetContent(
                        shouldBlurBackground, onBlurredClick, capturedBitmap, backgroundColor, content,
                        scope, innerComposer, flags
                    )
                }, composer, 54
            ), composer, 3078, 6
        )
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
    // The restart lambda passes the caller's original changed value, with bit 0 set, through
    // cqk.a. It does not pass the computed dirty value, so the slot checks are redone on restart.
    composer.p()?.a { restartComposer: lt5, updateFlags: Int ->
        restartBlurredSheetContainer(
            shouldBlurBackground, capturedBitmap, onBlurredClick, content, changed, restartComposer, updateFlags
        )
    }
}

/**
 * Calls v.e2() before painting, so the gradient is drawn after it. Unless skipFade is set, the
 * gradient fills the whole v.b() size. It goes from colors.e() at stop 0 to colors.c() by stop
 * 0.18, then stays colors.c() to the end. BlurredSheetContent passes shouldBlurBackground as
 * skipFade, so the fade appears only over an unblurred snapshot.
 */
fun drawFadeGradient(skipFade: Boolean, v: v66) {
    v.e2()
    if (!skipFade) {
        val brushCompanion = kr2.b
        val colors = zl4.b
        val stops = arrayOf(
            0.0f to zl4.h(colors.e()),
            0.18f to zl4.h(colors.c()),
            1.0f to zl4.h(colors.c())
        )
        rx8.Y0(
            v, kr2.a.l(brushCompanion, stops, 0.0f, 0.0f, 0, 14, null), 0L, v.b(), 0.0f, null, null,
            hj2.a.i(), 58, null
        )
    }
}

/**
 * Same structure as drawFadeGradient, but it always draws and builds every stop from
 * containerColor. zl4.l gets 0.0f at stop 0 and 0.5f at stops 0.18 and 1.0, so the last 82% of the
 * gradient is uniform.
 */
fun drawColorFadeGradient(containerColor: Long, v: v66) {
    v.e2()
    rx8.Y0(
        v,
        kr2.a.l(
            kr2.b,
            arrayOf(
                0.0f to zl4.h(zl4.l(containerColor, 0.0f, 0.0f, 0.0f, 0.0f, 14, null)),
                0.18f to zl4.h(zl4.l(containerColor, 0.5f, 0.0f, 0.0f, 0.0f, 14, null)),
                1.0f to zl4.h(zl4.l(containerColor, 0.5f, 0.0f, 0.0f, 0.0f, 14, null))
            ), 0.0f, 0.0f, 0, 14, null
        ), 0L, v.b(), 0.0f, null, null, 0, 122, null
    )
}

/**
 * No-op click target. BlurredSheetContent installs it on the overlay, so taps there do nothing.
 */
fun emptyAction() {
}

/**
 * Resolves defaults and derives header titles from the current route. It then wires view-model
 * callbacks and emits a full-size box holding AiAssistantSheetNav and, when showAIBadge is set and
 * the chat menu is not shown, AiAssistantSheetHeader. Defaults bit 2 replaces settingsViewModel
 * with one obtained from the ViewModelStoreOwner. Bit 8 replaces onClose with a listener that
 * ignores routes.
 */
fun AiAssistantSheetHost(
    onBack: () -> Unit,
    settingsViewModel: SettingsViewModel?,
    onNavigate: (String) -> Unit,
    onClose: ((String) -> Unit)?,
    aiLabel: Route,
    onCancel: () -> Unit,
    onDone: () -> Unit,
    showAIBadge: Boolean,
    applyBorder: Boolean,
    parentComposer: lt5,
    changed: Int,
    defaults: Int,
) {
    // The slots are onBack 0x6, settingsViewModel 0x30, onNavigate 0x180, onClose 0xc00, aiLabel
    // 0x6000, onCancel 0x30000, onDone 0x180000, showAIBadge 0xc00000 and applyBorder 0x6000000.
    // Each takes its higher value when the composer check returns true and its lower value
    // otherwise.
    var dirty = changed
    val composer = parentComposer.k(963981356)
    if ((changed and 6) == 0) {
        dirty = (if (composer.K(onBack)) 4 else 2) or changed
    }
    var viewModel: SettingsViewModel? = settingsViewModel
    if ((changed and 0x30) == 0) {
        // A defaulted view model gets the lower value 16 without any check, because the argument
        // is about to be replaced.
        val viewModelFlag = if ((defaults and 2) == 0) {
            if (composer.K(settingsViewModel)) 32 else 16
        } else {
            16
        }
        dirty = dirty or viewModelFlag
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.K(onNavigate)) 256 else 128)
    }
    val closeDefault = defaults and 8
    var routeListener: ((String) -> Unit)? = onClose
    // A defaulted onClose gets both bits (0xc00). No later check treats that as the "changed"
    // value 2048, so the remembered default listener is never rebuilt for that reason.
    if (closeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.K(onClose)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.Z(aiLabel)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.K(onCancel)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.K(onDone)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.c(showAIBadge)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.c(applyBorder)) 67108864 else 33554432)
    }
    // 0x2492493 masks bit 0 and the low bit pair of each of the nine slots. 38347922 (0x2492492)
    // is the sum of every slot's lower value, so rendering is skipped only when all nine slots
    // report it.
    if (composer.t((dirty and 0x2492493) != 38347922, dirty and 1)) {
        composer.L()
        // When bit 0 of changed is set and composer.S() returns false, default evaluation is
        // skipped. The view-model slot is cleared if that parameter is defaulted, and viewModel
        // keeps the passed value.
        if ((changed and 1) != 0 && !composer.S()) {
            composer.Q()
            dirty = if ((defaults and 2) != 0) dirty and 0x70.inv() else dirty
        } else {
            if ((defaults and 2) != 0) {
                // Default view model comes from the current ViewModelStoreOwner
                composer.H(1890788296)
                // Throws IllegalStateException with this message when no owner is available.
                val owner = tvd.a.b(composer, tvd.c)
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ugb.a(owner, composer, 0)
                composer.H(1729797275)
                // Owners that are androidx.lifecycle.e supply their own creation extras. Any other
                // owner falls back to ai6.b.c.
                val extras = if (owner is androidx.lifecycle.e) {
                    owner.getDefaultViewModelCreationExtras()
                } else {
                    ai6.b.c
                }
                val created = rxq.b(SettingsViewModel::class.java, owner, null, factory, extras, composer, 36936, 0)
                composer.Y()
                composer.Y()
                viewModel = created as SettingsViewModel
                // Clears the view-model slot (0x70) once the default has been created.
                dirty = dirty and 0x70.inv()
            }
            if (closeDefault != 0) {
                // The default listener is created once and stored, so its identity stays the same
                // across recompositions.
                var rememberedListener = composer.I()
                if (rememberedListener === lt5.a_4.a()) {
                    rememberedListener = { route: String -> ignoreString(route) }
                    composer.z(rememberedListener)
                }
                routeListener = rememberedListener as (String) -> Unit
            }
        }
        composer.C()
        if (qt5.j()) {
            qt5.m(
                963981356, dirty, -1,
                "uz.click.evo.screens.aiassistant.AiAssistantSheetHost (AiAssistantSheetHost.kt:186)"
            )
        }
        // Nav controller built with an empty navigator array. It is shared by the destination
        // effect, back handling, the return action and the nav host below.
        val navController = clg.b(arrayOf<nog>(), composer, 0)
        // Coroutine scope for handleBack, created once and stored. The back action compares its
        // identity when deciding whether to rebuild.
        var rememberedScope = composer.I()
        val empty = lt5.a_4
        if (rememberedScope === empty.a()) {
            rememberedScope = t49.k(EmptyCoroutineContext, composer)
            composer.z(rememberedScope)
        }
        val coroutineScope = rememberedScope as md6
        // Throws NullPointerException when the caller passed null without setting defaults bit 2.
        val sheetViewModel = viewModel!!
        val uiState = oha.c(sheetViewModel.getUiState(), null, null, null, composer, 0, 7)
        val backStackEntry = getNavBackStackEntry(clg.a(navController, composer, 0))
        val destination = backStackEntry?.d()
        // The current destination's route string. It is null when there is no back-stack entry,
        // which makes every route flag false and selects the default titles.
        val ghostRouteName = destination?.r()
        // Route matching uses contains, so any route string that embeds a serial name counts.
        val isSafeStep =
            ghostRouteName?.contains(ChatRoute::class.serializer().descriptor.serialName) ?: false
        val isAutoMenu =
            ghostRouteName?.contains(ChatMenuRoute::class.serializer().descriptor.serialName) ?: false
        val titles: Pair<String, String>
        // Payment details is tested before chat history. Those two branches leave the subtitle
        // empty; only the fallback branch supplies both a title and a subtitle.
        if (ghostRouteName?.contains(PaymentDetailsRoute::class.serializer().descriptor.serialName) ?: false) {
            composer.a0(-1326826341)
            titles = p9o.b(StringIds.paymentDetailsTitle, composer, 0) to ""
            composer.U()
        } else if (ghostRouteName?.contains(ChatHistoryRoute::class.serializer().descriptor.serialName) ?: false) {
            composer.a0(-1326823134)
            titles = p9o.b(StringIds.chatHistoryTitle, composer, 0) to ""
            composer.U()
        } else {
            composer.a0(-1326820835)
            titles = p9o.b(StringIds.assistantTitle, composer, 0) to p9o.b(StringIds.assistantSubtitle, composer, 0)
            composer.U()
        }
        val (title, subtitle) = titles
        // The remembered lambdas below all follow one rule. Each is rebuilt when the listed inputs
        // change or when nothing is stored yet; otherwise the stored instance is reused, so
        // children see a stable reference.
        val threadsChanged = composer.K(sheetViewModel)
        var threadsAction = composer.I()
        if (threadsChanged || threadsAction === empty.a()) {
            threadsAction = { list: List<*> -> submitThreads(sheetViewModel, list) }
            composer.z(threadsAction)
        }
        val handleThreads = threadsAction as (List<*>) -> Unit
        val disposeChanged = composer.K(sheetViewModel)
        var disposeEffect = composer.I()
        if (disposeChanged || disposeEffect === empty.a()) {
            disposeEffect = { scope: jr7 -> disposeViewModelEffect(sheetViewModel, scope) }
            composer.z(disposeEffect)
        }
        // Keyed on Unit. The returned ViewModelDisposable calls onSheetDisposed when it is
        // disposed.
        t49.c(Unit, disposeEffect as (jr7) -> ir7, composer, 6)
        // True only when the onClose slot holds 2048. In the default case the slot holds 0xc00,
        // and 0xc00 and 0x1c00 gives 3072, so this stays false.
        val closeChanged = (dirty and 0x1c00) == 2048
        val listenerChanged = composer.K(navController) or closeChanged
        var listenerEffect = composer.I()
        if (listenerChanged || listenerEffect === empty.a()) {
            val listener = routeListener
            listenerEffect = { scope: jr7 -> listenDestinationChanges(navController, listener, scope) }
            composer.z(listenerEffect)
        }
        // Keyed on navController. listenDestinationChanges registers the listener and returns a
        // ListenerDisposable that removes the same object.
        t49.c(navController, listenerEffect as (jr7) -> ir7, composer, 0)
        val backChanged = composer.c(isAutoMenu) or composer.K(navController) or
            composer.K(sheetViewModel) or composer.K(coroutineScope)
        // backFlags == 4 means the onBack slot reported a new value. The back action is then
        // rebuilt so it captures the new onBack.
        val backFlags = dirty and 0xe
        val backOrChanged = (backFlags == 4) or backChanged
        var backAction = composer.I()
        if (backOrChanged || backAction === empty.a()) {
            backAction = { handleBack(isAutoMenu, navController, sheetViewModel, coroutineScope, onBack) }
            composer.z(backAction)
        }
        // isAutoMenu is captured by value, so the back action must be rebuilt whenever it flips.
        // That is why composer.c(isAutoMenu) is part of the check above.
        l02.a(false, backAction as () -> Unit, composer, 0, 1)
        // returnToChat receives the state holder and reads thread ids when clicked, not during
        // composition.
        val returnChanged = composer.K(navController) or composer.Z(uiState) or composer.K(sheetViewModel)
        var returnAction = composer.I()
        if (returnChanged || returnAction === empty.a()) {
            returnAction = { returnToChat(navController, sheetViewModel, uiState) }
            composer.z(returnAction)
        }
        val returnClick = returnAction as () -> Unit
        // The muted flag is kept current by a broadcast receiver. t49.g is keyed on soundMuted and
        // pushes the negated value to setSystemSoundEnabled. For example, a silent ringer gives
        // soundMuted true and setSystemSoundEnabled(false).
        val soundState = rememberSystemSoundState(composer, 0)
        val soundMuted = readSoundMuted(soundState)
        val soundChanged = composer.K(sheetViewModel) or composer.Z(soundState)
        var soundEffect = composer.I()
        if (soundChanged || soundEffect === empty.a()) {
            val effect: suspend md6.() -> Unit = {
                sheetViewModel.setSystemSoundEnabled(!isSoundStateActive(soundState))
            }
            soundEffect = effect
            composer.z(effect)
        }
        t49.g(soundMuted, soundEffect as suspend md6.() -> Unit, composer, 0)
        val modifierCompanion = t6f.a_4
        // The box fills the available size and takes its background from kk0.a(composer,
        // 0).a().h(). Its measure policy uses alignment.o().
        val boxModifier = c12.d(q8n.f(modifierCompanion, 0.0f, 1, null), kk0.a(composer, 0).a().h(), null, 2, null)
        val alignment = lk0.a_4
        val measurePolicy = hp2.h(alignment.o(), false)
        val hashCode = rq5.b(composer, 0).hashCode()
        val localMap = composer.w()
        val materialized = kt5.e(composer, boxModifier)
        val nodeCompanion = ct5.P
        val factory = nodeCompanion.b()
        if (composer.o() == null) {
            rq5.d()
        }
        // Emits the box node. composer.P with the factory runs when composer.i() is true, and
        // composer.y runs otherwise. The updater then writes the measure policy, locals, composite
        // hash and modifier in that order. composer.B after the header closes the node, so the nav
        // host and header are its children.
        composer.N()
        if (composer.i()) {
            composer.P(factory)
        } else {
            composer.y()
        }
        val updater = mgq.b(composer)
        mgq.e(updater, measurePolicy, nodeCompanion.d())
        mgq.e(updater, localMap, nodeCompanion.f())
        mgq.e(updater, hashCode, nodeCompanion.c())
        mgq.d(updater, nodeCompanion.a())
        mgq.e(updater, materialized, nodeCompanion.e())
        val boxScope = np2.a
        val navModifier = q8n.f(modifierCompanion, 0.0f, 1, null)
        // False only when showAIBadge is off and the UI state is collapsed. It reaches
        // bindNavCallbacks as showGreeting.
        val navExpanded = if (!showAIBadge && !readUiState(uiState).isExpanded()) false else true
        val volumeChanged = composer.K(sheetViewModel)
        var volumeAction = composer.I()
        if (volumeChanged || volumeAction === empty.a()) {
            // Method references to the view model, rebuilt only when the view-model instance
            // changes.
            val reference: (Boolean) -> Unit = sheetViewModel::updateVolumeVisibleState
            volumeAction = reference
            composer.z(reference)
        }
        val updateVolume = volumeAction as (Boolean) -> Unit
        val volumeVisible = readUiState(uiState).isVolumeVisible()
        val volumeEnabled = readUiState(uiState).isVolumeEnabled()
        val expanded = readUiState(uiState).isExpanded()
        val newChatChanged = composer.K(sheetViewModel)
        var newChatAction = composer.I()
        if (newChatChanged || newChatAction === empty.a()) {
            val reference: () -> Unit = sheetViewModel::onNewChatClick
            newChatAction = reference
            composer.z(reference)
        }
        val newChat = newChatAction as () -> Unit
        val chatListChanged = composer.K(sheetViewModel)
        var chatListAction = composer.I()
        if (chatListChanged || chatListAction === empty.a()) {
            val reference: () -> Unit = sheetViewModel::onChatListClicked
            chatListAction = reference
            composer.z(reference)
        }
        val chatList = chatListAction as () -> Unit
        val toggleChanged = composer.K(sheetViewModel)
        var toggleAction = composer.I()
        if (toggleChanged || toggleAction === empty.a()) {
            val reference: (Boolean) -> Unit = sheetViewModel::toggleFullVersion
            toggleAction = reference
            composer.z(reference)
        }
        val toggle = toggleAction as (Boolean) -> Unit
        val clearChanged = composer.K(sheetViewModel)
        var clearAction = composer.I()
        if (clearChanged || clearAction === empty.a()) {
            val reference: () -> Unit = sheetViewModel::clearLastActiveThread
            clearAction = reference
            composer.z(reference)
        }
        val clearThread = clearAction as () -> Unit
        val closeThreadChanged = composer.K(sheetViewModel)
        var closeThreadAction = composer.I()
        if (closeThreadChanged || closeThreadAction === empty.a()) {
            closeThreadAction = { closeChatThread(sheetViewModel) }
            composer.z(closeThreadAction)
        }
        val closeThread = closeThreadAction as () -> Unit
        // The onDone slot is masked by 0x380000, and 1048576 is its "changed" value.
        val dismissChanged = ((0x380000 and dirty) == 1048576) or composer.K(sheetViewModel)
        var dismissAction = composer.I()
        if (dismissChanged || dismissAction === empty.a()) {
            dismissAction = { dismissAndReset(onDone, sheetViewModel) }
            composer.z(dismissAction)
        }
        val dismiss = dismissAction as () -> Unit
        // The showAIBadge slot. 8388608 is its "changed" value and appears in the check of every
        // lambda that captures showAIBadge.
        val badgeFlags = dirty and 0x1c00000
        val sheetStateChanged = composer.K(sheetViewModel) or (badgeFlags == 8388608)
        var sheetStateAction = composer.I()
        if (sheetStateChanged || sheetStateAction === empty.a()) {
            sheetStateAction = { value: Boolean -> onVolumeChanged(sheetViewModel, showAIBadge, value) }
            composer.z(sheetStateAction)
        }
        val sheetState = sheetStateAction as (Boolean) -> Unit
        val finishChanged = (badgeFlags == 8388608) or ((backFlags == 4) or composer.K(sheetViewModel))
        var finishAction = composer.I()
        if (finishChanged || finishAction === empty.a()) {
            finishAction = { finishWithDismiss(onBack, sheetViewModel, showAIBadge) }
            composer.z(finishAction)
        }
        val finish = finishAction as () -> Unit
        // Positional arguments arrive under other names: closeThread as switchToSupport, onCancel
        // as dismissSheet, dismiss as fullscreenMenuBack, sheetState as prepare, updateVolume as
        // startMainScreen, finish as submitCustomName, navExpanded as openAiHome, volumeVisible as
        // showGreetingOnAiNav, volumeEnabled as showGreeting, applyBorder as showPaymentSketch,
        // expanded as showPaymentBanner, handleThreads as saveDarkNavBars, newChat as
        // hideAfterSubmit, chatList as navigateAndTransition3, toggle as disableBottomNavigation,
        // clearThread as onMenuEntry. Flag shifts move onCancel 0x70000 to 0xe000, aiLabel 0xe000
        // to 0x70000000 and applyBorder 0xe000000 to 0x1c00. The modifier slot is fixed at 6.
        AiAssistantSheetNav(
            navModifier, navController, onNavigate, closeThread, onCancel, dismiss, sheetState, updateVolume,
            finish, aiLabel, navExpanded, volumeVisible, volumeEnabled, applyBorder, expanded, handleThreads,
            newChat, chatList, toggle, clearThread, composer,
            (dirty and 0x380) or 6 or ((dirty shr 3) and 0xe000) or ((dirty shl 15) and 0x70000000),
            (dirty shr 15) and 0x1c00, 0
        )
        // Both branches open a group, and the single composer.U below closes it.
        if (showAIBadge && !isAutoMenu) {
            composer.a0(-45123095)
            val headerAligned = boxScope.j(modifierCompanion, alignment.m())
            val insets = zhr.d(mgr.a_4, composer, 6)
            val sides = thr.a
            val headerModifier = bhr.c(headerAligned, ahr.g(insets, thr.n(sides.f(), sides.h())))
            val headerStyle = gv3.a.a
            val headerHeight = sheetHeaderHeight()
            // The volume control needs both visible and enabled. History needs isHistoryEnabled
            // and hasHistory to be true together.
            val volumeShown = readUiState(uiState).isVolumeVisible() && readUiState(uiState).isVolumeEnabled()
            val historyShown = readUiState(uiState).isHistoryEnabled() && readUiState(uiState).hasHistory()
            val backClickChanged = composer.K(sheetViewModel) or (badgeFlags == 8388608) or (backFlags == 4)
            var backClickAction = composer.I()
            if (backClickChanged || backClickAction === empty.a()) {
                // Notifies the view model before running onBack, the reverse of the order in
                // finishWithDismiss.
                backClickAction = { finishThenInvoke(sheetViewModel, showAIBadge, onBack) }
                composer.z(backClickAction)
            }
            val backClick = backClickAction as () -> Unit
            val menuChanged = composer.K(navController) or composer.K(sheetViewModel)
            var menuAction = composer.I()
            if (menuChanged || menuAction === empty.a()) {
                menuAction = { dismissSheetAndClose(navController, sheetViewModel) }
                composer.z(menuAction)
            }
            val menuClick = menuAction as () -> Unit
            val closeClickChanged = composer.K(sheetViewModel) or (badgeFlags == 8388608)
            var closeClickAction = composer.I()
            if (closeClickChanged || closeClickAction === empty.a()) {
                closeClickAction = { onToggleFullVersion(sheetViewModel, showAIBadge) }
                composer.z(closeClickAction)
            }
            // returnClick pops back to an existing thread or opens a new chat. menuClick opens the
            // chat menu. The close action forwards showAIBadge to onCloseClick.
            AiAssistantSheetHeader(
                headerModifier, title, subtitle, isSafeStep, volumeShown, returnClick, backClick, menuClick,
                historyShown, closeClickAction as () -> Unit, headerStyle, headerHeight, composer, 0, 54, 0
            )
        } else {
            composer.a0(-56185104)
        }
        composer.U()
        composer.B()
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
        // On a skip, the listener passed by the caller is kept as is, so the restart lambda
        // re-enters with the value that was passed.
        routeListener = onClose
    }
    val resolvedViewModel = viewModel
    val resolvedListener = routeListener
    composer.p()?.a { restartComposer: lt5, updateFlags: Int ->
        renderAiAssistantSheetHost(
            onBack, resolvedViewModel, onNavigate, resolvedListener, aiLabel, onCancel, onDone, showAIBadge,
            applyBorder, changed, defaults, restartComposer, updateFlags
        )
    }
}

fun ignoreString(s: String) {
}

/**
 * Unchecked cast, so a state holding another type throws ClassCastException on read. Every
 * UI-state read in this file goes through here.
 */
fun readUiState(state: j2o): AiAssistantUiState {
    return state.value as AiAssistantUiState
}

/**
 * Header menu action: navigates first, then tells the view model.
 */
fun dismissSheetAndClose(
    navController: blg,
    viewModel: SettingsViewModel,
) {
    navController.navigateToChatMenu()
    viewModel.onMenuClick()
}

/**
 * Header close action. z is the host's showAIBadge.
 */
fun onToggleFullVersion(
    viewModel: SettingsViewModel,
    z: Boolean,
) {
    viewModel.onCloseClick(z)
}

fun closeChatThread(viewModel: SettingsViewModel) {
    viewModel.closeThread()
}

/**
 * Reaches chat screens as bindNavCallbacks' onClose. It runs the host's onDone first, then
 * onDismiss.
 */
fun dismissAndReset(
    dismissSheet: () -> Unit,
    viewModel: SettingsViewModel,
) {
    dismissSheet()
    viewModel.onDismiss()
}

/**
 * z is the host's showAIBadge and z1 is the value reported by the chat screen. This reaches
 * bindNavCallbacks as onSafeStep.
 */
fun onVolumeChanged(
    viewModel: SettingsViewModel,
    z: Boolean,
    z1: Boolean,
) {
    viewModel.onSheetStateChanged(z, z1)
}

/**
 * Runs the callback before onBackClick. The host passes onBack here, and the result travels on as
 * submitCustomName and then as navigateAndTransition, which onChatBack uses.
 */
fun finishWithDismiss(
    dismissSheet: () -> Unit,
    viewModel: SettingsViewModel,
    z: Boolean,
) {
    dismissSheet()
    viewModel.onBackClick(z)
}

fun finishThenInvoke(
    viewModel: SettingsViewModel,
    z: Boolean,
    body: () -> Unit,
) {
    viewModel.onBackClick(z)
    body()
}

fun getNavBackStackEntry(state: j2o): cig? {
    return state.value as cig?
}

fun submitThreads(
    viewModel: SettingsViewModel,
    list: List<*>,
) {
    viewModel.setThreads(list)
}

/**
 * Disposer for the Unit-keyed effect. onSheetDisposed runs only when this disposer's dispose runs.
 */
fun disposeViewModelEffect(viewModel: SettingsViewModel, scope: jr7): ir7 {
    return ViewModelDisposable(viewModel)
}

/**
 * The same listener object is registered through h and kept in ListenerDisposable, which removes
 * it through K. Each call creates a new object, so registrations stay separate.
 */
fun listenDestinationChanges(navController: blg, onRouteChanged: ((String) -> Unit)?, scope: jr7): ir7 {
    val listener = xig.c { controller: xig, destination: gkg, arguments: Bundle? ->
        onDestinationChanged(onRouteChanged, controller, destination, arguments)
    }
    navController.h(listener)
    return ListenerDisposable(navController, listener)
}

fun onDestinationChanged(onRouteChanged: ((String) -> Unit)?, controller: xig, destination: gkg, arguments: Bundle?) {
    val route = destination.r()
    // A null route is reported as an empty string. A null onRouteChanged throws
    // NullPointerException. The host replaces a defaulted listener with ignoreString, so null
    // arrives only when a caller passes it without defaults bit 8.
    onRouteChanged!!(route ?: "")
}

/**
 * Three cases, in order. On the chat menu, it pops and passes true to updateVolumeVisibleState.
 * Otherwise it pops if navController.w() returns an entry. Otherwise it runs onBack through us2.d
 * on the remembered scope.
 */
fun handleBack(isChatMenu: Boolean, navController: blg, viewModel: SettingsViewModel, scope: md6, onBack: () -> Unit) {
    if (isChatMenu) {
        navController.E()
        viewModel.updateVolumeVisibleState(true)
    } else if (navController.w() != null) {
        navController.E()
    } else {
        // Nothing left to pop inside the sheet, so the sheet itself is closed
        val block: suspend md6.() -> Unit = { onBack() }
        us2.d(scope, null, null, block, 3, null)
    }
}

/**
 * Re-enters the container with the original changed flags plus bit 0. updateFlags is not passed
 * on.
 */
fun restartBlurredSheetContainer(
    shouldBlurBackground: Boolean,
    capturedBitmap: Bitmap?,
    onBlurredClick: () -> Unit,
    content: (lt5, Int) -> Unit,
    changed: Int,
    composer: lt5,
    updateFlags: Int,
) {
    AiAssistantBlurredSheetContainer(
        shouldBlurBackground, capturedBitmap, onBlurredClick, content, composer, cqk.a(changed or 1)
    )
}

fun returnToChat(navController: blg, viewModel: SettingsViewModel, uiState: j2o) {
    // For example, if the previous entry's threadId is "t1" and the ids contain "t1", the
    // controller pops back. If the ids are null or lack "t1", or there is no previous entry
    // (threadId null), the code passes true to updateVolumeVisibleState and navigates to a chat
    // with a null id.
    val previousEntry = navController.w()
    val threadId = previousEntry?.b()?.getString("threadId")
    val threadIds = readUiState(uiState).getThreadIds()
    // Go back if the previous thread still exists, otherwise start a new chat
    if (threadIds != null && threadIds.contains(threadId)) {
        navController.E()
    } else {
        viewModel.updateVolumeVisibleState(true)
        navController.navigateToChat(null, true)
    }
}

/**
 * Unchecked cast of the muted flag. True means muted, as updateSoundState computes it.
 */
fun readSoundMuted(state: j2o): Boolean {
    return state.value as Boolean
}

/**
 * Records two groups of ten slots: dirty for the first ten parameters, dirty1 for the next ten. It
 * remembers a graph builder that forwards everything to bindNavCallbacks, then passes the builder
 * to ylg.q together with navController, aiLabel and the modifier. Defaults bit 1 substitutes
 * t6f.a_4 for the modifier.
 */
fun AiAssistantSheetNav(
    modifier: t6f?,
    navController: blg,
    onNavigate: (String) -> Unit,
    switchToSupport: () -> Unit,
    dismissSheet: () -> Unit,
    fullscreenMenuBack: () -> Unit,
    prepare: (Boolean) -> Unit,
    startMainScreen: (Boolean) -> Unit,
    submitCustomName: () -> Unit,
    aiLabel: Route,
    openAiHome: Boolean,
    showGreetingOnAiNav: Boolean,
    showGreeting: Boolean,
    showPaymentSketch: Boolean,
    showPaymentBanner: Boolean,
    saveDarkNavBars: (List<*>) -> Unit,
    hideAfterSubmit: () -> Unit,
    navigateAndTransition3: () -> Unit,
    disableBottomNavigation: (Boolean) -> Unit,
    onMenuEntry: () -> Unit,
    parentComposer: lt5,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    var dirty = changed
    var dirty1 = changed1
    val composer = parentComposer.k(2075268005)
    val modifierDefault = defaults and 1
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        // A defaulted modifier takes the value 6 in its slot without a check.
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composer.Z(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.K(navController)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.K(onNavigate)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.K(switchToSupport)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.K(dismissSheet)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.K(fullscreenMenuBack)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.K(prepare)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.K(startMainScreen)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.K(submitCustomName)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.Z(aiLabel)) 536870912 else 268435456)
    }
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composer.c(openAiHome)) 4 else 2)
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.c(showGreetingOnAiNav)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.c(showGreeting)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.c(showPaymentSketch)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.c(showPaymentBanner)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composer.K(saveDarkNavBars)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composer.K(hideAfterSubmit)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composer.K(navigateAndTransition3)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (composer.K(disableBottomNavigation)) 67108864 else 33554432)
    }
    if ((changed1 and 0x30000000) == 0) {
        dirty1 = dirty1 or (if (composer.K(onMenuEntry)) 536870912 else 268435456)
    }
    // 0x12492493 masks bit 0 and the low bit pair of each of ten slots, and 306783378 (0x12492492)
    // sums their lower values. Rendering is skipped only when both groups equal it exactly and bit
    // 0 is clear.
    if (composer.t((dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378, dirty and 1)) {
        if (modifierDefault != 0) {
            resolvedModifier = t6f.a_4
        }
        if (qt5.j()) {
            qt5.m(
                2075268005, dirty, dirty1,
                "uz.click.evo.screens.aiassistant.AiAssistantSheetNav (AiAssistantSheetHost.kt:334)"
            )
        }
        // Every parameter's "changed" value is in this check except the modifier and aiLabel,
        // which go straight to ylg.q. navController is compared through the composer rather than
        // through its slot.
        val graphChanged = composer.K(navController) or ((dirty1 and 0xe) == 4) or
            ((dirty and 0x70000) == 131072) or ((dirty and 0x1c00000) == 8388608) or
            ((dirty and 0x380) == 256) or ((dirty and 0xe000) == 16384) or
            ((dirty and 0xe000000) == 67108864) or ((dirty and 0x380000) == 1048576) or
            ((dirty1 and 0x70) == 32) or ((dirty1 and 0x380) == 256) or ((dirty1 and 0x1c00) == 2048) or
            ((dirty1 and 0x70000) == 131072) or ((dirty and 0x1c00) == 2048) or ((dirty1 and 0xe000) == 16384) or
            ((0x70000000 and dirty1) == 536870912) or ((dirty1 and 0x380000) == 1048576) or
            ((dirty1 and 0x1c00000) == 8388608) or ((dirty1 and 0xe000000) == 67108864)
        var builderAction = composer.I()
        if (graphChanged || builderAction === lt5.a_4.a()) {
            // Names shift again by position: onNavigate as dismissSheet, dismissSheet as
            // onNavigate, fullscreenMenuBack as onClose, prepare as onSafeStep,
            // showGreetingOnAiNav as showPaymentSketch, showGreeting as showPaymentBanner,
            // showPaymentSketch as fullscreenMenuBack, saveDarkNavBars as submitCustomName,
            // switchToSupport as transitionFromInitialAI, showPaymentBanner as applyDarkNavBars,
            // disableBottomNavigation as onAutoMenu, openAiHome as showGreeting, startMainScreen
            // as menuModifier, submitCustomName as navigateAndTransition, onMenuEntry as
            // navigateAndTransition2, hideAfterSubmit as navigateAndTransition3,
            // navigateAndTransition3 as resetThenNavigate.
            val action = { builder: tkg ->
                bindNavCallbacks(
                    onNavigate, dismissSheet, fullscreenMenuBack, prepare, showGreetingOnAiNav, showGreeting,
                    showPaymentSketch, saveDarkNavBars, switchToSupport, showPaymentBanner, disableBottomNavigation,
                    navController, openAiHome, startMainScreen, submitCustomName, onMenuEntry, hideAfterSubmit,
                    navigateAndTransition3, builder
                )
            }
            composer.z(action)
            builderAction = action
        }
        // Flags for ylg.q match its first three arguments. navController's slot 0x70 shifts right
        // 3 to 0xe, aiLabel's 0x70000000 shifts right 24 to 0x70, and the modifier's 0xe shifts
        // left 6 to 0x380.
        ylg.q(
            navController, aiLabel, resolvedModifier, null, null, null, null, null, null, null, null,
            builderAction as (tkg) -> Unit, composer,
            ((dirty shr 3) and 0xe) or ((dirty shr 24) and 0x70) or ((dirty shl 6) and 0x380), 0, 2040
        )
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
    val finalModifier = resolvedModifier
    composer.p()?.a { restartComposer: lt5, updateFlags: Int ->
        renderSheetNav(
            finalModifier, navController, onNavigate, switchToSupport, dismissSheet, fullscreenMenuBack, prepare,
            startMainScreen, submitCustomName, aiLabel, openAiHome, showGreetingOnAiNav, showGreeting,
            showPaymentSketch, showPaymentBanner, saveDarkNavBars, hideAfterSubmit, navigateAndTransition3,
            disableBottomNavigation, onMenuEntry, changed, changed1, defaults, restartComposer, updateFlags
        )
    }
}

/**
 * Restart entry for the host. It re-enters with changed plus bit 0 and the original defaults,
 * using the view model and listener resolved in the previous run.
 */
fun renderAiAssistantSheetHost(
    onBack: () -> Unit,
    settingsViewModel: SettingsViewModel?,
    onNavigate: (String) -> Unit,
    onClose: ((String) -> Unit)?,
    aiLabel: Route,
    onCancel: () -> Unit,
    onDone: () -> Unit,
    showAIBadge: Boolean,
    applyBorder: Boolean,
    changed: Int,
    defaults: Int,
    composer: lt5,
    updateFlags: Int,
) {
    AiAssistantSheetHost(
        onBack, settingsViewModel, onNavigate, onClose, aiLabel, onCancel, onDone, showAIBadge, applyBorder,
        composer, cqk.a(changed or 1), defaults
    )
}

/**
 * Registers four destinations on graphBuilder: chat, chat history, payment details and chat menu.
 * Traced from the host: showGreeting is navExpanded, menuModifier is updateVolumeVisibleState,
 * onClose is dismissAndReset and navigateAndTransition is finishWithDismiss.
 * navigateAndTransition2 is clearLastActiveThread, navigateAndTransition3 is onNewChatClick and
 * resetThenNavigate is onChatListClicked.
 */
fun bindNavCallbacks(
    dismissSheet: (String) -> Unit,
    onNavigate: () -> Unit,
    onClose: () -> Unit,
    onSafeStep: (Boolean) -> Unit,
    showPaymentSketch: Boolean,
    showPaymentBanner: Boolean,
    fullscreenMenuBack: Boolean,
    submitCustomName: (List<*>) -> Unit,
    transitionFromInitialAI: () -> Unit,
    applyDarkNavBars: Boolean,
    onAutoMenu: (Boolean) -> Unit,
    navController: blg,
    showGreeting: Boolean,
    menuModifier: (Boolean) -> Unit,
    navigateAndTransition: () -> Unit,
    navigateAndTransition2: () -> Unit,
    navigateAndTransition3: () -> Unit,
    resetThenNavigate: () -> Unit,
    graphBuilder: tkg,
) {
    // chatScreen also receives: dismissSheet (the host's onNavigate), onNavigate (the host's
    // onCancel), onSafeStep (onVolumeChanged), and three flags that are the host's volumeVisible,
    // volumeEnabled and applyBorder.
    graphBuilder.chatScreen(
        { id: Long, source: WidgetSource ->
            openPaymentDetails(navController, showGreeting, onClose, menuModifier, id, source)
        },
        dismissSheet,
        onNavigate,
        { onChatBack(showGreeting, onClose, navigateAndTransition) },
        onClose,
        onSafeStep,
        showPaymentSketch,
        showPaymentBanner,
        fullscreenMenuBack
    )
    graphBuilder.chatHistoryScreen(
        { threadId: String? -> openChat(navController, showGreeting, menuModifier, threadId) },
        submitCustomName
    )
    graphBuilder.paymentDetailsScreen { done: Boolean ->
        onPaymentDetailsDone(onClose, navController, menuModifier, done)
    }
    // transitionFromInitialAI is the host's closeChatThread, applyDarkNavBars is the host's
    // expanded flag, and onAutoMenu is toggleFullVersion.
    graphBuilder.chatMenuScreen(
        { closeChatMenu(navController, menuModifier) },
        transitionFromInitialAI,
        applyDarkNavBars,
        { startNewChat(navigateAndTransition2, navController, showGreeting, menuModifier, navigateAndTransition3) },
        { openChatHistory(navController, resetThenNavigate, menuModifier) },
        onAutoMenu
    )
}

/**
 * Lays out, in order: a clickable region above the sheet, a full-height HalfTransparentBlack
 * layer, the optional snapshot with a fade, a colour-fade overlay that swallows taps, and a box
 * holding content. The sheet height is the full scope.i() when blur is on. Otherwise it is half of
 * scope.i() plus 60.
 */
fun BlurredSheetContent(
    shouldBlurBackground: Boolean,
    onBlurredClick: () -> Unit,
    capturedBitmap: Bitmap?,
    backgroundColor: Long,
    content: (lt5, Int) -> Unit,
    scope: sp2,
    composer: lt5,
    changed: Int,
) {
    var dirty = changed
    if ((dirty and 6) == 0) {
        dirty = dirty or (if (composer.Z(scope)) 4 else 2)
    }
    // 0x13 masks bit 0, the scope slot's low pair and bit 16. The body is skipped only when the
    // scope slot is 2, bit 16 is set and bit 0 is clear.
    if (composer.t((dirty and 0x13) != 18, dirty and 1)) {
        if (qt5.j()) {
            qt5.m(
                -1274328327, dirty, -1,
                "uz.click.evo.screens.aiassistant.AiAssistantBlurredSheetContainer.<anonymous> (AiAssistantSheetHost.kt:91)"
            )
        }
        var sheetHeight = scope.i()
        if (!shouldBlurBackground) {
            // For example, a scope.i() of 800 gives 400 + 60 = 460, and the region above is then
            // 800 − 460 = 340 tall. With blur on, sheetHeight stays 800 and that region is 0 tall.
            sheetHeight = fv8.h(fv8.h(sheetHeight * 0.5f) + fv8.h(60.0f))
        }
        val modifierCompanion = t6f.a_4
        val topModifier = q8n.i(q8n.h(modifierCompanion, 0.0f, 1, null), fv8.h(scope.i() - sheetHeight))
        val alignment = lk0.a_4
        val alignedTop = scope.j(topModifier, alignment.m())
        var topInteraction = composer.I()
        val empty = lt5.a_4
        if (topInteraction === empty.a()) {
            topInteraction = fpc.a()
            composer.z(topInteraction)
        }
        // Taps in the region above the sheet call onBlurredClick. The interaction source is
        // remembered once.
        hp2.b(kh4.l(alignedTop, topInteraction as ahf, null, false, null, null, onBlurredClick, 28, null), composer, 0)
        hp2.b(
            c12.d(q8n.i(q8n.h(modifierCompanion, 0.0f, 1, null), scope.i()), HalfTransparentBlack, null, 2, null),
            composer, 0
        )
        // With no snapshot, only the dimming layer and overlay appear. Both branches open a group,
        // and composer.U closes it.
        if (capturedBitmap == null) {
            composer.a0(-298532711)
            composer.U()
        } else {
            composer.a0(-298532710)
            val image = gs0.c(capturedBitmap)
            val layered = hab.g(
                scope.j(q8n.i(q8n.h(modifierCompanion, 0.0f, 1, null), sheetHeight), alignment.b()),
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, false, null, 0L, 0L,
                rt5.a.c(), 0, null, 458751, null
            )
            val blurChanged = composer.c(shouldBlurBackground)
            var drawFade = composer.I()
            // The fade lambda captures shouldBlurBackground, so it is rebuilt when that flag
            // changes.
            if (blurChanged || drawFade === empty.a()) {
                drawFade = { v: v66 -> drawFadeGradient(shouldBlurBackground, v) }
                composer.z(drawFade)
            }
            val imageModifier = nx8.d(layered, drawFade as (v66) -> Unit)
            val scale = n76.a_4.a()
            g2c.f(image, null, imageModifier, alignment.b(), scale, 0.0f, null, 0, composer, 27696, 224)
            composer.U()
        }
        val overlayModifier = scope.j(q8n.i(q8n.h(modifierCompanion, 0.0f, 1, null), sheetHeight), alignment.b())
        // Rebuilt when backgroundColor changes, since the lambda captures it.
        val colorChanged = composer.f(backgroundColor)
        var drawColor = composer.I()
        if (colorChanged || drawColor === empty.a()) {
            drawColor = { v: v66 -> drawColorFadeGradient(backgroundColor, v) }
            composer.z(drawColor)
        }
        val colorModifier = nx8.d(overlayModifier, drawColor as (v66) -> Unit)
        var overlayInteraction = composer.I()
        if (overlayInteraction === empty.a()) {
            overlayInteraction = fpc.a()
            composer.z(overlayInteraction)
        }
        var noOpClick = composer.I()
        if (noOpClick === empty.a()) {
            noOpClick = { emptyAction() }
            composer.z(noOpClick)
        }
        // Swallows clicks so they do not reach the dimmed area behind the sheet
        hp2.b(
            kh4.l(colorModifier, overlayInteraction as ahf, null, false, null, null, noOpClick as () -> Unit, 28, null),
            composer, 0
        )
        // The content box is 20 shorter than sheetHeight when blur is off (460 gives 440) and
        // equal to it when blur is on.
        val contentModifier = scope.j(
            q8n.i(
                q8n.h(modifierCompanion, 0.0f, 1, null),
                if (shouldBlurBackground) sheetHeight else fv8.h(sheetHeight - fv8.h(20.0f))
            ), alignment.b()
        )
        val measurePolicy = hp2.h(alignment.o(), false)
        val hashCode = rq5.b(composer, 0).hashCode()
        val localMap = composer.w()
        val materialized = kt5.e(composer, contentModifier)
        val nodeCompanion = ct5.P
        val factory = nodeCompanion.b()
        if (composer.o() == null) {
            rq5.d()
        }
        composer.N()
        if (composer.i()) {
            composer.P(factory)
        } else {
            composer.y()
        }
        val updater = mgq.b(composer)
        mgq.e(updater, measurePolicy, nodeCompanion.d())
        mgq.e(updater, localMap, nodeCompanion.f())
        mgq.e(updater, hashCode, nodeCompanion.c())
        mgq.d(updater, nodeCompanion.a())
        mgq.e(updater, materialized, nodeCompanion.e())
        // content is invoked inside the box node with flags 0.
        content(composer, 0)
        composer.B()
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
}

/**
 * Navigates first. When showGreeting (the host's navExpanded) is false, onClose runs, which the
 * host wires to onDone plus onDismiss. menuModifier(false) then passes false to
 * updateVolumeVisibleState.
 */
fun openPaymentDetails(
    navController: blg,
    showGreeting: Boolean,
    onClose: () -> Unit,
    menuModifier: (Boolean) -> Unit,
    id: Long,
    source: WidgetSource,
) {
    navController.navigateToPaymentDetails(id, showGreeting, source)
    if (!showGreeting) {
        onClose()
    }
    menuModifier(false)
}

/**
 * When showGreeting is true, this closes through onClose. Otherwise it calls
 * navigateAndTransition, which the host wires to finishWithDismiss.
 */
fun onChatBack(showGreeting: Boolean, onClose: () -> Unit, navigateAndTransition: () -> Unit) {
    if (showGreeting) {
        onClose()
    } else {
        navigateAndTransition()
    }
}

/**
 * The third argument is true only for a null threadId.
 */
fun openChat(navController: blg, showGreeting: Boolean, menuModifier: (Boolean) -> Unit, threadId: String?) {
    navController.navigateToChat(threadId, showGreeting, threadId == null)
    menuModifier(true)
}

/**
 * When done is false, onClose also runs. The pop and menuModifier(true) happen in both cases.
 */
fun onPaymentDetailsDone(onClose: () -> Unit, navController: blg, menuModifier: (Boolean) -> Unit, done: Boolean) {
    if (!done) {
        onClose()
    }
    navController.E()
    menuModifier(true)
}

fun closeChatMenu(navController: blg, menuModifier: (Boolean) -> Unit) {
    navController.E()
    menuModifier(true)
}

/**
 * The order matters: the last active thread is cleared before navigating to a chat with a null id,
 * and the new-chat handler runs last.
 */
fun startNewChat(
    clearThread: () -> Unit,
    navController: blg,
    showGreeting: Boolean,
    menuModifier: (Boolean) -> Unit,
    onNewChat: () -> Unit,
) {
    clearThread()
    navController.navigateToChat(null, showGreeting, true)
    menuModifier(true)
    onNewChat()
}

/**
 * The navigation options come from popUpToChatMenu, which targets ChatMenuRoute and calls c(true)
 * on its pop-up options. Afterwards the chat-list handler runs and menuModifier(false) is applied.
 */
fun openChatHistory(navController: blg, onChatList: () -> Unit, menuModifier: (Boolean) -> Unit) {
    navController.navigateToChatHistory { options: cmg -> popUpToChatMenu(options) }
    onChatList()
    menuModifier(false)
}

fun popUpToChatMenu(options: cmg) {
    val configure = { popUpOptions: urj -> setInclusive(popUpOptions) }
    options.e(ChatMenuRoute::class, configure)
}

fun setInclusive(popUpOptions: urj) {
    popUpOptions.c(true)
}

/**
 * Returns the muted flag unchanged, so true means muted. The host negates it before calling
 * setSystemSoundEnabled.
 */
fun isSoundStateActive(state: j2o): Boolean = readSoundMuted(state)

/**
 * Called by RingerStateReceiver on each broadcast. It recomputes the flag from scratch rather than
 * reading the intent.
 */
fun refreshSoundState(
    audioManager: AudioManager,
    notificationManager: NotificationManager,
    mutedState: wif,
) {
    updateSoundState(audioManager, notificationManager, mutedState)
}

/**
 * Returns a state that starts false. It is set from the system once the effect runs, then again on
 * every ringer, interruption-filter or volume broadcast. The managers are looked up from the
 * current Context on each composition, and the effect lambda is rebuilt when any of them or the
 * Context differs.
 */
fun rememberSystemSoundState(composer: lt5, changed: Int): j2o {
    if (qt5.j()) {
        qt5.m(
            1135287208, changed, -1,
            "uz.click.evo.screens.aiassistant.rememberSystemSoundState (AiAssistantSheetHost.kt:408)"
        )
    }
    val context = composer.T(AndroidCompositionLocals_androidKt.c()) as Context
    // The casts throw if getSystemService returns null for "audio" or "notification".
    val audioManager = context.getSystemService("audio") as AudioManager
    val notificationManager = context.getSystemService("notification") as NotificationManager
    var rememberedState = composer.I()
    val empty = lt5.a_4
    if (rememberedState === empty.a()) {
        rememberedState = qun.i(false, null, 2, null)
        composer.z(rememberedState)
    }
    val mutedState = rememberedState as wif
    val changedManagers = composer.K(audioManager) or composer.K(notificationManager) or composer.K(context)
    var receiverEffect = composer.I()
    if (changedManagers || receiverEffect === empty.a()) {
        receiverEffect = { scope: jr7 ->
            registerSoundReceiver(context, audioManager, notificationManager, mutedState, scope)
        }
        composer.z(receiverEffect)
    }
    t49.c(Unit, receiverEffect as (jr7) -> ir7, composer, 6)
    if (qt5.j()) {
        qt5.l()
    }
    return mutedState
}

fun registerSoundReceiver(
    context: Context,
    audioManager: AudioManager,
    notificationManager: NotificationManager,
    mutedState: wif,
    scope: jr7,
): ir7 {
    // Writes the current value before registering, so the state is correct even if no broadcast
    // ever arrives.
    updateSoundState(audioManager, notificationManager, mutedState)
    val receiver = RingerStateReceiver(audioManager, notificationManager, mutedState)
    val filter =
        IntentFilter().apply {
            addAction("android.media.RINGER_MODE_CHANGED")
            addAction("android.app.action.INTERRUPTION_FILTER_CHANGED")
            addAction("android.media.VOLUME_CHANGED_ACTION")
        }
    // i86.n registers the receiver with flag 4. The same Context and receiver go into
    // ReceiverDisposable so the registration can be undone.
    i86.n(context, receiver, filter, 4)
    return ReceiverDisposable(context, receiver)
}

// Sound counts as muted when the ringer is not normal, an interruption filter is active
// or the music stream volume is zero
fun updateSoundState(
    audioManager: AudioManager,
    notificationManager: NotificationManager,
    mutedState: wif,
) {
    val ringerSilenced = audioManager.ringerMode != 2
    val interruptionFiltered = notificationManager.currentInterruptionFilter != 1
    val streamVolume = audioManager.getStreamVolume(3)
    // For example, a normal ringer, filter 1 and music volume 5 give false. Any one of a changed
    // ringer, a changed filter or volume 0 gives true. The host's sound effect reads this value
    // through the state.
    mutedState.value = ringerSilenced || interruptionFiltered || streamVolume == 0
}

/**
 * Restart entry for AiAssistantSheetNav. Only changed gets bit 0 added before cqk.a; changed1 goes
 * through cqk.a as is, and defaults is passed through.
 */
fun renderSheetNav(
    modifier: t6f?,
    navController: blg,
    onNavigate: (String) -> Unit,
    switchToSupport: () -> Unit,
    dismissSheet: () -> Unit,
    fullscreenMenuBack: () -> Unit,
    prepare: (Boolean) -> Unit,
    startMainScreen: (Boolean) -> Unit,
    submitCustomName: () -> Unit,
    aiLabel: Route,
    openAiHome: Boolean,
    showGreetingOnAiNav: Boolean,
    showGreeting: Boolean,
    showPaymentSketch: Boolean,
    showPaymentBanner: Boolean,
    saveDarkNavBars: (List<*>) -> Unit,
    hideAfterSubmit: () -> Unit,
    navigateAndTransition3: () -> Unit,
    disableBottomNavigation: (Boolean) -> Unit,
    onMenuEntry: () -> Unit,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: lt5,
    updateFlags: Int,
) {
    AiAssistantSheetNav(
        modifier, navController, onNavigate, switchToSupport, dismissSheet, fullscreenMenuBack, prepare,
        startMainScreen, submitCustomName, aiLabel, openAiHome, showGreetingOnAiNav, showGreeting,
        showPaymentSketch, showPaymentBanner, saveDarkNavBars, hideAfterSubmit, navigateAndTransition3,
        disableBottomNavigation, onMenuEntry, composer, cqk.a(changed or 1), cqk.a(changed1), defaults
    )
}
