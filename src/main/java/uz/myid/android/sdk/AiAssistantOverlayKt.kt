/*
 * Shows the AI assistant chat in a full-screen dialog over a blurred snapshot of the screen, and
 * prepares that snapshot. The composables form one chain: AiAssistantOverlay opens the Dialog,
 * overlayContent stretches its window and creates two remembered Boolean states, and the next two
 * functions set composition locals before composeChatRoute builds the ChatRoute and the sheet
 * host. The expanded state and lastClosedTimeMillis are shared by reference down this chain: the
 * container and the sheet read the expanded state, and the sheet's toggle callback writes both.
 * blurWindow captures the activity window and hands the bitmap to applyBlurBackground, which blurs
 * it off the main thread and always reports through onBlurred, with null on a missing capture or a
 * failure.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.screens.aiassistant.screens.chat.ChatRoute

/**
 * Full-screen dialog that hosts the AI assistant chat on top of a blurred background.
 * Nothing is shown unless the current context is a [FragmentActivity].
 */
@Composable
internal fun AiAssistantOverlay(
    overlayFlag: Boolean,
    useBodyStyle: Boolean,
    isFullScreen: Boolean,
    bitmap: Bitmap?,
    onDismiss: () -> Unit,
    chatId: Int? = null,
    showBackButton: Boolean = false,
    keepOpen: Boolean = false,
    scenarioViewModel: ScenarioViewModel = hiltViewModel()
) {
    // The early return comes before the Dialog is created, so onDismiss is never called in this
    // case either.
    val activity = LocalContext.current as? FragmentActivity ?: return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Arguments are passed in a different order than they are declared, so add new ones by
        // name or check each position.
        overlayContent(overlayFlag, scenarioViewModel, useBodyStyle, bitmap, onDismiss, chatId, showBackButton, keepOpen, activity, isFullScreen)
    }
}

@Composable
internal fun overlayContent(
    overlayFlag: Boolean,
    scenarioViewModel: ScenarioViewModel,
    useBodyStyle: Boolean,
    bitmap: Bitmap?,
    onDismiss: () -> Unit,
    chatId: Int?,
    showBackButton: Boolean,
    keepOpen: Boolean,
    activity: FragmentActivity,
    isFullScreen: Boolean
) {
    // The window is null when the parent view does not implement DialogWindowProvider, and
    // configureDialogWindow then does nothing.
    val dialogWindow =
        (LocalView.current.parent as? DialogWindowProvider)?.window
    // Keying on the window means the lambda is rebuilt only when the dialog window changes.
    val configureWindow = remember(dialogWindow) {
        {
            configureDialogWindow(dialogWindow)
        }
    }
    // SideEffect runs after every successful recomposition, so the full-screen layout is applied
    // again each time.
    SideEffect(configureWindow)

    // This is seeded once from the parameter; because remember has no key, later changes to
    // overlayFlag are ignored.
    val overlayFlagState = remember { mutableStateOf(overlayFlag) }
    val lastClosedTimeMillis = remember { mutableStateOf(false) }

    // Opens the overlay once if the stored flag asks for it and the user has not toggled it yet
    LaunchedEffect(Unit) {
        // This checks the original parameter, not overlayFlagState, so a caller that passes true
        // skips the stored-flag read.
        if (!overlayFlag && !lastClosedTimeMillis.value) {
            // first() suspends until the flow emits, and only that first value is used.
            val featureEnabled = scenarioViewModel.dataStoreFlow.first()
            if (featureEnabled) overlayFlagState.value = true
        }
    }

    CompositionLocalProvider(
        LocalTextStyle provides if (useBodyStyle) DefaultTextStyle else null
    ) {
        composeBlurredContent(bitmap, onDismiss, overlayFlagState, useBodyStyle, chatId, showBackButton, keepOpen, activity, isFullScreen, lastClosedTimeMillis)
    }

}


@Composable
fun composeBlurredContent(
    bitmap: Bitmap?,
    onDismiss: () -> Unit,
    overlayFlag: MutableState<Boolean>,
    useBodyStyle: Boolean,
    chatId: Int?,
    showBackButton: Boolean,
    keepOpen: Boolean,
    activity: FragmentActivity,
    isFullScreen: Boolean,
    lastClosedTimeMillis: MutableState<Boolean>
) {

    // The container's full-screen mode follows the shared state, not the isFullScreen parameter.
    AiAssistantBlurredSheetContainer(
            isFullScreen = overlayFlag.value,
            backgroundBitmap = bitmap,
            onDismiss = onDismiss
        ) {
            composeChatContent(
                useBodyStyle = useBodyStyle,
                chatId = chatId,
                showBackButton = showBackButton,
                keepOpen = keepOpen,
                activity = activity,
                onDismiss = onDismiss,
                isFullScreen = isFullScreen,
                overlayFlag = overlayFlag,
                lastClosedTimeMillis = lastClosedTimeMillis
            )
        }
    }

@Composable
fun composeChatContent(
    useBodyStyle: Boolean,
    chatId: Int?,
    showBackButton: Boolean,
    keepOpen: Boolean,
    activity: FragmentActivity,
    onDismiss: () -> Unit,
    isFullScreen: Boolean,
    overlayFlag: MutableState<Boolean>,
    lastClosedTimeMillis: MutableState<Boolean>
) {
    CompositionLocalProvider(
        LocalDynamicColor provides useBodyStyle
    ) {
        composeChatRoute(chatId, showBackButton, keepOpen, activity, onDismiss, isFullScreen, overlayFlag, lastClosedTimeMillis)
    }
}

@Composable
private fun composeChatRoute(
    chatId: Int?,
    showBackButton: Boolean,
    keepOpen: Boolean,
    activity: FragmentActivity,
    onDismiss: () -> Unit,
    isFullScreen: Boolean,
    overlayFlag: MutableState<Boolean>,
    lastClosedTimeMillis: MutableState<Boolean>,
) {
    var isKeepAliveOpen = keepOpen

    // Mapping: isExpanded comes from the shared state, isPrefill from showBackButton, and
    // isAutosend from keepOpen.
    val sheetConfig = ChatRoute(
        isExpanded = overlayFlag.value,
        scenarioId = chatId,
        isPrefill = showBackButton,
        isAutosend = isKeepAliveOpen
    )

    val onOpenSettings = remember(activity) {
        activity::openAppSettings
    }
    val onLink = remember(activity) {
        { link: String -> handleLink(activity, link) }
    }
    // This has no keys, so it keeps the MutableState objects from the first composition; that
    // holds only because overlayContent remembers them.
    val ondismiss = remember {
        {
            lastClosedTimeMillis.value = true
            // Each call flips expansion, so true becomes false and the next call sets it back to
            // true.
            overlayFlag.value = !overlayFlag.value
        }
    }

    // The third parameter (isFullScreen here) is the sheet's voice activity flag, as the dialog's
    // "ai_vad_enable"; the sheet's full screen is the flag flipped above.
    AiAssistantSheetHost(
        onDismiss = onDismiss,
        onLinkClick = onLink,
        route = sheetConfig,
        onOpenSettings = onOpenSettings,
        onToggleFullScreen = ondismiss,
        isFullScreen = overlayFlag.value,
        isVadEnabled = isFullScreen
    )
}

private fun handleLink(activity: FragmentActivity, link: String) {
    if (link.startsWith("tel:")) {
        // The number is the text after the last colon, so "tel:12345" dials "12345".
        PhoneUtils.dial(activity, link.split(":").last())
    } else {
        activity.openLink(link)
    }
}

// Stretches the dialog window over the whole screen, drawing behind the system bars
private fun configureDialogWindow(window: Window?) {
    window?.apply {
        setLayout(MATCH_PARENT, MATCH_PARENT)
        WindowCompat.setDecorFitsSystemWindows(this, false)
    }
}

/**
 * bitmap1 passes to this function, which recycles it, so the caller must not use it afterwards.
 */
internal fun applyBlurBackground(
    onBlurred: (Bitmap?) -> Unit,
    useManualDarken: Boolean,
    activity: FragmentActivity,
    bitmap1: Bitmap?,
) {
    val screenBitmap = bitmap1
    if (screenBitmap == null) {
        // On a null capture the callback runs synchronously, without starting a coroutine.
        onBlurred(null); return
    }

    val dim = if (useManualDarken) ContextCompat.getDrawable(activity, R.drawable.scrim) else null
    // In night mode the scrim alpha becomes 0.1 × 255 = 25.5, truncated to 25.
    if (FragmentHelper.run { activity.isNightMode() } && dim != null) {
        val nightScrimAlpha = 0.1f
        dim.alpha = (nightScrimAlpha * 255).toInt()
    }
    // lifecycleScope runs on the main dispatcher and is cancelled when the activity is destroyed,
    // so onBlurred runs on the main thread.
    activity.lifecycleScope.launch {
        try {
            val blurred = withContext(Dispatchers.Default) {
                BlurCapture.instance.createBlurredBackground(screenBitmap, dim)
            }
            onBlurred(blurred)
        } catch (e: Exception) {
            onBlurred(null)
        } finally {
            // The source bitmap is recycled after success, failure or cancellation.
            screenBitmap.recycle()
        }
    }
}

internal fun blurWindow(
    activity: FragmentActivity,
    useManualDarken: Boolean,
    onBlurred: (Bitmap?) -> Unit
) {
    // The capture result arrives in this callback and goes straight to applyBlurBackground.
    BlurCapture.instance.capture(activity.window) { screenBitmap ->
        applyBlurBackground(onBlurred, useManualDarken, activity, screenBitmap)
    }
}
