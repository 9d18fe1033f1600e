/*
 * Shows a support request form: the user picks a ticket type, types a description and submits it,
 * and a success dialog follows. SupportWriteRoute ties the screen to SupportWriteViewModel. It
 * collects the view model's state, passes on the selection, text and submit callbacks, and reacts
 * to the Reported event by calling onReported. SupportWriteScreen reads everything from
 * SupportWriteState except the text field's own value and its focus.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun SupportWriteRoute(
    viewModel: SupportWriteViewModel = hiltViewModel(),
    onReported: () -> Unit,
    onBack: () -> Unit,
) {

    // By default, collectAsStateWithLifecycle collects only while the lifecycle is at least
    // STARTED, so state may lag while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, this collection starts once when the route enters composition and runs until
    // it leaves; only Reported leads to a callback.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                ReportState.Reported.INSTANCE -> onReported()
            }
        }
    }

    SupportWriteScreen(
        state = state,
        onTicketSelected = viewModel::selectItem,
        onDescriptionChange = viewModel::setDescription,
        onBack = onBack,
        onSubmit = viewModel::submit,
    )

    // The dialog stays visible while state.isSent is true. Dismissing it calls
    // hideSuccessDialog rather than navigating.
    if (state.isSent) {
        // Dismissing the dialog calls viewModel.navigateBack, not onBack.
        AlertSuccessDialog(
            title = stringResource(id = R.string.technical_support),
            message = stringResource(id = R.string.alert_support_message_send_success_msg),
            buttonText = stringResource(id = R.string.success_dialog_button),
            onDismiss = viewModel::navigateBack
        )
    }
}

/**
 * Maps each of the five ticket types to a localized string. The when is exhaustive, so a new enum
 * value needs its own branch here.
 */
fun getTicketTypeLabel(ticketType: SupportTicketType, context: Context): String =
    when (ticketType) {
        SupportTicketType.REGISTRATION -> context.getString(R.string.ticket_registration)
        SupportTicketType.PAY -> context.getString(R.string.ticket_pay)
        SupportTicketType.BALANS -> context.getString(R.string.ticket_balans)
        SupportTicketType.CLICKPASS -> context.getString(R.string.click_pass)
        SupportTicketType.OTHER -> context.getString(R.string.ticket_other)
    }

@Composable
fun SupportWriteScreen(
    state: SupportWriteState,
    modifier: Modifier = Modifier,
    onTicketSelected: (SupportTicketType) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
) {

    // This can be null when no software keyboard controller is available; the click handler then
    // skips hiding.
    val keyboardController = LocalSoftwareKeyboardController.current

    val focusRequester = remember { FocusRequester() }

    // The field keeps its own cursor; the text goes to the view model on each change.
    val descriptionField = remember { mutableStateOf(TextFieldValue(state.description, TextRange(state.description.length))) }

    // Moves focus to the description field once, when the screen first enters composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    val context = LocalContext.current

    // Binds the current context, so the dropdown can label items with a single argument.
    val getTicketTypeLabel = { ticketType: SupportTicketType ->
        getTicketTypeLabel(ticketType, context)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopNavBarWithBackButton(
            title = stringResource(id = R.string.support_write),
            onBackClick = onBack,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The casts assume every entry in state.items is a SupportTicketType; any other entry
        // makes as throw ClassCastException.
        AppDropDownMenu(
            modifier = Modifier.padding(horizontal = 20.dp),
            list = state.items,
            nullable = state.selectedItem,
            callback = { getTicketTypeLabel(it as SupportTicketType) },
            placeholder = stringResource(id = R.string.support_subject),
            onItemSelected = { onTicketSelected(it as SupportTicketType) },
        )

        Spacer(modifier = Modifier.height(16.dp))

        // weight(1f) gives the text field all the column height left over by the bar, dropdown,
        // spacers and button.
        AppTextFieldValue(
            value = descriptionField.value,
            onValueChange = {
                descriptionField.value = it
                onDescriptionChange(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 20.dp)
                .focusRequester(focusRequester),
            multiLine = true,
            placeholderAlignment = Alignment.TopStart,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The button is disabled unless state.canSubmit is true, and it shows progress while
        // state.isLoading is true.
        PrimaryButton(
            text = stringResource(id = R.string.support_btn_send_title),
            // The keyboard is hidden before the report is sent
            onClick = {
                keyboardController?.hide()
                onSubmit()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            enabled = state.canSubmit,
            isLoading = state.isLoading,
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}
