/*
 * Drives a screen where the user enters a one-time code and wires it to SmsVerificationViewModel
 * and the SMS User Consent API. SmsVerificationRoute collects the view model's state, observes the
 * lifecycle to start consent and register and unregister an SmsRetrieverReceiver, and forwards the
 * view model's one-off events to navigation callbacks. The receiver is built around an
 * activity-result launcher whose result goes to handleConsentResult, which pulls a code from the
 * SMS text and hands it to the view model. SmsVerificationScreen and its private composables only
 * draw from an SmsVerificationState and report user actions through callbacks. Focus loss on the
 * code field is routed back through syncResendState.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Maps lifecycle events to consent setup and receiver registration. Registering on resume and
 * unregistering on pause keeps the receiver registered only while the owner is resumed.
 */
private fun handleLifecycleEvent(
    context: Context,
    smsReceiver: SmsRetrieverReceiver,
    viewModel: SmsVerificationViewModel,
    source: LifecycleOwner,
    event: Lifecycle.Event,
) {
    when (event) {
        Lifecycle.Event.ON_CREATE -> {
            // Passing null as the sender lets a consent prompt be offered for a matching SMS from
            // any sender.
            SmsRetriever.getClient(context).startSmsUserConsent(null)
        }

        Lifecycle.Event.ON_RESUME -> {
            val intent = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // The receiver is exported because the broadcast comes from outside the app. The
            // SEND_PERMISSION argument limits deliveries to broadcasters that hold that
            // permission.
            ContextCompat.registerReceiver(
                context,
                smsReceiver,
                intent,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED,
            )
        }

        Lifecycle.Event.ON_PAUSE -> {
            // unregisterReceiver throws if the receiver is not registered. The exception is
            // swallowed so a pause without a prior registration cannot crash the screen.
            try {
                context.unregisterReceiver(smsReceiver)
            } catch (e: Exception) {
            }
        }

        Lifecycle.Event.ON_START -> {
            // Sent on every start, so returning from the background sends Start again.
            viewModel.send(SmsVerificationEvent.Start)
        }

        else -> {
        }
    }
}

/**
 * Runs when the code field loses focus. It acts only for codes not requested by SMS, telling the
 * view model whether the code is complete.
 */
private fun syncResendState(
    viewModel: SmsVerificationViewModel,
    state: State<SmsVerificationState>,
) {
    if (!state.value.isRequestedBySms) {
        viewModel.send(SmsVerificationEvent.ResendLoading(state.value.isSmsFilled))
    }
}

/**
 * Stateless screen: everything shown comes from state, and every action leaves through a callback.
 * The defaults let previews and tests omit callbacks.
 */
@Composable
internal fun SmsVerificationScreen(
    state: SmsVerificationState,
    title: String = stringResource(R.string.sms_verification_title),
    modifier: Modifier = Modifier,
    onCodeChanged: (String) -> Unit = {},
    onVerifyClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    showSupport: Boolean = false,
    onSupportClicked: () -> Unit = {},
    onResendClicked: () -> Unit = {},
    onDismissClicked: () -> Unit = {},
) {
    val focusRequester = remember { FocusRequester() }
    // Shared by the code field and the resend link, so focus reported here comes from that field.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // Survives recomposition so the focus effect can tell its first run from later ones.
    val isFirstLaunch = remember { mutableStateOf(true) }

    // The first run only clears the flag; afterwards a lost focus on the code field is reported
    LaunchedEffect(isFocused) {
        // Example: on first composition isFocused is false and only the flag is cleared. Gaining
        // focus sets it to true and does nothing. Losing focus sets it to false, which calls
        // onDismissClicked. Every clearFocus in this file that removes focus from the field
        // therefore also triggers onDismissClicked.
        if (isFirstLaunch.value) {
            isFirstLaunch.value = false
        } else if (!isFocused) {
            onDismissClicked()
        }
    }

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {
        // Recomputed only when the constraints change. For example, with maxHeight 800.dp and a
        // fraction of 0.1 for the current width, the top gap is 80.dp.
        val topSpace = remember(maxWidth, maxHeight) {
            maxHeight * ScreenWidthClass(maxWidth).topSpacingFraction
        }

        AppScaffold(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background.primary)
                .windowInsetsPadding(WindowInsets.systemBars),
            topBar = {
                SmsVerificationContent(
                    title = title,
                    focusManager = focusManager,
                    onBackClicked = onBackClicked,
                    showSupport = showSupport,
                    onSubmitClicked = onSupportClicked,
                    state = state,
                )
            },
            content = {
                SmsVerificationBody(
                    topSpace = topSpace,
                    state = state,
                    focusRequester = focusRequester,
                    onCodeChanged = onCodeChanged,
                    interactionSource = interactionSource,
                    focusManager = focusManager,
                    scope = scope,
                    keyboardController = keyboardController,
                    onResendClicked = onResendClicked,
                    onVerifyClicked = onVerifyClicked,
                )
            },
        )

        // Puts the focus on the code field when the screen appears
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
private fun SmsVerificationContent(
    title: String,
    focusManager: FocusManager,
    onBackClicked: () -> Unit,
    showSupport: Boolean,
    onSubmitClicked: () -> Unit,
    state: SmsVerificationState,
) {
    // Top bar with the title, the back button and the optional support action. The support button
    // here invokes the screen's onSupportClicked.
    TopNavBar(
        title = { SmsVerificationTitle(title) },
        navigationIcon = { SmsVerificationBackButton(focusManager, onBackClicked) },
        actions = { SmsVerificationSubmitArea(state, showSupport, focusManager, onSubmitClicked) },
    )
}

@Composable
private fun SmsVerificationTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.testTag("title")
    )
}

@Composable
private fun SmsVerificationBackButton(focusManager: FocusManager, onBackClicked: () -> Unit) {
    // Focus is cleared before navigating back, which can also fire the focus-loss handling in
    // SmsVerificationScreen.
    NavBarBackButton(
        onClick = {
            focusManager.clearFocus()
            onBackClicked()
        }
    )
}

@Composable
private fun SmsVerificationSubmitArea(
    state: SmsVerificationState,
    showSupport: Boolean,
    focusManager: FocusManager,
    onSubmitClicked: () -> Unit,
) {
    // The route sets showSupport only when the code was not requested by SMS.
    if (showSupport) {
        NavBarSupportButton(
            onClick = {
                focusManager.clearFocus()
                onSubmitClicked()
            },
            isLoading = state.isSupportLoading,
        )
    }
}

@Composable
private fun SmsVerificationBody(
    topSpace: Dp,
    state: SmsVerificationState,
    focusRequester: FocusRequester,
    onCodeChanged: (String) -> Unit,
    interactionSource: MutableInteractionSource,
    focusManager: FocusManager,
    scope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?,
    onResendClicked: () -> Unit,
    onVerifyClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(topSpace))

        // The phone number is formatted once and placed into the reset-PIN or the normal
        // description string.
        val phoneNumber = state.phoneNumber.formatPhoneNumber()
        val description = if (state.isResetPin) {
            stringResource(R.string.sms_verification_reset_pin_description, phoneNumber)
        } else {
            stringResource(R.string.sms_verification_description, phoneNumber)
        }
        Text(
            text = description,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyLarge,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.sms_verification_hint),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium,
        )

        Spacer(modifier = Modifier.height(32.dp))

        val label = if (state.isResetPin) {
            stringResource(R.string.sms_verification_reset_pin_code_label)
        } else {
            stringResource(R.string.sms_verification_code_label)
        }
        // Codes requested by SMS get the smsCode pattern and a numeric keyboard. Other codes get
        // the general pattern and a text keyboard.
        val regex = if (state.isRequestedBySms) OtpPatterns.smsCode else OtpPatterns.generalCode
        val keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = if (state.isRequestedBySms) KeyboardType.Number else KeyboardType.Text,
            imeAction = ImeAction.Done,
        )
        BaseTextField(
            value = state.smsCode,
            onValueChange = onCodeChanged,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("sms_code")
                .focusRequester(focusRequester),
            error = state.fieldErrorMessage,
            regex = regex,
            label = { SmsCodeFieldLabel(label) },
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
        )

        Spacer(modifier = Modifier.weight(1f))

        // Only one item shows here, checked in order: the spinner while a resend loads, then the
        // countdown while timeLeft is above 0, then the resend link. When the timer has run out
        // and a verification is in progress, nothing is shown.
        if (state.isResendLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(24.dp),
                color = AppTheme.colors.icon.accent,
            )
        } else if (state.timeLeft > 0) {
            Text(
                text = stringResource(R.string.sms_verification_resend_timer, formatTimer(state.timeLeft)),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("resend_code_timer"),
                color = AppTheme.colors.text.tertiary,
                style = AppTheme.typography.bodyLarge,
            )
        } else if (!state.isVerifying) {
            Text(
                text = stringResource(R.string.sms_verification_resend_code),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("resend_code")
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            focusManager.clearFocus()
                            scope.launch {
                                // The keyboard hide is requested first, and onResendClicked runs
                                // only after a 100 ms pause. The coroutine belongs to the screen's
                                // remembered scope, so leaving the screen during the pause cancels
                                // the call.
                                keyboardController?.hide()
                                delay(100)
                                onResendClicked()
                            }
                        },
                    ),
                color = AppTheme.colors.text.accent,
                style = AppTheme.typography.bodyLarge,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Continue stays disabled until isSmsFilled and shows a loader while isVerifying.
        PrimaryButton(
            text = stringResource(R.string.button_continue),
            onClick = onVerifyClicked,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = state.isSmsFilled,
            isLoading = state.isVerifying,
            testTag = "continue",
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun SmsCodeFieldLabel(label: String) {
    Text(text = label)
}

/**
 * Only seconds are formatted, zero-padded to two digits after a fixed "00:", so 7 gives "00:07"
 * and 42 gives "00:42". Digits follow the default locale.
 */
private fun formatTimer(seconds: Int): String =
    String.format(Locale.getDefault(), "00:%02d", seconds)

/**
 * Connects the view model to the screen. Several callback parameters are invoked for one-off
 * events, not only for clicks.
 */
@Composable
internal fun SmsVerificationRoute(
    modifier: Modifier = Modifier,
    viewModel: SmsVerificationViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onSupportClicked: () -> Unit,
    onResendClicked: () -> Unit,
    onVerifyClicked: (Boolean) -> Unit,
    onDismissClicked: () -> Unit,
) {
    // Kept as a State, not unwrapped, so handleConsentResult and syncResendState read the value
    // current when they run rather than one captured at composition.
    val state = viewModel.stateFlow.collectAsStateWithLifecycle()
    val events = viewModel.events
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // The launcher is created on every composition, as the activity-result API requires. Each
    // consent-activity result goes to handleConsentResult.
    val consentLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleConsentResult(viewModel = viewModel, state = state, result = result)
        }

    // Keyed on the lifecycle owner: a new owner disposes the old observer and receiver and sets up
    // new ones. addObserver replays missed events, so adding to a resumed owner delivers
    // ON_CREATE, ON_START and ON_RESUME immediately.
    DisposableEffect(lifecycleOwner) {
        val smsReceiver = SmsRetrieverReceiver(consentLauncher)
        val observer = LifecycleEventObserver { source, event ->
            handleLifecycleEvent(context, smsReceiver, viewModel, source, event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Cleanup removes the observer and unregisters the receiver. The catch covers the common
        // case where ON_PAUSE has already unregistered it.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            try {
                context.unregisterReceiver(smsReceiver)
            } catch (e: Exception) {
            }
        }
    }

    LaunchedEffect(Unit) {
        // Collection starts once while the route is in composition. collectLatest would cancel a
        // running handler on a new event, but these handlers return immediately.
        events.collectLatest { event ->
            when (event) {
                ResendEvent.Register -> onSupportClicked()
                ResendEvent.Login -> onResendClicked()
                // The view model is asked at event time whether the code was requested by SMS, and
                // that answer is passed on.
                ResendEvent.Pin -> onVerifyClicked(viewModel.getRequestedBySms())
                ResendEvent.ResetPinDone -> onDismissClicked()
                is ResendEvent.SettingsLoaded -> onCodeChanged(event.settings)
            }
        }
    }

    // Support is offered only for codes not requested by SMS. Focus loss on the field is routed to
    // syncResendState with the live state.
    SmsVerificationScreen(
        state = state.value,
        modifier = modifier,
        onCodeChanged = viewModel::onSmsCodeChange,
        onVerifyClicked = viewModel::verify,
        onBackClicked = onBackClicked,
        showSupport = !state.value.isRequestedBySms,
        onSupportClicked = viewModel::onSupportClick,
        onResendClicked = viewModel::onResendClick,
        onDismissClicked = { syncResendState(viewModel, state) },
    )
}

/**
 * Turns a consent-activity result into a code for the view model. The extraction function is
 * chosen by the current isRequestedBySms.
 */
private fun handleConsentResult(
    viewModel: SmsVerificationViewModel,
    state: State<SmsVerificationState>,
    result: ActivityResult,
) {
    val data = result.data

    // A declined consent or a missing intent leaves the view model untouched.
    if (result.resultCode != Activity.RESULT_OK || data == null) {

        return
    }

    val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
    val code = if (state.value.isRequestedBySms) {
        extractKodCode(message)
    } else {
        extractSixDigitCode(message)
    }
    // A null extraction result is passed as an empty string, so the view model always receives a
    // non-null value.
    viewModel.onOneTimeCodeReceived(code.orEmpty())
}
