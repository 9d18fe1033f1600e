/*
 * Draws a compact voice-driven chat panel: a message list, a greeting or an "unavailable" notice
 * sits above a voice input bar, and a wave overlay floats just over that bar. MiniChatScreen picks
 * the body from ChatUiState and passes the callbacks down. VoiceOnlyInput builds the sound,
 * microphone and full-screen controls, and HintContent picks the caption above them.
 * MiniChatMessages shows messages newest-first in a reversed lazy list and asks for older history.
 * The only local state is the input panel's measured pixel height, which MiniChatScreen writes
 * through onSizeChanged and reads back to lift the overlay.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The isRecording and isVadEnabled parameters reach only VoiceWaveOverlay. The input bar takes its
 * own recording flag from state.isRecording, and its VAD mode from the separate isVadMode
 * parameter.
 */
@Composable
fun MiniChatScreen(
    state: ChatUiState,
    isRecording: Boolean = false,
    isVadEnabled: Boolean = false,
    onTap: (Boolean) -> Unit,
    onMessageAction: (Message2, String, String) -> Unit,
    onCopy: (Boolean, String) -> Unit,
    onRetry: (Message2) -> Unit,
    onLoadMore: () -> Unit,
    onSend: (Boolean, String) -> Unit,
    onSuggestionAction: (String) -> Unit,
    onToggleSound: () -> Unit,
    onStopSpeaking: () -> Unit,
    onFullScreen: () -> Unit,
    onRegenerate: () -> Unit,
    onLinkClick: (String) -> Unit,
    onFeedback: (Message2, Boolean, String) -> Unit,
    onRecordingChanged: () -> Unit,
    onPlayMessage: (Message2) -> Unit,
    onOptionSelected: (Message2, String) -> Unit,
    isVadMode: Boolean = false,
    onCancelVad: () -> Unit = {},
    onSpeechClick: () -> Unit = {},
    onVadClick: () -> Unit = {},
) {
    // Height of the input panel, used to place the overlay right above it
    var inputHeight by remember { mutableIntStateOf(0) }
    // Converts the measured pixels to dp with the current density, for example 345 px at density
    // 3.0 gives 115 dp. It stays 0 until the first measurement, so on the first frame the overlay
    // sits at the very bottom.
    val inputHeightDp = with(LocalDensity.current) { inputHeight.toDp() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // This branch comes first, so an Unavailable error hides the message list even when
            // messages exist. Only the centered notice is shown.
            if (state.error == PreReplyProcess.Unavailable) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.ai_chat_unavailable),
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.textMedium,
                    )
                }
            } else if (state.messages.isEmpty() && state.error == null) {
                // The list is empty and there is no error. The greeting needs a user name, and
                // without one a blank weighted spacer still pushes the input bar to the bottom.
                if (state.userName.isNotEmpty()) {
                    EmptyMiniChatScreen(
                        userName = state.userName,
                        suggestions = state.suggestions,
                        onSend = onSend,
                        onSuggestionAction = onSuggestionAction,
                        modifier = Modifier.weight(1f),
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                }
            } else {
                // Every other case lands here: messages are present, or the list is empty but
                // there is an error other than Unavailable. The error is passed on as the
                // pre-reply state.
                MiniChatMessages(
                    modifier = Modifier.weight(1f),
                    messages = state.messages,
                    isLoadingHistory = state.isLoadingHistory,
                    isHistoryEnd = state.isHistoryEnd,
                    isInputHidden = state.inputMode == ChatInputMode.Disabled,
                    preReplyProcess = state.error,
                    showMessageActions = state.showMessageActions,
                    scrollTrigger = state.scrollTrigger,
                    onLoadMore = onLoadMore,
                    onMessageAction = onMessageAction,
                    onCopy = onCopy,
                    onRetry = onRetry,
                    onRegenerate = onRegenerate,
                    onLinkClick = onLinkClick,
                    onFeedback = onFeedback,
                    onPlayMessage = onPlayMessage,
                    onOptionSelected = onOptionSelected,
                )
            }

            // In Disabled mode the input panel is not composed at all. The overlay below checks
            // the same condition, so it never uses a stale inputHeight.
            if (state.inputMode != ChatInputMode.Disabled) {
                Box(
                    modifier = Modifier
                        .onSizeChanged { inputHeight = it.height },
                ) {
                    VoiceOnlyInput(
                        modifier = Modifier
                            .height(115.dp)
                            .alpha(0.9f),
                        canSpeak = state.isMicAvailable && !state.isBusy && state.error == null,
                        isRecording = state.isRecording,
                        isSoundOn = state.isTtsAvailable && state.isSoundOn,
                        isSpeaking = state.isSpeaking,
                        onPressChange = onTap,
                        onToggleSound = onToggleSound,
                        onStopSpeaking = onStopSpeaking,
                        onFullScreen = onFullScreen,
                        isVadMode = isVadMode,
                        isVadListening = state.isVadListening,
                        isSpeechDetected = state.isSpeechDetected,
                        isSending = state.isSending,
                        isVadPaused = state.isVadPaused,
                        preReplyProcess = state.error,
                        onCancelVad = onCancelVad,
                        onSpeechClick = onSpeechClick,
                        onVadClick = onVadClick,
                        onRecordingChanged = onRecordingChanged,
                    )
                }
            }
        }

        // The overlay is a sibling placed after the Column inside the outer Box, so it draws on
        // top of the list. It is anchored bottom-center and padded up by the input height.
        if (state.inputMode != ChatInputMode.Disabled) {
            VoiceWaveOverlay(
                isRecording,
                isVadEnabled,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = inputHeightDp),
            )
        }
    }
}

/**
 * Lays out the hint caption above a row of three controls: sound, microphone and full screen.
 * While VAD is listening, the sound button becomes an empty slot and the full-screen button
 * becomes a Cancel pill.
 */
@Composable
fun VoiceOnlyInput(
    modifier: Modifier,
    canSpeak: Boolean,
    isRecording: Boolean,
    isSoundOn: Boolean,
    isSpeaking: Boolean,
    onPressChange: (Boolean) -> Unit,
    onToggleSound: () -> Unit,
    onStopSpeaking: () -> Unit,
    onFullScreen: () -> Unit,
    isVadMode: Boolean = false,
    isVadListening: Boolean = false,
    isSpeechDetected: Boolean = false,
    isSending: Boolean = false,
    isVadPaused: Boolean = false,
    preReplyProcess: PreReplyProcess? = null,
    onCancelVad: () -> Unit = {},
    onSpeechClick: () -> Unit = {},
    onVadClick: () -> Unit = {},
    onRecordingChanged: () -> Unit,
) {

    // Speaking takes priority over the sound setting. In that state the same button shows a stop
    // icon and calls onStopSpeaking instead of onToggleSound.
    val soundIcon = when {
        isSpeaking -> R.drawable.ic_ai_stop_sound
        isSoundOn -> R.drawable.ic_ai_sound_on
        else -> R.drawable.ic_ai_sound_off
    }

    // A single gradient brush from the composition local is shared by both side icons.
    val gradientBrush = LocalAiGradientBrush.current

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The hint is composed even when it shows no text, because it also fires
        // onRecordingChanged through its effect.
        HintContent(
            canSpeak = canSpeak,
            isRecording = isRecording,
            isVadMode = isVadMode,
            isVadListening = isVadListening,
            isSpeechDetected = isSpeechDetected,
            isSending = isSending,
            isVadPaused = isVadPaused,
            preReplyProcess = preReplyProcess,
            onRecordingChanged = onRecordingChanged,
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = modifier
                .offset(y = (-20).dp)
                .fillMaxWidth(),
        ) {
            // Reserves a 48 dp slot in place of the sound button while VAD is listening.
            if (isVadListening) {
                Spacer(modifier = Modifier.size(48.dp))
            } else {
                IconContent(
                    onClick = if (isSpeaking) onStopSpeaking else onToggleSound,
                    brush = gradientBrush,
                    iconRes = soundIcon,
                    modifier = Modifier
                        .padding(end = 64.dp)
                        .testTag("ai_toggle_sound"),
                )
            }

            // Microphone area: a tap while speech is detected or in VAD mode, otherwise press and hold
            Spacer(
                modifier = Modifier
                    .width(64.dp)
                    .height(64.dp)
                    .voiceButtonStyle(false)
                    .testTag("ai_press_to_speak")
                    .then(
                        if (isSpeechDetected) {
                            // Speech detection is checked before VAD mode. So a tap while speech
                            // is detected always goes to onSpeechClick, even in VAD mode.
                            Modifier.noRippleClickable(onClick = onSpeechClick)
                        } else if (isVadMode) {
                            Modifier.noRippleClickable(onClick = onVadClick)
                        } else {
                            // Outside both tap modes the button is press-and-hold. It is gated by
                            // canSpeak and reports press state through onPressChange.
                            Modifier.holdToSpeak(canSpeak, onPressChange)
                        },
                    ),
            )

            // While listening, Cancel replaces the full-screen button and calls onCancelVad.
            if (isVadListening) {
                CancelVadButton(onClick = onCancelVad)
            } else {
                IconContent(
                    onClick = onFullScreen,
                    brush = gradientBrush,
                    iconRes = R.drawable.ic_ai_full_screen,
                    modifier = Modifier
                        .padding(start = 64.dp)
                        .testTag("ai_full_screen"),
                )
            }
        }
    }
}

/**
 * Picks a hint string resource, or null for no caption. It also reports each recording change to
 * the caller.
 */
@Composable
fun HintContent(
    canSpeak: Boolean,
    isRecording: Boolean,
    isVadMode: Boolean,
    isVadListening: Boolean,
    isSpeechDetected: Boolean,
    isSending: Boolean,
    isVadPaused: Boolean,
    preReplyProcess: PreReplyProcess?,
    onRecordingChanged: () -> Unit,
) {
    val hintStringRes: Int? = when {
        // In VAD mode any pre-reply state shows "processing". With no pre-reply state and no
        // speech or sending under way, the hint is listening, then paused, then speak, in that
        // order of priority. While speech is detected or a message is sending the hint is null, so
        // no text appears.
        isVadMode -> {
            if (preReplyProcess != null) {
                R.string.ai_hint_processing
            } else if (!isSpeechDetected && !isSending) {
                when {
                    isVadListening -> R.string.ai_hint_listening
                    isVadPaused -> R.string.ai_hint_paused
                    else -> R.string.ai_hint_speak
                }
            } else {
                null
            }
        }
        // Outside VAD mode the hint depends only on recording. Whether speaking is allowed is
        // checked later, in the visibility test.
        isRecording -> R.string.ai_hint_recording
        else -> R.string.ai_hint_hold_to_speak
    }

    // Keyed on isRecording, so this runs on first composition and again on every change. The
    // callback gets no value, so the caller must read the current state itself.
    LaunchedEffect(isRecording) {
        onRecordingChanged()
    }

    Box(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(AiHintDefaults.backgroundColor),
    ) {
        // This parses as (!canSpeak && !isVadMode) || hintStringRes == null, so VAD mode shows its
        // hint even when canSpeak is false. The null check also smart-casts hintStringRes to
        // non-null in the else branch. The zero-width spacer keeps a 24 dp height, so the pill
        // background has no visible width.
        if (!canSpeak && !isVadMode || hintStringRes == null) {
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 4.dp),
            ) {
                // A small accent dot marks active listening next to the text.
                if (isVadListening) {
                    Box(
                        modifier = Modifier
                            .size(10.dp)
                            .clip(CircleShape)
                            .background(AppTheme.colors.background.accent),
                    )
                }
                Text(
                    text = stringResource(hintStringRes),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.captionMedium,
                )
            }
        }
    }
}

/**
 * Shows the conversation in a reversed lazy list and keeps it scrolled to the newest message when
 * asked. It also hands scroll state to the history loader and to the scrollbar.
 */
@Composable
fun MiniChatMessages(
    modifier: Modifier = Modifier,
    messages: List<Message2>,
    isLoadingHistory: Boolean,
    isHistoryEnd: Boolean,
    isInputHidden: Boolean,
    preReplyProcess: PreReplyProcess?,
    showMessageActions: Boolean,
    scrollTrigger: Int = 0,
    onLoadMore: () -> Unit,
    onMessageAction: (Message2, String, String) -> Unit,
    onCopy: (Boolean, String) -> Unit,
    onRetry: (Message2) -> Unit,
    onRegenerate: () -> Unit,
    onLinkClick: (String) -> Unit,
    onFeedback: (Message2, Boolean, String) -> Unit,
    onPlayMessage: (Message2) -> Unit,
    onOptionSelected: (Message2, String) -> Unit,
) {
    val scrollState = rememberLazyListState()
    // Jumps to the newest item on first composition and on every change of the pre-reply state,
    // including when it clears back to null.
    LaunchedEffect(preReplyProcess) {
        scrollState.scrollToItem(0)
    }
    // A value of 0 means no request, so the initial composition does not scroll from this effect.
    // A request only fires when the value changes, for example from 3 to 4. Sending the same
    // number again does nothing.
    LaunchedEffect(scrollTrigger) {
        if (scrollTrigger != 0) {
            scrollState.scrollToItem(0)
        }
    }

    val showScrollbar by rememberScrollbarVisible(scrollState)

    // Passes the inverse of isHistoryEnd as the flag for whether more history can be loaded.
    LoadMoreEffect(scrollState, isLoadingHistory, !isHistoryEnd, onLoadMore = onLoadMore)

    Box(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds(),
    ) {
        // Reversed layout: item 0 is the newest message at the bottom
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 4.dp, end = 6.dp)
                .fadingEdges(),
            state = scrollState,
            contentPadding = PaddingValues(top = 16.dp, bottom = 12.dp),
            reverseLayout = true,
        ) {
            // Items are keyed by message.id, so ids must be unique in the list, or LazyColumn
            // throws on a duplicate key. Because the layout is reversed, index 0 is the newest
            // message, and only that item gets the input-hidden flag.
            itemsIndexed(
                messages,
                key = { _, message -> message.id },
            ) { index, message ->
                ChatMessageItem(
                    message,
                    onMessageAction,
                    onCopy,
                    onRetry,
                    false,
                    isInputHidden && index == 0,
                    showMessageActions,
                    onRegenerate,
                    onLinkClick,
                    onFeedback,
                    onPlayMessage,
                    onOptionSelected,
                )
            }
        }

        // The scrollbar is drawn over the list's right edge, and only while
        // rememberScrollbarVisible reports true.
        if (showScrollbar) {
            ChatScrollbar(
                scrollState,
                Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
                    .padding(end = 4.dp),
            )
        }
    }
}

/**
 * A pill-shaped Cancel button. Clipping comes before clickable so the touch feedback stays inside
 * the rounded shape, and padding comes after clickable so the padded area is also tappable.
 */
@Composable
fun CancelVadButton(
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50.dp))
            .background(AppTheme.colors.background.secondary)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.ai_cancel),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.textRegular,
        )
    }
}

/**
 * The greeting shown before the first message: the user's name, a description that changes with
 * the theme, two action chips and a list of suggestions. Chips call onSend with false and
 * suggestion taps call onSend with true, so the flag tells the caller where the text came from.
 */
@Composable
fun EmptyMiniChatScreen(
    userName: String,
    suggestions: PersistentList<String>,
    onSend: (Boolean, String) -> Unit,
    onSuggestionAction: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isDarkTheme = LocalDarkTheme.current
    // Light and dark themes use separate description strings.
    val descriptionRes = if (isDarkTheme) R.string.ai_empty_description_dark else R.string.ai_empty_description

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This weighted spacer takes the free height above, which pushes the greeting block to the
        // bottom, next to the input bar.
        Spacer(
            modifier = Modifier
                .weight(1f),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The assistant image appears only in the dark theme. The 7 dp spacer below it is
            // always kept.
            if (isDarkTheme) {
                Image(
                    painter = painterResource(R.drawable.ic_ai_assistant),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
            }
            Spacer(modifier = Modifier.height(7.dp))
            Text(
                text = stringResource(R.string.ai_greeting, userName),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.titleSemibold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(descriptionRes),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.textRegular,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // IntrinsicSize.Min together with each chip's fillMaxHeight makes both chips as tall
            // as the taller one. weight(1f) gives each half of the width, minus the 12 dp gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                ActionChip(
                    stringResource(R.string.ai_transfer_money),
                    painterResource(R.drawable.ic_ai_transfer),
                    { text -> onSend(false, text) },
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .testTag("ai_transfer_money"),
                    AppTheme.colors.background.card,
                    ActionChipDefaults.borderColor,
                    AppTheme.colors.icon.secondary,
                )
                ActionChip(
                    stringResource(R.string.ai_pay_for_phone),
                    painterResource(R.drawable.ic_ai_phone),
                    { text -> onSend(false, text) },
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .testTag("ai_pay_for_phone"),
                    AppTheme.colors.background.card,
                    ActionChipDefaults.borderColor,
                    AppTheme.colors.icon.secondary,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Suggestion text goes to onSend with true. onSuggestionAction is passed through
            // separately for the list's own use.
            SuggestionList(
                suggestions,
                { text -> onSend(true, text) },
                onSuggestionAction,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * A sound or full-screen button: an IconButton whose icon has no content description. The icon is
 * tinted with the theme color and then painted through the shared gradient brush.
 */
@Composable
fun IconContent(
    onClick: () -> Unit, brush: Brush, iconRes: Int, modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.gradientForeground(brush),
            tint = AppTheme.colors.icon.primary,
        )
    }
}
