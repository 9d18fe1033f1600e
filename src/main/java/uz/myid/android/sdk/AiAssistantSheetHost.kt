package uz.myid.android.sdk

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hasRoute
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.aiassistant.screens.chat.ChatRoute
import uz.click.evo.screens.aiassistant.screens.chat.chatScreen
import uz.click.evo.screens.aiassistant.screens.chathistory.ChatHistoryRoute
import uz.click.evo.screens.aiassistant.screens.chathistory.chatHistoryScreen
import uz.click.evo.screens.aiassistant.screens.chatmenu.ChatMenuRoute
import uz.click.evo.screens.aiassistant.screens.chatmenu.chatMenuScreen
import uz.click.evo.screens.aiassistant.screens.paymentDetails.navigateToPaymentDetails
import uz.click.evo.screens.aiassistant.screens.paymentDetails.paymentDetailsScreen

/*
 * Plain Kotlin form of the two composables of the decompiled AiAssistantSheetHostKt.kt (kept out
 * of the build), written from AiAssistantDialog's calls.
 */

/** Dimming layer over the captured screen (0x80000000, as HalfTransparentBlack in the decompiled file). */
private val HalfTransparentBlackColor = Color(0x80000000)

/**
 * Fills the window: the captured screen, blurred and dimmed, under the sheet. Not full screen,
 * the sheet takes half the height plus 60dp and a tap on the strip above it calls onDismiss.
 */
@Composable
fun AiAssistantBlurredSheetContainer(
    isFullScreen: Boolean,
    backgroundBitmap: Bitmap?,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val sheetHeight = if (isFullScreen) maxHeight else maxHeight * 0.5f + 60.dp
        if (backgroundBitmap != null) {
            Image(
                bitmap = remember(backgroundBitmap) { backgroundBitmap.asImageBitmap() },
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().blur(20.dp),
            )
        }
        Box(modifier = Modifier.fillMaxSize().background(HalfTransparentBlackColor))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(maxHeight - sheetHeight)
                .align(Alignment.TopCenter)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                )
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(sheetHeight)
                .align(Alignment.BottomCenter)
        ) {
            content()
        }
    }
}

/**
 * The sheet of the assistant: a header with the full-screen toggle and close, over the screen of
 * the route, in the sheet's own graph: the chat (chatScreen), the menu (chatMenuScreen, opened by the
 * header's menu button; not on the menu itself) and the history of threads (chatHistoryScreen, from
 * the menu) and a payment's receipt (paymentDetailsScreen, from the chat's payment status), joined
 * as the decompiled AiAssistantSheetHostKt joins them. The sheet's view model (SettingsViewModel2)
 * opens the chat's socket when it is made.
 */
@Composable
fun AiAssistantSheetHost(
    route: Route,
    isFullScreen: Boolean,
    isVadEnabled: Boolean,
    onDismiss: () -> Unit,
    onLinkClick: (String) -> Unit,
    onOpenSettings: () -> Unit,
    onToggleFullScreen: () -> Unit,
) {
    val viewModel = hiltViewModel<SettingsViewModel2>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val isMenu = backStackEntry?.destination?.hasRoute(ChatMenuRoute::class) == true
    // The system's sound state goes to the view model each time the muted flag flips (the
    // decompiled host's setSystemSoundEnabled).
    val soundMuted by rememberSystemSoundState()
    LaunchedEffect(soundMuted) {
        viewModel.setSystemVolume(!soundMuted)
    }
    val shape = if (isFullScreen) RoundedCornerShape(0.dp) else RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = shape,
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onToggleFullScreen) {
                    Icon(
                        imageVector = if (isFullScreen) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                        contentDescription = null,
                    )
                }
                Box(modifier = Modifier.weight(1f))
                if (!isMenu) {
                    // The route changes to the menu before the view model hears of the tap.
                    IconButton(onClick = { navController.navigate(ChatMenuRoute); viewModel.onHide() }, Modifier.testTag("ai_sheet_menu")) {
                        Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
                    }
                }
                IconButton(onClick = onDismiss) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
            NavHost(navController, startDestination = route, modifier = Modifier.fillMaxWidth().weight(1f)) {
                chatScreen(
                    onPaymentDetails = { id, source ->
                        // The receipt opens full screen; the twin's openPaymentDetails, with its
                        // dismissAndReset for the toggle and the volume's visibility for the menu flag.
                        navController.navigateToPaymentDetails(id, isFullScreen, source)
                        if (!isFullScreen) {
                            onToggleFullScreen()
                            viewModel.onDismiss()
                        }
                        viewModel.setVisible(false)
                    },
                )
                chatHistoryScreen(
                    onThreadClick = { threadId -> navController.openChat(threadId, isFullScreen) },
                    onThreadIdsChanged = viewModel::setSelectedIds,
                )
                paymentDetailsScreen { wasExpanded ->
                    // Back to the chat in the size it had (the twin's onPaymentDetailsDone).
                    if (!wasExpanded) {
                        onToggleFullScreen()
                        viewModel.onDismiss()
                    }
                    navController.popBackStack()
                    viewModel.setVisible(true)
                }
                chatMenuScreen(
                    onDismissed = {
                        navController.popBackStack()
                        viewModel.setVisible(true)
                    },
                    onOpenMenu = viewModel::onOpenSettings,
                    isFullVersion = uiState.fullVersionEnabled,
                    onNewChat = {
                        // The last thread is forgotten first; the chat then asks the server for a new one.
                        viewModel.clearSettings()
                        navController.openChat(null, isFullScreen)
                        viewModel.setVisible(true)
                        viewModel.onClose()
                    },
                    onHistoryClick = {
                        navController.navigate(ChatHistoryRoute) { popUpTo<ChatMenuRoute> { inclusive = true } }
                    },
                    onFullVersionChanged = viewModel::setAudioMuted,
                )
            }
        }
    }
}

/**
 * Opens [threadId] in the chat (null: a new thread), in place of the chat below and of what stands
 * over it (the decompiled ChatNavigation's navigateToChat: single top, the old chat popped inclusive).
 */
private fun NavHostController.openChat(threadId: String?, isExpanded: Boolean) {
    navigate(ChatRoute(threadId = threadId, isExpanded = isExpanded, isNewThread = threadId == null)) {
        launchSingleTop = true
        restoreState = false
        popUpTo<ChatRoute> { inclusive = true; saveState = false }
    }
}

/**
 * True while the system's sound is muted, as the decompiled host's rememberSystemSoundState: read
 * once, then again by a RingerStateReceiver on each ringer mode, interruption filter or volume
 * broadcast, while the host is composed.
 */
@Composable
private fun rememberSystemSoundState(): MutableState<Boolean> {
    val context = LocalContext.current
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val mutedState = remember { mutableStateOf(false) }
    DisposableEffect(Unit) {
        refreshSoundState(audioManager, notificationManager, mutedState)
        val receiver = RingerStateReceiver(audioManager, notificationManager, mutedState)
        val filter = IntentFilter().apply {
            addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
            addAction(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED)
            addAction("android.media.VOLUME_CHANGED_ACTION")
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        ReceiverDisposable(context, receiver)
    }
    return mutedState
}

/**
 * Muted when the ringer is not normal, an interruption filter is on or the music stream's volume
 * is zero.
 */
fun refreshSoundState(
    audioManager: AudioManager,
    notificationManager: NotificationManager,
    mutedState: MutableState<Boolean>,
) {
    mutedState.value = audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL ||
        notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL ||
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
}
