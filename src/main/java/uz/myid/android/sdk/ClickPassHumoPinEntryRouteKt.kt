package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoType

@Composable
fun PinEntryRoute(
    modifier: Modifier3 = Modifier3,
    // Resolves the view model from the current ViewModelStoreOwner with its default creation extras
    viewModel: PinEntryViewModel2 = run {
        // Throws IllegalStateException when no ViewModelStoreOwner is in scope, so this route can
        // only be composed under one.
        val owner = LocalViewModelStore.currentOwner()
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        obtainViewModel(
            PinEntryViewModel2::class.java,
            owner,
            null,
            createViewModelFactory(owner),
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                ViewModelExtras.Empty
            }
        )
    },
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
    val state by collectLifecycleState(viewModel.uiState())

    // Re-reads biometric availability on every ON_START, so a change made while the screen was
    // stopped is picked up on return.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_START
    ) {
        viewModel.onBiometricAvailability(isBiometricAvailable())
    }

    val showBiometricPrompt = {
        biometricCallbacks(
            viewModel::onBiometricSuccess,
            viewModel::onBiometricError,
            viewModel::onBiometricFailed
        )
    }

    // The effect restarts whenever the flag changes, including to false, so the check skips that
    // run; the request is acknowledged before the prompt is shown.
    LaunchedEffect(state.isBiometricPromptRequested()) {
        if (state.isBiometricPromptRequested()) {
            viewModel.onBiometricPromptShown()
            showBiometricPrompt()
        }
    }

    // The when is an expression, so it must cover both payment types; a new type fails compilation
    // here.
    val title = when (viewModel.getPaymentType()) {
        ClickPassHumoType.CLICK_PASS -> loadStringResource(SdkResourceIds.clickPassTitle)
        ClickPassHumoType.HUMO_PAY -> loadStringResource(SdkResourceIds.humoPayTitle)
    }

    PinEntryContent(
        state,
        modifier,
        viewModel::onKeyClicked,
        viewModel::onDeleteKeyClicked,
        viewModel::onEyeClicked,
        {
        },
        if (viewModel.isAlternativeFlow()) onFinish else onShowBiometricPrompt,
        {
        },
        {
            // Opens the reset options dialog below, which is shown while state.isKeyboardVisible()
            // holds.
            viewModel.onKeyboardVisibilityChanged(true)
        },
        viewModel::onFingerPrintClicked,
        title = title
    )

    // Keyed on Unit, so events are collected once for this composition and not restarted on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is NavigationEvent3.NavigateToOnline -> {
                    // The payment type is read when the event arrives; only the CLICK_PASS routes
                    // receive the isFeatureEnabled flag.
                    when (viewModel.getPaymentType()) {
                        ClickPassHumoType.CLICK_PASS -> {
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
                    onNavigateToResetPin(
                        event.phoneNumber,
                        event.isSmsVerification
                    )
                }

                is NavigationEvent3.NavigateToAuth -> onNavigateToAuth()
                is NavigationEvent3.NavigateToMain -> onNavigateToMain()
                is NavigationEvent3.ShowBiometricPrompt -> showBiometricPrompt()
                is NavigationEvent3.FinishScreen -> onShowBiometricPrompt()
            }
        }
    }

    // Each dialog action hides the dialog first; only the confirming action then calls
    // checkRegistration.
    if (state.isPinDialogVisible()) {
        PinResetDialog(
            onDismiss = {
                viewModel.onPinVisibilityChanged(false)
            },
            onOpenWebView = {
                viewModel.onPinVisibilityChanged(false)
                viewModel.checkRegistration()
            }
        )
    }

    if (state.isKeyboardVisible()) {
        PinResetOptionsDialog(
            onDismiss = {
                viewModel.onKeyboardVisibilityChanged(false)
            },
            onHyperIdSuccess = {
                viewModel.onKeyboardVisibilityChanged(false)
                viewModel.checkRegistration()
            },
            onSmsResetPin = {
                viewModel.onKeyboardVisibilityChanged(false)
            }
        )
    }
}
