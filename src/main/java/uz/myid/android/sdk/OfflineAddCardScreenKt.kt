/*
 * Renders an add-card form with card number and expiry fields, sending each edit to
 * BookingFormViewModel, whose state flow decides what is drawn. OfflineAddCardRoute connects the
 * view model to the stateless OfflineAddCardScreen, which only renders state and reports user
 * actions through callbacks. The next button needs the CALL_PHONE permission before
 * viewModel.emitState runs, either at once or after the user grants it. Success events from the
 * view model's event flow pass their value to onResult.
 */
package uz.myid.android.sdk

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OfflineAddCardRoute(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onResult: (String) -> Unit,
    viewModel: BookingFormViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen recomposes from the latest state when it returns to the foreground.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // This callback runs after the system permission dialog closes. Only a grant goes on to
    // emitState, so a denial leaves the form unchanged and the user can press next again.
    val callPhonePermission = rememberPermissionState(
        permission = Manifest.permission.CALL_PHONE
    ) { isGranted ->
        if (isGranted) viewModel.emitState()
    }

    // Keyed on Unit, this collection starts once when the route enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        // Only AddCardResult.Success reaches onResult. The when is a statement, so any other
        // result passes with no action.
        viewModel.eventFlow.collect { result ->
            when(result) {
                is AddCardResult.Success -> onResult(result.value)
            }
        }
    }

    OfflineAddCardScreen(
        modifier = modifier,
        state = state,
        onBack = onBack,
        onCardNumberChange = viewModel::changeCardNumber,
        onExpireDateChange = viewModel::changeExpireDate,
        onScanClick = viewModel::showChooseCardScanTypeDialog,
        onNextClick = {
            when {
                // If the permission is already granted, the state is emitted at once. Otherwise
                // the request is launched, and the permission callback above does the emit.
                callPhonePermission.status.isGranted -> viewModel.emitState()
                else -> callPhonePermission.launchPermissionRequest()
            }
        },
    )

    // The dialog's visibility comes only from state, and dismissing it calls
    // hideChooseCardScanTypeDialog on the view model.
    if (state.isChooseCardScanTypeDialogVisible) {
        ChooseCardScanTypeDialog(
            onNfcClick = {},
            onUssdClick = {},
            onCancel = {},
            onDismiss = viewModel::hideChooseCardScanTypeDialog
        )
    }
}

@Composable
fun OfflineAddCardScreen(
    state: OfflineAddCardState,
    onBack: () -> Unit,
    onCardNumberChange: (String) -> Unit,
    onExpireDateChange: (TextFieldValue) -> Unit,
    onScanClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // background comes before systemBarsPadding, so the colour fills behind the system bars while
    // the content is inset. imePadding then keeps the bottom row above the keyboard.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(appColor.background)
            .systemBarsPadding()
            .imePadding()
    ) {
        TopNavBar(
            title = { Text(text = stringResource(id = R.string.add_card)) },
            navigationIcon = { NavBarBackButton(onClick = onBack) }
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The first padding is the outer margin. Clip and background then draw the rounded surface
        // inside it, and the second padding insets the fields within that card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(appColor.surface)
                .padding(
                    horizontal = 16.dp,
                    vertical = 32.dp
                )
        ) {
            // The card number is held as a plain String, while the expiry uses TextFieldValue. The
            // mask has sixteen '#' slots in four groups of four.
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.cardNumber,
                onValueChange = onCardNumberChange,
                label = { Text(text = stringResource(id = R.string.card_number)) },
                placeholder = { Text(text = stringResource(id = R.string.enter_card_number)) },
                regex = RegexPatterns.cardNumberRegex,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                maxLines = 1,
                trailingIcon = {
                    Icon(
                        modifier = Modifier.clickable(onClick = onScanClick),
                        painter = painterResource(id = R.drawable.ic_scan),
                        contentDescription = null
                    )
                },
                visualTransformation = MaskVisualTransformation("#### #### #### ####", '#')
            )
            Spacer(modifier = Modifier.height(8.dp))

            // The "##/##" mask shows the four digits allowed by fourDigitRegex as two pairs
            // separated by a slash.
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.cardExpireDate,
                onValueChange = onExpireDateChange,
                label = { Text(text = stringResource(id = R.string.card_expire_date)) },
                placeholder = { Text(text = stringResource(id = R.string.enter_card_expire_date)) },
                regex = RegexPatterns.fourDigitRegex,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                maxLines = 1,
                visualTransformation = MaskVisualTransformation(
                    mask = "##/##",
                    maskChar = '#'
                )
            )
        }

        // A weighted spacer in the Column takes all the leftover height, which pins the button row
        // to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp)
        ) {
            AppTextButton(
                text = stringResource(id = R.string.m0),
                onClick = onBack
            )

            Spacer(modifier = Modifier.weight(1f))

            // The next button's enabled flag comes from state.isExpireDateValid.
            AppButton(
                text = stringResource(id = R.string.l),
                onClick = onNextClick,
                enabled = state.isExpireDateValid
            )
        }
    }
}
