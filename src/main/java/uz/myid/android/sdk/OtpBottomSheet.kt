/*
 * Drives SMS one-time-code entry: ChatOtpHandler ties an SMS user-consent flow to the host
 * lifecycle and shows OtpSheet while uiState.otpSheet is non-null. On lifecycle events,
 * onSmsLifecycleEvent starts the consent request, calls onSmsStart, and keeps an
 * SmsRetrieverReceiver built around the launcher registered between resume and pause. The
 * launcher's result goes to onSmsConsentResult, which pulls a code out of the consented message
 * and passes it through onCodeChanged and then onConfirmClick. The observer stays attached until
 * the DisposableEffect disposes it through LifecycleObserverHandle.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.phone.SmsRetriever

@Composable
internal fun ChatOtpHandler(
    uiState: ChatUiState,
    onCodeChanged: (String) -> Unit,
    onConfirmClick: () -> Unit,
    onResend: () -> Unit,
    onDismiss: () -> Unit,
    onSmsStart: () -> Unit,
    onAutoFill: (String) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each consent result is handed to onSmsConsentResult together with uiState, which there only
    // decides which extraction rule is used.
    val launcher = rememberLauncher(ChooseAddressContract()) { result ->
        onSmsConsentResult(uiState, onCodeChanged, onConfirmClick, result)
    }
    // Keyed on otpSheet, so this reruns whenever that value changes, not on every recomposition; a
    // non-null code() is forwarded to onAutoFill, while a null sheet or null code does nothing.
    LaunchedEffect(uiState.otpSheet) {
        uiState.otpSheet?.code()?.also { code -> onAutoFill(code) }
    }
    // Keyed on lifecycleOwner: if the owner changes, the old observer is removed through the
    // returned handle and a new one is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        registerSmsReceiver(launcher, lifecycleOwner, context, onSmsStart, this)
    }
    // The sheet is composed only while otpSheet is non-null; setting it to null removes the sheet,
    // and its own LaunchedEffect runs again the next time it appears.
    uiState.otpSheet?.let { state ->
        OtpSheet(state, onCodeChanged, onConfirmClick, onResend, onDismiss, onBack)
    }
}

internal fun onSmsConsentResult(
    uiState: ChatUiState,
    onCodeChanged: (String) -> Unit,
    onConfirmClick: () -> Unit,
    result: ActivityResult,
) {
    // Only an accepted consent that carries an intent goes on; a cancelled dialog or missing data
    // leaves the code untouched.
    if (result.resultCode == Activity.RESULT_OK && result.data != null) {
        val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        // The sheet's isSixDigitCode flag selects extractSixDigitCode, and every other case, a
        // null otpSheet included, falls to extractKodCode; message may be null, so both are called
        // on a nullable receiver.
        val code = when {
            uiState.otpSheet?.isSixDigitCode() == true -> message.extractSixDigitCode()
            else -> message.extractKodCode()
        }
        // When no code is found nothing is sent; otherwise the code is stored first and
        // confirmation fires right after, without waiting for the user.
        code?.let {
            onCodeChanged(it)
            onConfirmClick()
        }
    }
}

internal fun registerSmsReceiver(
    launcher: ActivityResultLauncher<Intent>,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    onSmsStart: () -> Unit,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    // One receiver per effect, so the same instance is registered on resume and unregistered on
    // pause.
    val consentListener = SmsRetrieverReceiver(launcher)
    val observer = LifecycleEventObserver { _, event ->
        onSmsLifecycleEvent(context, consentListener, onSmsStart, event)
    }
    // Adding the observer to an owner that is already resumed replays ON_CREATE, ON_START and
    // ON_RESUME at once, so the consent request, onSmsStart and registration happen immediately
    // instead of waiting for later events.
    lifecycleOwner.lifecycle.addObserver(observer)
    // Disposal only detaches the observer; the receiver is unregistered solely by the ON_PAUSE
    // branch.
    return LifecycleObserverHandle(lifecycleOwner, observer)
}

internal fun onSmsLifecycleEvent(
    context: Context,
    consentListener: SmsRetrieverReceiver,
    onSmsStart: () -> Unit,
    event: Lifecycle.Event,
) {
    when (event) {
        // A null sender number asks for consent on a message from any sender; this runs once per
        // observer, on ON_CREATE.
        Lifecycle.Event.ON_CREATE -> SmsRetriever.getClient(context).startSmsUserConsent(null)
        // The receiver is registered only between resume and pause. It is exported so Play
        // services, a separate process, can deliver the broadcast; SEND_PERMISSION keeps other
        // senders out.
        Lifecycle.Event.ON_RESUME -> ContextCompat.registerReceiver(
            context,
            consentListener,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            Context.RECEIVER_EXPORTED,
        )
        // unregisterReceiver throws when the receiver is not registered, for example on a pause
        // not preceded by a resume for this observer; the catch swallows that and any other
        // exception.
        Lifecycle.Event.ON_PAUSE -> try {
            context.unregisterReceiver(consentListener)
        } catch (_: Exception) {
        }
        // ON_START arrives before ON_RESUME, so onSmsStart runs before the receiver is registered.
        Lifecycle.Event.ON_START -> onSmsStart()
        else -> {}
    }
}

@Suppress("LongMethod")
@Composable
internal fun OtpSheet(
    state: OtpSheetState,
    onCodeChanged: (String) -> Unit,
    onConfirmClick: () -> Unit,
    onResend: () -> Unit,
    onDismiss: () -> Unit,
    onBack: () -> Unit,
) {
    // Keyed on Unit, so onBack runs once each time OtpSheet enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        onBack.invoke()
    }
    AppBottomSheet(
        onDismissRequest = onDismiss,
        title = "",
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(getAppSize().contentPadding())
                    .windowInsetsPadding(WindowInsets.navigationBars),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.verification_sms_sent),
                    color = getAppColor().text().primary(),
                    textAlign = TextAlign.Center,
                    style = getAppTypography().title(),
                )

                Spacer(modifier = Modifier.height(getAppSize().itemSpacing()))

                // The input is always six cells long; isSixDigitCode is passed separately and does
                // not change that length.
                OtpCodeInput(
                    value = state.code(),
                    length = 6,
                    onValueChange = onCodeChanged,
                    isSixDigitCode = state.isSixDigitCode(),
                )

                Spacer(modifier = Modifier.height(8.dp))

                // An error message replaces the enter-code hint rather than appearing beside it.
                if (state.errorText() != null) {
                    Text(
                        text = state.errorText()!!,
                        modifier = Modifier.fillMaxWidth(),
                        color = getAppColor().text().error(),
                        textAlign = TextAlign.Center,
                        style = getAppTypography().body(),
                    )
                } else {
                    Text(
                        text = stringResource(R.string.enter_code),
                        color = getAppColor().text().secondary(),
                        style = getAppTypography().body(),
                    )
                }

                Spacer(modifier = Modifier.height(getAppSize().itemSpacing()))

                // The phone hint takes priority: the resend button shows only when there is no
                // hint and canResend() is true, and when both are false neither appears.
                if (state.hasPhoneHint()) {
                    Text(
                        text = stringResource(R.string.verification_sms_sent_short, state.phoneNumber()),
                        color = getAppColor().text().secondary(),
                        style = getAppTypography().body(),
                    )
                } else if (state.canResend()) {
                    PrimaryButtonWithSlots(
                        onClick = onResend,
                        content = {
                            Text(text = stringResource(R.string.resend_code))
                        },
                    )
                }

                Spacer(modifier = Modifier.height(getAppSize().sectionSpacing()))

                // Confirm needs a complete code and no request in flight; for example, a complete
                // code while isLoading() is true gives a disabled button in its loading state.
                SecondaryButtonWithSlots(
                    text = stringResource(R.string.send_code),
                    onClick = onConfirmClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isCodeComplete() && !state.isLoading(),
                    loading = state.isLoading(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = getAppColor().button().primary(),
                        disabledContainerColor = DisabledButtonColor.color(),
                        contentColor = ButtonContentColor.color(),
                        disabledContentColor = getAppColor().text().secondary(),
                    ),
                )

                Spacer(modifier = Modifier.height(getAppSize().buttonSpacing()))

                // Cancel calls the same onDismiss as dismissing the sheet itself and has no
                // enabled condition.
                SecondaryButtonWithSlots(
                    text = stringResource(R.string.cancel),
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = SecondaryButtonColor.color(),
                        contentColor = getAppColor().text().contrast(),
                    ),
                )
            }
        },
    )
}
