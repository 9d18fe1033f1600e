/*
 * Connects a PIN-entry screen to its view model. The view model's state flow is collected and
 * drawn by PinEntryContent, and key, confirm and cancel input goes back to the view model.
 * One-shot navigation events from the view model become calls to the caller's callbacks. Biometric
 * availability is reported on every start, and the view model is notified on every resume. The
 * view model's payment type picks both the title and which online or offline callback runs.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoType

@Composable
fun ClickPassHumoPinEntryRoute(
    modifier: Modifier = Modifier,
    viewModel: PinEntryViewModel2 = hiltViewModel(),
    onNavigateToOnline: (Boolean) -> Unit,
    onNavigateToOffline: (Boolean) -> Unit,
    onNavigateToOnlineHumo: () -> Unit,
    onNavigateToOfflineHumo: () -> Unit,
    onNavigateToResetPin: (String, Boolean) -> Unit,
    onNavigateToAuth: () -> Unit,
    onNavigateToMain: () -> Unit,
    onShowBiometricPrompt: () -> Unit,
    onFinish: () -> Unit,
    biometricCallbacks: (() -> Unit, () -> Unit, () -> Unit) -> Unit,
    isBiometricAvailable: () -> Boolean
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background show up on return.
    val state by viewModel.MutableStateFlow().collectAsStateWithLifecycle()

    LifecycleEventEffect(
        event = Lifecycle.Event.ON_START
    ) {
        // isBiometricAvailable is checked again on each start, so a change made while the screen
        // was hidden is reported when it comes back.
        viewModel.onBiometricAvailability(isBiometricAvailable())
    }

    // Only the first of the three callbacks reaches the view model (verifyStoredPin). The second
    // and third do nothing.
    val showBiometricPrompt = {
        biometricCallbacks(
            viewModel::verifyStoredPin,
            {},
            {}
        )
    }

    // Each resume asks for the fingerprint when a PIN is stored for it (ShowBiometricPrompt below).
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onScreenResumed()
    }

    // This when covers both ClickPassHumoType values with no else, so a new type stops compilation
    // here and at the two event branches below.
    val title = when (viewModel.getPaymentType()) {
        ClickPassHumoType.CLICK_PASS -> stringResource(R.string.click_pass)
        ClickPassHumoType.HUMO_PAY -> stringResource(R.string.HUMOPAY_TITLE)
    }

    PinEntryContent(
        state,
        modifier,
        viewModel::onKeySubmitted,
        viewModel::confirmInput,
        viewModel::cancelInput,
        showBiometricPrompt,
        // Forgot PIN: the reset dialogs stand nowhere, so it goes on as their confirming action.
        viewModel::checkRegistration,
        {
        },
        {
        },
        title = title
    )

    // Keyed on Unit, so collection starts once when the route enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        viewModel.getEvents().collect { event ->
            when (event) {
                is NavigationEvent3.NavigateToOnline -> {
                    when (viewModel.getPaymentType()) {
                        ClickPassHumoType.CLICK_PASS -> {
                            // isFeatureEnabled is read when the event arrives, not when the screen
                            // opened. The Humo callbacks take no flag.
                            onNavigateToOnline(viewModel.isFeatureEnabled())
                        }

                        ClickPassHumoType.HUMO_PAY -> {
                            onNavigateToOnlineHumo()
                        }
                    }
                }

                is NavigationEvent3.NavigateToOffline -> {
                    when (viewModel.getPaymentType()) {
                        ClickPassHumoType.CLICK_PASS -> {
                            onNavigateToOffline(viewModel.isFeatureEnabled())
                        }

                        ClickPassHumoType.HUMO_PAY -> {
                            onNavigateToOfflineHumo()
                        }
                    }
                }

                is NavigationEvent3.NavigateToResetPin -> {
                    // The phone number and SMS flag come from the event and are passed on
                    // unchanged.
                    onNavigateToResetPin(
                        event.phoneNumber,
                        event.isSmsVerification
                    )
                }

                is NavigationEvent3.NavigateToAuth -> onNavigateToAuth()
                is NavigationEvent3.NavigateToMain -> onNavigateToMain()
                is NavigationEvent3.ShowBiometricPrompt -> showBiometricPrompt()
                is NavigationEvent3.FinishScreen -> onFinish()
            }
        }
    }
}
