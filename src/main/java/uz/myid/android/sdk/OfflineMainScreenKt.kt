/*
 * Shows the offline main screen and links it to PhoneInputViewModel. OfflineMainRoute collects the
 * view model's state and passes it to the stateless OfflineMainScreen, which renders only from
 * OfflineMainState and sends every user action back up as a callback. The call and contacts
 * buttons pass through two helpers. Each helper acts at once, hands the case to the view model, or
 * starts a system permission request whose answer returns through the matching
 * rememberPermissionState callback. While the route is in composition, the view model's event flow
 * is collected into DialActionCollector, so its events become phone intents.
 */
package uz.myid.android.sdk

import uz.click.evo.screens.registration.phoneinput.PhoneInputViewModel

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

/**
 * Stateful entry point. By default it gets its view model from viewModel(), which scopes it to the
 * nearest ViewModelStoreOwner. The title, item, call and dialog callbacks are passed straight
 * through, and only the two permission clicks and submit are handled here.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun OfflineMainRoute(
    modifier: Modifier = Modifier,
    onTitleClick: () -> Unit,
    onNumberSelected: (String) -> Unit,
    onCallClick: () -> Unit,
    onFirstItemClick: () -> Unit,
    onSecondItemClick: () -> Unit,
    onDialogConfirm: () -> Unit,
    viewModel: PhoneInputViewModel = viewModel()
) {
    val context = LocalContext.current
    // uiState is a delegated State, so reading it inside the submit lambda gives the value at
    // click time, not the value at composition. Collection pauses while the lifecycle is below
    // STARTED.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Whatever ContactPhonePicker returns is written into the view model, and the field then shows
    // it through uiState.
    val contactPickerLauncher = rememberLauncherForActivityResult(
        contract = ContactPhonePicker()
    ) { extractedPhone -> viewModel.updateNumber(extractedPhone) }

    // The picker is opened whatever the user answered to the contacts permission.
    val contactsPermissionState = rememberPermissionState(
        permission = "android.permission.READ_CONTACTS",
        onPermissionResult = { contactPickerLauncher.launch(Unit) }
    )

    // The system answer decides the path: a grant runs the primary action and a refusal runs the
    // secondary one. This includes a request that the system refuses without showing a dialog.
    val callPermissionState = rememberPermissionState(
        permission = "android.permission.CALL_PHONE",
        onPermissionResult = { isPhonePermissionGranted ->
            if (isPhonePermissionGranted) viewModel.emitPrimaryAction()
            else viewModel.emitSecondaryAction()
        }
    )

    // The Unit key starts collection once, when the route enters composition, and cancels it when
    // the route leaves. collect suspends for that whole time and passes each event to
    // DialActionCollector.emit, using the context from the first composition.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(DialActionCollector(context))
    }

    // The permission clicks are wrapped so they run against the remembered permission states.
    // Submit sends the current phone text to onNumberSelected.
    OfflineMainScreen(
        state = uiState,
        onCallPermissionClick = {
            handleCallPermissionClick(
                permissionState = callPermissionState,
                vm = viewModel,
            )
        },
        onFirstItemClick = onFirstItemClick,
        onSecondItemClick = onSecondItemClick,
        onTitleClick = onTitleClick,
        onContactsPermissionClick = {
            handleContactsPermissionClick(
                permissionState = contactsPermissionState,
                contactPicker = contactPickerLauncher,
                vm = viewModel
            )
        },
        onPhoneNumberChanged = viewModel::onPhoneNumberChanged,
        onSubmitClick = {
            onNumberSelected(uiState.phoneNumber.text)
        },
        onCallClick = onCallClick,
        modifier = modifier,
    )

    // The primary button only hides the dialog. The secondary button first calls onDialogConfirm
    // and then hides the dialog, so the caller runs while the dialog is still marked as showing.
    if (uiState.isDialogShowing) {
        AppAlertWithCommonButton(
            title = stringResource(R.string.permission_dialog_title),
            onPrimaryClick = viewModel::hidePermissionDialog,
            onSecondaryClick = {
                onDialogConfirm()
                viewModel.hidePermissionDialog()
            },
            primaryButtonText = stringResource(R.string.permission_dialog_primary_button),
            secondaryButtonText = stringResource(R.string.permission_dialog_secondary_button)
        )
    }
}

/**
 * PermissionStatus is sealed, so this when covers every case. If CALL_PHONE is granted, the
 * primary action runs at once. If it is denied and a rationale is due, the secondary action runs
 * without asking again. Otherwise the system request is launched and its result reaches the
 * callback declared in the route.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun handleCallPermissionClick(permissionState: PermissionState, vm: PhoneInputViewModel) {
    when (permissionState.status) {
        is PermissionStatus.Granted -> vm.emitPrimaryAction()
        is PermissionStatus.Denied -> {
            // shouldShowRationale is false both on the first request and after a permanent denial.
            // In either case the request is launched, and a request that is refused without a
            // dialog still reports false.
            if (permissionState.status.shouldShowRationale) vm.emitSecondaryAction()
            else permissionState.launchPermissionRequest()
        }
    }
}

/**
 * Same pattern as the call handler. If READ_CONTACTS is granted, the picker opens directly. If a
 * rationale is due, the view model is told via markCompleted. Otherwise the request is launched,
 * and its callback opens the picker whatever the answer.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun handleContactsPermissionClick(
    permissionState: PermissionState,
    contactPicker: ActivityResultLauncher<Unit>,
    vm: PhoneInputViewModel
) {
    when (permissionState.status) {
        is PermissionStatus.Granted -> contactPicker.launch(Unit)
        is PermissionStatus.Denied -> {
            if (permissionState.status.shouldShowRationale) vm.markCompleted()
            else permissionState.launchPermissionRequest()
        }
    }
}

/**
 * Stateless: every value it shows comes from state and every interaction leaves through a
 * callback. The Column scrolls vertically, so content taller than the screen can still be reached.
 */
@Composable
internal fun OfflineMainScreen(
    state: OfflineMainState,
    onCallPermissionClick: () -> Unit,
    onFirstItemClick: () -> Unit,
    onSecondItemClick: () -> Unit,
    onTitleClick: () -> Unit,
    onContactsPermissionClick: () -> Unit,
    onPhoneNumberChanged: (TextFieldValue) -> Unit,
    onSubmitClick: () -> Unit,
    onCallClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(appColors().background.screen)
    ) {
        // Zero insets mean the bar adds no system bar padding of its own. The navigation and
        // actions slots are left empty.
        TopNavBar(
            navigationContent = {},
            titleContent = {
                TopBarTitle(
                    onClick = onTitleClick,
                    state = state
                )
            },
            actionsContent = {},
            windowInsets = WindowInsets(0, 0, 0, 0)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This card has no horizontal padding, so it spans the full width, unlike the 16dp-padded
        // rows below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(appColors().background.card),
            contentAlignment = Alignment.Center
        ) {
            // Tapping here goes through handleCallPermissionClick, not straight to a call.
            AppText(
                text = stringResource(R.string.offline_ussd_button),
                onClick = onCallPermissionClick
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The two weight(1f) cards split the width that remains after padding and the gap. For
        // example, on a 360dp screen: 360 − 32 − 8 = 320dp, so each card gets 160dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Modifier order matters here. clip comes before background so the fill is rounded,
            // and clickable comes before padding so the whole 68dp card is tappable, leaving 36dp
            // for content.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(68.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(appColors().background.card)
                    .clickableWithOutRipple(onClick = onFirstItemClick)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_offline_first_item),
                    contentDescription = null,
                    tint = appColors().icon.primary
                )
                Spacer(modifier = Modifier.width(16.dp))
                // With maxLines = 1 and the default overflow, a long label is cut off at the card
                // edge rather than wrapping.
                Text(
                    text = stringResource(R.string.offline_first_item),
                    modifier = Modifier.fillMaxWidth(),
                    color = appColors().text.primary,
                    maxLines = 1,
                    style = appTypography().body
                )
            }
            // Mirrors the first card, with its own icon, label and callback.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(68.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(appColors().background.card)
                    .clickableWithOutRipple(onClick = onSecondItemClick)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_offline_second_item),
                    contentDescription = null,
                    tint = appColors().icon.primary
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(R.string.offline_second_item),
                    modifier = Modifier.fillMaxWidth(),
                    color = appColors().text.primary,
                    maxLines = 1,
                    style = appTypography().body
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.offline_phone_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = appColors().text.primary,
            maxLines = 1,
            style = appTypography().label
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // The field holds a TextFieldValue, so cursor and selection survive recomposition.
            // Typed edits go to onPhoneNumberChanged, and a number picked from contacts arrives
            // through the same state.
            ProfileNumberField(
                value = state.phoneNumber,
                onValueChange = onPhoneNumberChanged,
                modifier = Modifier.weight(1f),
                trailingIcon = {
                    IconButton(onClick = onContactsPermissionClick) {
                        Icon(
                            painter = painterResource(R.drawable.ic_contacts),
                            contentDescription = null
                        )
                    }
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Submit stays disabled until the state reports a valid number, so onSubmitClick only
            // fires with a number that passed that check.
            AppText(
                text = stringResource(R.string.offline_submit),
                enabled = state.isPhoneNumberValid,
                onClick = onSubmitClick
            )
        }
        // The info row and the call button are composed only while isNetworkConnected is true.
        // Otherwise neither takes any space.
        if (state.isNetworkConnected) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_offline_info),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = appColors().icon.primary
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.offline_info),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = appColors().text.primary,
                    textAlign = TextAlign.Center,
                    style = appTypography().body
                )
            }
            // align(CenterHorizontally) comes from the Column scope. onCallClick goes straight to
            // the caller, without the permission handling used by the card button.
            AppText(
                text = stringResource(R.string.offline_call),
                onClick = onCallClick,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * Every avatar field comes from the same state the screen renders. Padding is applied before
 * clickable, so the 12dp start inset is not part of the tap area.
 */
@Composable
private fun TopBarTitle(
    onClick: () -> Unit,
    state: OfflineMainState
) {
    ProfileAvatar(
        imageUrl = state.avatarUrl,
        name = state.profileName,
        placeholder = state.avatarPlaceholder,
        badge = state.avatarBadge,
        modifier = Modifier
            .padding(start = 12.dp)
            .clickableWithOutRipple(onClick = onClick)
    )
}
