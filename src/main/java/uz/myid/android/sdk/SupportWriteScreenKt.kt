package uz.myid.android.sdk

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Connects the view model to the screen. Navigation after a report arrives as a one-shot event,
 * while the success dialog is driven by state.
 */
@Composable
fun SupportWriteRoute(
    viewModel: SupportWriteViewModel = hiltViewModel(),
    onReported: () -> Unit,
    onBack: () -> Unit,
) {

    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so events are collected once for the life of this composition and
    // recomposition does not restart the collection. ReportedState is the only event handled.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                ReportState.ReportedState -> onReported()
            }
        }
    }

    SupportWriteScreen(
        state = state,
        onTicketSelected = viewModel::onTicketSelected,
        onDescriptionChange = viewModel::onDescriptionChange,
        onBack = onBack,
        onSubmit = viewModel::sendReport,
    )

    // The dialog stays visible while state.isSuccess is true. Dismissing it calls
    // hideSuccessDialog rather than navigating.
    if (state.isSuccess) {
        AlertSuccessDialog(
            title = stringResource(id = SdkResourceIds.support_write_success_title),
            message = stringResource(id = SdkResourceIds.support_write_success_message),
            buttonText = stringResource(id = SdkResourceIds.success_dialog_button),
            onDismiss = viewModel::hideSuccessDialog
        )
    }
}

/**
 * The when is exhaustive over SupportTicketType, so adding a ticket type fails compilation until
 * it gets a label here.
 */
fun getTicketTypeLabel(ticketType: SupportTicketType, context: Context): String =
    when (ticketType) {
        SupportTicketType.REGISTRATION -> context.getString(SdkResourceIds.support_ticket_registration)
        SupportTicketType.PAY -> context.getString(SdkResourceIds.support_ticket_pay)
        SupportTicketType.BALANS -> context.getString(SdkResourceIds.support_ticket_balance)
        SupportTicketType.CLICKPASS -> context.getString(SdkResourceIds.support_ticket_clickpass)
        SupportTicketType.OTHER -> context.getString(SdkResourceIds.support_ticket_other)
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

    val keyboardController = LocalSoftwareKeyboardController.current

    val focusRequester = remember { FocusRequester() }

    // Runs once after the first composition, when the focusRequester is already attached to the
    // text field below. The description field therefore gets focus on entry.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    val context = LocalContext.current

    // Binds the current context so the dropdown only needs a one-argument label function.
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
            title = stringResource(id = SdkResourceIds.support_write_title),
            onBackClick = onBack,
        )

        Spacer(modifier = Modifier.height(16.dp))

        AppDropDownMenu(
            modifier = Modifier.padding(horizontal = 20.dp),
            items = state.ticketTypes,
            selected = state.selectedTicketType,
            itemLabel = getTicketTypeLabel,
            label = stringResource(id = SdkResourceIds.support_write_ticket_type),
            onItemSelected = onTicketSelected,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // weight(1f) gives the text field all the height left in the Column, which keeps the send
        // button at the bottom.
        AppTextField(
            value = state.description,
            onValueChange = onDescriptionChange,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 20.dp)
                .focusRequester(focusRequester),
            multiline = true,
            contentAlignment = Alignment.TopStart,
            textStyle = appTypography.body,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The button is disabled unless state.canSubmit is true, and it shows progress while
        // state.isSubmitting is true.
        AppButtonFill(
            text = stringResource(id = SdkResourceIds.support_write_send),
            // The keyboard is hidden before the report is sent
            onClick = {
                keyboardController?.hide()
                onSubmit()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            enabled = state.canSubmit,
            loading = state.isSubmitting,
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}
