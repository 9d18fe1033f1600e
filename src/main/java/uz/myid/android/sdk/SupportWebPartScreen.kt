/*
 * Shows a support form with a phone number row and a multi-line message field, driven by the state
 * flow of OtpVerificationViewModel3. SupportWebPartScreen collects that state, passes it to the
 * stateless SupportWebPartContent, and turns the content's callbacks into view-model calls. Three
 * alerts are shown while their state flags are true. None of them is cancelable, so each closes
 * only when one of its buttons or its submit action lowers the flag through the view model.
 * Tapping the phone row hands the number, with spaces removed, to the caller through onSubmit.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun SupportWebPartScreen(
    modifier: Modifier = Modifier,
    viewModel: OtpVerificationViewModel3 = hiltViewModel(),
    onClose: () -> Unit,
    onSubmit: (String) -> Unit
) {

    // Collection pauses while the lifecycle is below STARTED, so ui keeps its last value until
    // emissions resume, and each new emission recomposes this screen.
    val ui by viewModel.state.collectAsStateWithLifecycle()
    // The lambda runs at once, so state is just the ui snapshot for this composition.
    val state = { ui }()

    SupportWebPartContent(
        modifier = modifier,
        state = state,
        onMessageChange = { newValue ->
            viewModel.updateMessage(newValue)
        },
        onSendClick = {
            viewModel.sendSupportMessage()
        },
        onSubmitClick = {
            // The phone number is passed on without spaces
            val clean = ui.phoneNumber.replace(" ", "")
            onSubmit(clean)
        }
    )

    // Both the submit action and Close clear the message before lowering the flag, so a dismissed
    // success alert leaves an empty field.
    if (ui.showMessageSentSuccessfully) {

        AppAlertDialog(
            title = stringResource(R.string.alert_success_title),
            message = stringResource(R.string.alert_support_message_send_success_msg),
            onSubmitClick = {
                viewModel.updateMessage(TextFieldValue(""))
                viewModel.setMessageSent(false)
            },
            buttons = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    AppButton(
                        text = stringResource(R.string.close),
                        onClick = {
                            viewModel.updateMessage(TextFieldValue(""))
                            viewModel.setMessageSent(false)
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Go back only calls onClose and leaves the message and the success flag as
                    // they are.
                    AppTextButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.go_back),
                        onClick = onClose
                    )
                }
            },
            icon = AppIcons.Success,
            cancelable = false
        )
    }

    // Retry lowers the error flag before sending again, so a repeated failure can raise it and
    // reopen this alert. Close lowers the flag and keeps the typed message for another try.
    if (ui.showMessageSentError) {

        AppAlertDialog(
            title = stringResource(R.string.alert_failure_title),
            message = stringResource(R.string.alert_error_message),
            onSubmitClick = {
                viewModel.setMessageSentError(false)
            },
            buttons = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    AppButton(
                        text = stringResource(R.string.retry),
                        onClick = {
                            viewModel.setMessageSentError(false)
                            viewModel.sendSupportMessage()
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                    AppTextButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.close),
                        onClick = {
                            viewModel.setMessageSentError(false)
                        }
                    )
                }
            },
            icon = AppIcons.Error,
            cancelable = false
        )
    }

    // Unlike the other alerts, this one offers no resend. Both of its paths call only
    // setAlertVisible(false).
    if (ui.showMessageSentReachedLimitError) {

        AppAlertDialog(
            title = stringResource(R.string.alert_limited_title),
            message = stringResource(R.string.alert_support_message_per_moth_can_send_error_msg),
            onSubmitClick = {
                viewModel.setAlertVisible(false)
            },
            buttons = {
                AppButton(
                    text = stringResource(R.string.close),
                    onClick = {
                        viewModel.setAlertVisible(false)
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            },
            icon = AppIcons.Warning,
            cancelable = false
        )
    }

}

/**
 * This composable holds no state of its own. Every edit and tap leaves through the callbacks, and
 * their empty defaults let a caller omit any of them.
 */
@Composable
private fun SupportWebPartContent(
    modifier: Modifier = Modifier,
    state: SupportWebPartUiState,
    onMessageChange: (TextFieldValue) -> Unit = {},
    onSendClick: () -> Unit = {},
    onSubmitClick: () -> Unit = {}
) {
    // union takes the larger inset on each side. While the keyboard is open, the ime bottom inset
    // usually exceeds the navigation bar inset and lifts the column above the keyboard. Once the
    // keyboard closes, only the navigation bar inset applies.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.Ocean)
            .padding(horizontal = 16.dp)
            .windowInsetsPadding(
                WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).union(WindowInsets.ime)
            )
    ) {
        val scrollState = rememberScrollState()

        // Keep the content scrolled to the bottom while the cursor is at the end of the message
        LaunchedEffect(state.message) {
            // The effect is keyed on the whole TextFieldValue, so it reruns on text and selection
            // changes, and a new key cancels any scroll still animating. For text "hello" with the
            // cursor at 5, start equals length and the view scrolls to the bottom. With the cursor
            // at 2 it stays put, so editing mid-text does not jump away.
            if (state.message.selection.start == state.message.text.length) {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }

        // weight(1f) gives the scrolling area only the height left over after the spacers and the
        // send button. This keeps the button visible under the field instead of letting it scroll
        // away.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            Spacer(modifier = Modifier.height(18.dp))

            // Clicking this row goes to onSubmitClick, which strips spaces from the number before
            // calling onSubmit.
            AppInfoField(
                title = stringResource(R.string.support_subject),
                startIcon = AppIcons.Phone,
                titleStyle = AppTheme.typography.body1Semibold,
                value = state.phoneNumber,
                endIcon = AppIcons.Call,
                onClick = onSubmitClick
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.support_screen_message_field_title),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.Primary,
                style = AppTheme.typography.body1Semibold
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The placeholder appears only while state.loading is true and is null otherwise. The
            // same flag switches the length label to the error colour. The label text comes
            // ready-made from state.messageLengthLabel.
            AppTextFieldValue(
                value = state.message,
                onValueChange = onMessageChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = if (state.loading)
                    stringResource(R.string.empty_value_place_holder)
                else null,
                icon = AppIcons.Message,
                supportingContent = {
                    Text(
                        text = state.messageLengthLabel,
                        modifier = Modifier.fillMaxWidth(),
                        color = if (state.loading)
                            AppTheme.colors.text.Error
                        else AppTheme.colors.text.Secondary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.footerRegular
                    )
                },
                enabled = true,
                multiLine = true,
                minLines = 4,
                iconAlignment = Alignment.Top,
                placeholderAlignment = Alignment.TopStart,
                shape = LocalAppShapes.current.inputShape
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The button's error and success marks read the same flags that open the alerts, so they
        // appear and clear together with them.
        AppButton(
            text = stringResource(R.string.support_btn_send_title),
            onClick = onSendClick,
            modifier = Modifier.fillMaxWidth(),
            showError = state.showMessageSentError,
            showSuccess = state.showMessageSentSuccessfully
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}
