/*
 * Renders a screen where the user enters a card holder's first and last name in Latin letters,
 * backed by TransferVisaCardViewModel. The route collects the view model's UI state, asks it to
 * emit the card type each time the screen starts, and listens for CardDataLoaded events to hand
 * seven card fields to onResult. The stateless screen only draws uiState and forwards name edits
 * and the continue tap back to the view model. Validity, error flags and the loading indicator all
 * come from state.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
internal fun VisaCardHolderRoute(
    viewModel: TransferVisaCardViewModel = hiltViewModel(),
    onResult: (String, String, String, String, String, String, String) -> Unit,
    onBack: () -> Unit,
) {
    // Collection follows the lifecycle, pausing while the screen is below STARTED, so state
    // changes are not drawn while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Runs on every ON_START, including each return from the background, so the card type event is
    // emitted again each time the screen becomes visible.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { viewModel.emitCardTypeEvent() }
    // Keyed on Unit, so the collector is not restarted on recomposition; it lives as long as the
    // route stays in composition.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect {
            // The when has a single branch, so only CardDataLoaded leads to onResult.
            when (it) {
                is VisaCardHolderEvent.CardDataLoaded -> {
                    // The arguments are positional and all Strings, so the order must match what
                    // onResult's receiver expects: hash, bank color, image, masked number, first
                    // name, last name, card type.
                    onResult(
                        it.cardNumberHash,
                        it.bankColor,
                        it.image,
                        it.masked,
                        it.firstName,
                        it.lastName,
                        it.cardType,
                    )
                }
            }
        }
    }
    // Edits and the continue tap go straight to view model methods by reference, so the screen
    // keeps no state of its own.
    VisaCardHolderScreen(
        uiState = uiState,
        onFirstNameChanged = viewModel::updateFirstName,
        onLastNameChanged = viewModel::updateLastName,
        onContinue = viewModel::emitCardData,
        onBackPressed = onBack,
    )
}

@Composable
private fun VisaCardHolderScreen(
    modifier: Modifier = Modifier,
    uiState: VisaCardHolderUiState,
    onFirstNameChanged: (String) -> Unit = {},
    onLastNameChanged: (String) -> Unit = {},
    onContinue: () -> Unit = {},
    onBackPressed: () -> Unit = {},
) {
    // The Box lets the button overlay the column at BottomCenter, while the background and system
    // bar insets apply to both.
    Box(
        Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background.screen)
            .systemBarsPadding(),
    ) {
        // The caller's modifier applies only to this inner column, not to the outer Box.
        Column(modifier.fillMaxWidth()) {
            TopNavBar(
                title = { Text(stringResource(R.string.card_holder)) },
                navigationIcon = { NavBarBackButton(onClick = onBackPressed) },
            )
            // The card is display-only: its slot lambdas are empty, onClick does nothing, and the
            // title shows the holder name from state.
            BankCardCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                leadingTitle = { },
                subtitle = { },
                cardNumber = uiState.cardNumber,
                titleTrailing = null,
                logoUrl = uiState.image,
                title = uiState.cardHolder,
                trailing = { },
                isDisabled = false,
                onClick = { },
            )
            Spacer(Modifier.height(12.dp))
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(color = AppTheme.colors.background.surface, shape = AppTheme.shapes.medium),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The pattern [a-zA-Z ]* admits only Latin letters and spaces, so "JOHN" matches
                // but "J0HN" does not. Character capitalization suggests upper case, but
                // lower-case letters still match.
                BaseTextField(
                    value = uiState.firstName,
                    onValueChange = onFirstNameChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    error = uiState.firstNameErrorMessage,
                    regex = Regex("[a-zA-Z ]*"),
                    label = { Text(stringResource(R.string.first_name)) },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                )
                // Done here, after Next on the first field, moves the keyboard from first name to
                // last name and then finishes input.
                BaseTextField(
                    value = uiState.lastName,
                    onValueChange = onLastNameChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    error = uiState.lastNameErrorMessage,
                    regex = Regex("[a-zA-Z ]*"),
                    label = { Text(stringResource(R.string.last_name)) },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                )
            }
        }
        // Enabled only while uiState.isValid holds, and shows loading from
        // isContinueButtonLoading, both set by the view model.
        PrimaryButton(
            text = stringResource(R.string.next),
            onClick = onContinue,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            enabled = uiState.isValid,
            isLoading = uiState.isContinueButtonLoading,
        )
    }
}

/**
 * Turns the boolean flag into a localized message, where null means no error is shown. The getter
 * is composable because stringResource needs composition.
 */
private val VisaCardHolderUiState.firstNameErrorMessage: String?
    @Composable get() = if (isFirstNameError) stringResource(R.string.first_name_error) else null

/**
 * Same mapping for the last name field, using its own flag and message.
 */
private val VisaCardHolderUiState.lastNameErrorMessage: String?
    @Composable get() = if (isLastNameError) stringResource(R.string.last_name_error) else null
