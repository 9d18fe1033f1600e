/*
 * Connects PinEntryViewModel to the Compose UI. PinEntryRoute collects the view model's state and
 * passes it to PinEntryContent, which draws the whole screen from that PinEntryState alone. It
 * hands each PinEntryAction from the event flow to one host callback, and gives PinEntryContent
 * view model method references as click handlers. Both the ShowBiometricPrompt event and the
 * fingerprint key pass viewModel::autoSubmitStoredPin to onBiometricPrompt as the callback for a
 * matched fingerprint.
 */
package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.data.enums.UpdateLevel

/*
 * The PIN entry screen (uz.click.evo.screens.pinentry, PinEntryScreen.kt), written in Kotlin from
 * the decompiled Composer code that stood in PinEntryComposables.java and PinEntryNavigationKt.java:
 * the title icon, the PIN field, the attempts hint with its icon, the PIN pad, and the host's
 * actions for each of PinEntryViewModel's events.
 */

/**
 * The route: [PinEntryViewModel]'s state on [PinEntryContent], its events handed to the host.
 * [onBiometricPrompt] shows the system prompt and calls its argument when the fingerprint matched.
 */
@Composable
fun PinEntryRoute(
    viewModel: PinEntryViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onEncodePin: (String) -> Unit,
    onReturnForResult: () -> Unit,
    onFinishWithBuildStack: () -> Unit,
    onOpenMain: (Boolean) -> Unit,
    onReopenApp: () -> Unit,
    onOpenClickPass: () -> Unit,
    onCheckUpdate: (UpdateLevel) -> Unit,
    onResetPin: (Boolean) -> Unit,
    onResetPinWithOtp: (String, Boolean, Boolean) -> Unit,
    onBiometricPrompt: (() -> Unit) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes the screen.
    val state by viewModel.MutableStateFlow().collectAsStateWithLifecycle()

    // While this route is composed, system back goes to the host's onBack instead of the default
    // pop.
    BackHandler(onBack = onBack)

    // On the lock screen each resume asks for the fingerprint again when it is enabled.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // LifecycleEventEffect runs on every ON_RESUME, including the first one after composition,
        // not just once.
        viewModel.onResumed()
    }

    // LaunchedEffect(Unit) starts a single collector when the route enters composition and cancels
    // it when the route leaves.
    LaunchedEffect(Unit) {
        // The when covers a sealed interface, so any new PinEntryAction subtype will not compile
        // until it gets a branch here.
        viewModel.getEventFlow().collect { action ->
            when (action) {
                PinEntryAction.ReopenApp -> onReopenApp()
                is PinEntryAction.TriggerPinEncodeWorker -> onEncodePin(action.pinHash)
                PinEntryAction.ReturnForResult -> onReturnForResult()
                PinEntryAction.FinishWithBuildStack -> onFinishWithBuildStack()
                is PinEntryAction.NavigateWithIntent -> onOpenMain(action.isDefaultNavigation)
                PinEntryAction.OpenClickPass -> onOpenClickPass()
                is PinEntryAction.CheckUpdate -> onCheckUpdate(action.level)
                // Unlike the fingerprint key below, this path does not call
                // viewModel.onBiometricPrompt(true) before showing the prompt.
                PinEntryAction.ShowBiometricPrompt -> onBiometricPrompt(viewModel::autoSubmitStoredPin)
                is PinEntryAction.OpenResetPin -> onResetPin(action.confirm)
                is PinEntryAction.OpenResetPinWithOtp ->
                    onResetPinWithOtp(action.region, action.isSms, action.confirm)
            }
        }
    }

    // Each UI handler is bound here to the view model method it calls. The button names and the
    // method names differ (eye to onForgotPin, forgot to onBlocked, confirm to onHelp, cancel to
    // onLocked), so trace a button through this mapping, not by name.
    PinEntryContent(
        state = state,
        modifier = modifier,
        onKeyClick = viewModel::handleKey,
        onDeleteClick = viewModel::onDigitDelete,
        onEyeClick = viewModel::onForgotPin,
        onFingerprintClick = {
            viewModel.onBiometricPrompt(true)
            onBiometricPrompt(viewModel::autoSubmitStoredPin)
        },
        onForgotPinClick = viewModel::onBlocked,
        onResetConfirm = viewModel::onHelp,
        onResetCancel = viewModel::onLocked,
    )
}

/**
 * The screen itself: title, PIN field (its error under it), the attempts warning, the PIN pad
 * (the fingerprint key only when fingerprint login is on) and "forgot PIN", which asks before the
 * reset.
 */
@Composable
fun PinEntryContent(
    state: PinEntryState,
    modifier: Modifier = Modifier,
    onKeyClick: (String) -> Unit,
    onDeleteClick: () -> Unit,
    onEyeClick: () -> Unit,
    onFingerprintClick: () -> Unit,
    onForgotPinClick: () -> Unit,
    onResetConfirm: () -> Unit,
    onResetCancel: () -> Unit,
    title: String = stringResource(R.string.enter_pin_title),
) {
    // background comes before systemBarsPadding, so the screen colour also fills the area under
    // the system bars while the content stays inside them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.screen)
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The three weighted spacers (0.2, 0.1, 0.1) split the free height 2:1:1. For example, 400
        // dp of free space gives 200, 100 and 100 dp.
        Spacer(modifier = Modifier.weight(0.2f))
        PinEntryTitle()
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.headline,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The field shows loading during review too. isError comes from error alone, so a
        // Validation or ApiMessage with a null message gives the error style with no text.
        PinCode(
            value = state.pin,
            isLoading = state.isLoading || state.showReviewPage,
            errorMessage = state.error?.let { pinEntryErrorText(it) },
            isError = state.error != null,
            length = state.maxLength,
            showPin = state.isPinVisible,
            isLocked = state.isLocked,
            onEyeClick = onEyeClick,
        )
        // The warning row and its spacer are composed only while showAttemptsWarning is true, so
        // the layout shifts when it appears.
        if (state.showAttemptsWarning) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                PinEntryHint()
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.pin_warning),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                )
            }
        }
        Spacer(modifier = Modifier.weight(0.1f))
        // onExtraClick is null when fingerprint login is off. Digits stop working while loading or
        // locked, and backspace is active only once a digit is typed. The highlight follows
        // isBiometricAvailable, separately from isFingerprintEnabled.
        Keyboard(
            onDigitClick = onKeyClick,
            onBackspaceClick = onDeleteClick,
            onExtraClick = if (state.isFingerprintEnabled) onFingerprintClick else null,
            backspaceActive = state.pin.isNotEmpty(),
            digitsEnabled = !state.isLoading && !state.isLocked,
            extraHighlighted = state.isBiometricAvailable,
        )
        TextButton(onClick = onForgotPinClick) {
            Text(text = stringResource(R.string.forgot_pin), color = AppTheme.colors.text.secondary)
        }
        Spacer(modifier = Modifier.weight(0.1f))
    }

    // "Forgot PIN" asks before the PIN is reset.
    if (state.isAttemptsBlocked) {
        // The dialog sits outside the Column and shows as long as isAttemptsBlocked is true.
        // Tapping outside and "no" both call onResetCancel, and it stays open until the state
        // clears that flag.
        AlertDialog(
            onDismissRequest = onResetCancel,
            confirmButton = { TextButton(onClick = onResetConfirm) { Text(stringResource(R.string.yes)) } },
            dismissButton = { TextButton(onClick = onResetCancel) { Text(stringResource(R.string.no)) } },
            title = { Text(stringResource(R.string.reset_pin_title)) },
            text = { Text(stringResource(R.string.reset_pin_message)) },
        )
    }
}

@Composable
private fun pinEntryErrorText(error: PinEntryError): String? = when (error) {
    is PinEntryError.Validation -> error.message
    is PinEntryError.ApiMessage -> error.message
    PinEntryError.WrongPin -> stringResource(R.string.invalid_pin)
    PinEntryError.Unknown -> stringResource(R.string.pin_error)
}

/** The title icon above the PIN, in the accent colour. */
@Composable
private fun PinEntryTitle() {
    // A null contentDescription marks the icon as decorative for accessibility.
    Icon(
        painter = painterResource(R.drawable.pin_entry_title_icon),
        contentDescription = null,
        tint = AppTheme.colors.icon.accent,
    )
}

/** The 24 dp icon before the attempts warning. */
@Composable
private fun PinEntryHint() {
    Icon(
        painter = painterResource(R.drawable.pin_entry_hint_icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}
