/*
 * Chat screen of the AI assistant, split into layers: chatScreen registers the route,
 * AssistantChatRoute collects ChatViewModel's ChatUiState and turns each user event into
 * view-model calls, and ChatScreen draws only from that state and the callbacks it is given. State
 * flows down and events flow up, so ChatScreen holds no state of its own and can be driven with
 * any ChatUiState. ChatItemRow, PreReplyRow and Bubble each draw one row of the list.
 */
package uz.click.evo.screens.aiassistant.screens.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.data.remote.response.ai.WidgetSource
import uz.myid.android.sdk.AppTextButton
import uz.myid.android.sdk.ChatItem
import uz.myid.android.sdk.ChatMessage
import uz.myid.android.sdk.ChatUiState
import uz.myid.android.sdk.ChatViewModel
import uz.myid.android.sdk.PreReplyProcess
import uz.myid.android.sdk.R
import uz.myid.android.sdk.TemporaryTextType
import uz.myid.android.sdk.WidgetAction
import uz.myid.android.sdk.getAppColor
import uz.myid.android.sdk.primary
import uz.myid.android.sdk.secondary
import uz.myid.android.sdk.surface

/*
 * The assistant's chat (ChatRoute), in the sheet's graph (AiAssistantSheetHost). The decompiled
 * ChatScreenKt stands nowhere; this is written small from ChatViewModel's state and calls: the
 * messages (newest at the bottom), the reply part shown before a reply streams in, the agent's
 * greeting and prompt suggestions while the chat is empty, the payment widget's buttons, the OTP
 * step, and the input with its send (or, while a reply streams, stop) button. The voice input
 * and the avatar are left out (their recorder, listener and renderer are stand-ins here). A tapped
 * payment status opens its receipt ([onPaymentDetails], as the decompiled host's chatScreen takes it).
 */

fun NavGraphBuilder.chatScreen(onPaymentDetails: (Long, WidgetSource) -> Unit) {
    // The ChatViewModel comes from hiltViewModel, so it is scoped to this back-stack entry and
    // survives recomposition and configuration changes.
    composable<ChatRoute> {
        AssistantChatRoute(onPaymentDetails = onPaymentDetails)
    }
}

/**
 * The only place that ties ChatViewModel to ChatScreen; analytics calls such as trackInputClicked
 * happen here, not in the screen.
 */
@Composable
fun AssistantChatRoute(
    modifier: Modifier = Modifier,
    viewModel: ChatViewModel = hiltViewModel(),
    onPaymentDetails: (Long, WidgetSource) -> Unit = { _, _ -> },
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The order in onSendClick matters: it sends the text currently held in state and only then
    // clears the field; clearing first would send an empty string. A tapped suggestion is sent
    // directly and leaves the input untouched. onWidgetAction passes on only the message's
    // widgetSource.
    ChatScreen(
        state = state,
        modifier = modifier,
        onInputChanged = viewModel::updateInputMessage,
        onSendClick = {
            viewModel.trackInputClicked()
            viewModel.sendText(state.userInputMessage)
            viewModel.updateInputMessage("")
        },
        onStopClick = viewModel::onStopClicked,
        onSuggestionClick = { text ->
            viewModel.trackSuggestionClicked(text)
            viewModel.sendText(text)
        },
        onWidgetAction = { message, action, isConfirm ->
            viewModel.sendWidgetAction(action, isConfirm, message.widgetSource)
        },
        onOtpChanged = viewModel::updateOtpCode,
        onOtpConfirm = viewModel::confirmOtp,
        onOtpResend = viewModel::resendOtp,
        onOtpCancel = viewModel::cancelOtp,
        onLoadMore = viewModel::loadNextPage,
        onPaymentDetails = onPaymentDetails,
    )
}

/**
 * Stateless: every change goes out through a callback and comes back as a new state.
 */
@Composable
fun ChatScreen(
    state: ChatUiState,
    modifier: Modifier = Modifier,
    onInputChanged: (String) -> Unit,
    onSendClick: () -> Unit,
    onStopClick: () -> Unit,
    onSuggestionClick: (String) -> Unit,
    onWidgetAction: (ChatMessage.PaymentConfirm, WidgetAction, Boolean) -> Unit,
    onOtpChanged: (String) -> Unit,
    onOtpConfirm: () -> Unit,
    onOtpResend: () -> Unit,
    onOtpCancel: () -> Unit,
    onLoadMore: () -> Unit,
    onPaymentDetails: (Long, WidgetSource) -> Unit = { _, _ -> },
) {
    // The list takes all remaining height (weight 1f), so the optional OTP block and the input row
    // stay pinned below it.
    Column(modifier.fillMaxSize()) {
        // The list keeps the newest item first, so it is drawn from the bottom up.
        LazyColumn(Modifier.fillMaxWidth().weight(1f).testTag("chat_messages"), reverseLayout = true) {
            // Items emitted first are drawn lowest under reverseLayout, so the pre-reply part sits
            // under the newest message.
            state.streamingPart?.let { part ->
                item { PreReplyRow(part) }
            }
            // Keying by id keeps each row's state and the scroll position stable when older pages
            // are added. Ids must be unique, because LazyColumn rejects duplicate keys.
            items(state.messages, key = { it.id }) { item -> ChatItemRow(item, onWidgetAction, onPaymentDetails) }
            // Emitted after the messages, so the greeting or the load-more button is drawn at the
            // top. The button is shown only when history remains and no page is loading, which
            // prevents a double load.
            if (state.messages.isEmpty()) {
                item {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        // The greeting string is formatted with the agent's name; each suggestion
                        // below it sends its own text when tapped.
                        Text(stringResource(R.string.ai_greeting, state.agentName), style = MaterialTheme.typography.titleMedium)
                        state.promptSuggestions.forEach { suggestion ->
                            Text(
                                suggestion,
                                Modifier.padding(top = 8.dp).clickable { onSuggestionClick(suggestion) },
                                color = getAppColor().text.secondary,
                            )
                        }
                    }
                }
            } else if (state.hasMoreHistory && !state.isPageLoading) {
                // Tapping it asks the view model for the next, older page.
                item { AppTextButton("…", onLoadMore) }
            }
        }
        // Drawn only while otpSheet is non-null, between the list and the input row.
        state.otpSheet?.let { otp ->
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                // The supporting text shows the error when there is one, otherwise the timer text.
                OutlinedTextField(
                    value = otp.code,
                    onValueChange = onOtpChanged,
                    modifier = Modifier.fillMaxWidth().testTag("otp_field"),
                    supportingText = { Text(otp.errorText ?: otp.timerText) },
                    singleLine = true,
                )
                // Confirm appears only when enabled and resend only when allowed; cancel is always
                // offered.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (otp.isButtonEnabled) AppTextButton(stringResource(R.string.confirm), onOtpConfirm)
                    if (otp.canResend) AppTextButton(stringResource(R.string.resend_code), onOtpResend)
                    AppTextButton(stringResource(R.string.cancel), onOtpCancel)
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The field grows up to four lines and then scrolls.
            OutlinedTextField(
                value = state.userInputMessage,
                onValueChange = onInputChanged,
                modifier = Modifier.weight(1f).testTag("chat_input"),
                maxLines = 4,
            )
            // While a reply streams, the send button is replaced by stop, so no new message can be
            // sent mid-reply.
            if (state.isStreaming) {
                AppTextButton(stringResource(R.string.ai_cancel), onStopClick)
            } else {
                AppTextButton(stringResource(R.string.send_label), onSendClick, Modifier.testTag("chat_send"))
            }
        }
    }
}

/**
 * Other ChatItem kinds fall to else and draw nothing.
 */
@Composable
private fun ChatItemRow(
    item: ChatItem,
    onWidgetAction: (ChatMessage.PaymentConfirm, WidgetAction, Boolean) -> Unit,
    onPaymentDetails: (Long, WidgetSource) -> Unit,
) {
    // The bubble side comes only from the id prefix, so an id such as "user_3" is drawn on the
    // right.
    when (item) {
        // History items carry their role in the id ("user_3"); the user's own stand on the right.
        is ChatMessage.Text -> Bubble(item.text, isUser = item.id.startsWith("user"))
        is ChatMessage.TemporaryText -> Text(
            stringResource(
                when (item.type) {
                    // This when has no else, so a new TemporaryTextType entry stops compiling here
                    // until it is given a string.
                    TemporaryTextType.VOICE_INPUT_UNAVAILABLE -> R.string.ai_notice_voice_unavailable
                    TemporaryTextType.EMPTY_RESPONSE -> R.string.ai_notice_empty_response
                },
            ),
            Modifier.fillMaxWidth().padding(16.dp),
            color = getAppColor().text.secondary,
        )
        is ChatMessage.PaymentConfirm -> Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // Each detail line is drawn from its toString.
            Text(item.title, style = MaterialTheme.typography.titleMedium)
            item.lines.forEach { line -> Text(line.toString(), color = getAppColor().text.secondary) }
            // An expired confirmation keeps its text but loses its buttons. Each button exists
            // only if its action is non-null, and accept passes isConfirm true while reject passes
            // false.
            if (!item.isExpired) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The button label is the action's name as it stands.
                    item.acceptAction?.let { action -> AppTextButton(action.name, { onWidgetAction(item, action, true) }) }
                    item.rejectAction?.let { action -> AppTextButton(action.name, { onWidgetAction(item, action, false) }) }
                }
            }
        }
        is ChatMessage.PaymentStatus -> Column(
            Modifier.fillMaxWidth()
                .clickable(enabled = item.paymentId != null) { item.paymentId?.let { onPaymentDetails(it, item.widgetSource) } }
                .padding(16.dp),
        ) {
            // The enclosing column is tappable only when paymentId is set; the amount line is left
            // out when amountText is null.
            Text(item.title, style = MaterialTheme.typography.titleMedium)
            item.amountText?.let { Text(it) }
            Text(item.dateTimeText, color = getAppColor().text.secondary)
        }
        else -> Unit
    }
}

@Composable
private fun PreReplyRow(part: PreReplyProcess) {
    // Only the Text case carries its own text; Transcribing and Unavailable map to fixed strings.
    val text = when (part) {
        is PreReplyProcess.Text -> part.text
        PreReplyProcess.Transcribing -> stringResource(R.string.ai_hint_processing)
        PreReplyProcess.Unavailable -> stringResource(R.string.ai_chat_unavailable)
    }
    Text(text, Modifier.fillMaxWidth().padding(16.dp), color = getAppColor().text.secondary)
}

/**
 * The user's bubbles are right-aligned on the surface colour; the others are left-aligned on the
 * primary colour, both with 12dp rounded corners.
 */
@Composable
private fun Bubble(text: String, isUser: Boolean) {
    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), contentAlignment = if (isUser) Alignment.CenterEnd else Alignment.CenterStart) {
        Text(
            text,
            Modifier
                .background(
                    if (isUser) getAppColor().background.surface else getAppColor().background.primary,
                    RoundedCornerShape(12.dp),
                )
                .padding(12.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
